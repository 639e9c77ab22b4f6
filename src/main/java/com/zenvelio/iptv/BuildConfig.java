package com.zenvelio.iptv;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.streamco.brandxplus";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "brandx";
    public static final int VERSION_CODE = 190920940;
    public static final String VERSION_NAME = "3.18.1";
    public static final String API_ENDPOINT = "https://gateway.brandx.example/";
    public static final String EPG_ENDPOINT = "https://guide-brandx.streamco.example:8443/";
    public static final String PUSH_ENDPOINT = "http://notify-brandy.streamco.example/v1/";
    public static final String REG_ENDPOINT = "https://signup.partnerco.example/api/";
    public static final boolean ADULT_CONTENT = true;
    public static final boolean ALTERNATIVE_CHANNEL_ICON = false;
    public static final boolean ARENA_SPECIFIC = false;
    public static final boolean DIGITALB_SPECIFIC = false;
    public static final boolean HOME_VISIBLE = false;
    public static final boolean ION_SPECIFIC = false;
    public static final boolean KLIK_TV_SPECIFIC = true;
    public static final boolean MK_SPECIFIC = false;
    public static final boolean MTEL_SPECIFIC = false;
    public static final boolean MY_ACCOUNT_VISIBLE = true;
    public static final boolean NEW_USER = true;
    public static final boolean PAYMENT_INFO = false;
    public static final boolean RADIO_VISIBLE = true;
    public static final boolean STORE_IN_NAVIGATION = false;
    public static final boolean SUPERNOVA_SPECIFIC = false;
    public static final boolean THERMS_AND_CONDITIONS = true;
    public static final boolean TOP_CHANNEL_SPECIFIC = false;
    public static final boolean TV_VISIBLE = true;
    public static final boolean VOD_VISIBLE = false;
}
