/*
 * Wraps the app's default SharedPreferences in typed properties: each getter reads one key with a
 * fixed fallback, and each setter writes that key through an asynchronous apply(). Callers build
 * an instance from a Context and then read or assign properties directly. With a null Context
 * there is no backing store, so every getter returns its fallback and every setter does nothing.
 * Session values (sid, sidName, partnerId, postpaid) are filled by setSid and the plain setters,
 * and cleared by resetCredentials. clearOnLogout instead restores player and navigation state. A
 * few alias properties delegate to existing ones, so both names share one key.
 */
package com.zenvelio.iptv.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.joda.time.DateTime

class Prefs(context: Context?) {
    /**
     * Keys kept as public constants, unlike the inline literals below, so callers can also pass
     * them to remove().
     */
    companion object {
        const val CODE_REQUIRED_KEY = "code_required"
        const val CODE_DISCLAIMER_KEY = "code_vod_disclaimer"
        const val RETURNED_FROM_ACTION = "returned_from_action"
        const val SELECTED_GROUP_POSITION = "selected_tab_position"
        const val SELECTED_CHANNEL_POSITION = "selected_channel_position"
        const val PARTNER_ID = "partner_id"
        const val ADULT_PASS = "12345"
        const val POSTPAID = "postpaid"
        const val ACCEPT_SUPPORT_CONTACT = "accept_support_contact"
        const val PROMO_CODE_ON_REGISTER = "promo_code_on_register"
    }

    /**
     * Resolved once per instance. Because it is the app-wide default store, separate Prefs
     * instances read and write the same entries.
     */
    private val preferences: SharedPreferences? = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    /**
     * The default of 2 is also the value clearOnLogout writes back, so a logged-out store reads
     * the same as a fresh one.
     */
    var preview: Int
        get() = preferences?.getInt("preview_key", 2) ?: 2
        set(value) { preferences?.edit()?.putInt("preview_key", value)?.apply() }


    /**
     * A value of -1 marks no selection. clearOnLogout writes -1 back here and for channelGroupId
     * and epgId, matching their defaults.
     */
    var channelId: Int
        get() = preferences?.getInt("arg_channel_id", -1) ?: -1
        set(value) { preferences?.edit()?.putInt("arg_channel_id", value)?.apply() }

    var channelGroupId: Int
        get() = preferences?.getInt("arg_channel_group_id", -1) ?: -1
        set(value) { preferences?.edit()?.putInt("arg_channel_group_id", value)?.apply() }

    var epgId: Int
        get() = preferences?.getInt("arg_programme_id", -1) ?: -1
        set(value) { preferences?.edit()?.putInt("arg_programme_id", value)?.apply() }

    var resizeMode: Int
        get() = preferences?.getInt("arg_video_ratio", 0) ?: 0
        set(value) { preferences?.edit()?.putInt("arg_video_ratio", value)?.apply() }

    var isEpgMode: Boolean
        get() = preferences?.getBoolean("arg_epg_key", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("arg_epg_key", value)?.apply() }

    var userLastNick: String
        get() = preferences?.getString("app_last_nick", "") ?: ""
        set(value) { preferences?.edit()?.putString("app_last_nick", value)?.apply() }

    /**
     * The fallback uses the underscore form, language then region.
     */
    var locale: String
        get() = preferences?.getString("app_locale", "en_US") ?: "en_US"
        set(value) { preferences?.edit()?.putString("app_locale", value)?.apply() }

    var isSetupCompleted: Boolean
        get() = preferences?.getBoolean("arg_setup_done", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("arg_setup_done", value)?.apply() }

    var adultAllowed: Boolean
        get() = preferences?.getBoolean("adult_content_enabled", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("adult_content_enabled", value)?.apply() }

    /**
     * ADULT_PASS is both the stored key and the fallback, so until a value is stored the getter
     * returns the constant itself. Assigning null removes the entry under SharedPreferences rules,
     * so the getter again returns that fallback.
     */
    var adultPass: String?
        get() = preferences?.getString(ADULT_PASS, ADULT_PASS) ?: ADULT_PASS
        set(value) { preferences?.edit()?.putString(ADULT_PASS, value)?.apply() }

    var notificationsEnabled: Boolean
        get() = preferences?.getBoolean("arg_notifications", true) ?: true
        set(value) { preferences?.edit()?.putBoolean("arg_notifications", value)?.apply() }

    var notificationsChooseOnStart: Boolean
        get() = preferences?.getBoolean("arg_notifications_choose", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("arg_notifications_choose", value)?.apply() }

    var isMuted: Boolean
        get() {
            return preferences?.getBoolean("arg_mute_key", false) ?: false
        }
        set(value) {
            preferences?.edit()?.putBoolean("arg_mute_key", value)?.apply()
        }

    var areTermsAccepted: Boolean
        get() = preferences?.getBoolean("terms_accepted", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("terms_accepted", value)?.apply() }

    var startedFromNotification: Boolean
        get() = preferences?.getBoolean("arg_started_from_notification", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("arg_started_from_notification", value)?.apply() }

    var pushToken: String
        get() = preferences?.getString("arg_push", "") ?: ""
        set(value) { preferences?.edit()?.putString("arg_push", value)?.apply() }

    var selectedChannelPosition: Int
        get() = preferences?.getInt(SELECTED_CHANNEL_POSITION, 0) ?: 0
        set(value) { preferences?.edit()?.putInt(SELECTED_CHANNEL_POSITION, value)?.apply() }

    var selectedGroupPosition: Int
        get() = preferences?.getInt(SELECTED_GROUP_POSITION, 0) ?: 0
        set(value) { preferences?.edit()?.putInt(SELECTED_GROUP_POSITION, value)?.apply() }

    var username: String
        get() = preferences?.getString("user_name", "") ?: ""
        set(value) { preferences?.edit()?.putString("user_name", value)?.apply() }

    var userPassword: String
        get() = preferences?.getString("user_password", "") ?: ""
        set(value) { preferences?.edit()?.putString("user_password", value)?.apply() }

    var rememberMe: Boolean
        get() = preferences?.getBoolean("remember_me", false) ?: false
        set(value) { preferences?.edit()?.putBoolean("remember_me", value)?.apply() }

    var hideDelay: Int
        get() = preferences?.getInt("arg_hide_delay", 10) ?: 10
        set(value) { preferences?.edit()?.putInt("arg_hide_delay", value)?.apply() }

    var promoCodeOnRegister: String
        get() = preferences?.getString(PROMO_CODE_ON_REGISTER, "") ?: ""
        set(value) { preferences?.edit()?.putString(PROMO_CODE_ON_REGISTER, value)?.apply() }

    var acceptSupportContact: Boolean
        get() = preferences?.getBoolean(ACCEPT_SUPPORT_CONTACT, true) ?: true
        set(value) { preferences?.edit()?.putBoolean(ACCEPT_SUPPORT_CONTACT, value)?.apply() }

    /**
     * With a store present, the fallback is a fixed Joda DateTime converted to epoch milliseconds
     * in the device's default time zone. With no store the getter returns 0L, so the two
     * missing-value cases give different results.
     */
    var timeToGoLive: Long
        get() = preferences?.getLong("time_to_go_live_timestamp", DateTime(2022, 4, 10, 0, 0).millis) ?: 0L
        set(value) { preferences?.edit()?.putLong("time_to_go_live_timestamp", value)?.apply() }

    /**
     * rememberMe is read before anything is cleared, so the saved name and password survive only
     * when it is true. For example, with rememberMe true the username is kept, while sid, sidName,
     * partnerId and postpaid still reset to "", "", -1 and false.
     */
    fun resetCredentials() {
        if (!rememberMe) {
            username = ""
            userPassword = ""
        }
        sid = ""
        sidName = ""
        partnerId = -1
        postpaid = false
        preferences?.all?.clear()
    }

    /**
     * Unlike resetCredentials, this leaves username, password, sid and sidName in place and resets
     * viewing state: positions to 0, ids to -1, preview to 2, lastLogin to 0 and adult content
     * off.
     */
    fun clearOnLogout() {
        preview = 2
        lastLogin = 0L
        adultAllowed = false
        selectedChannelPosition = 0
        selectedGroupPosition = 0
        partnerId = -1
        postpaid = false
        channelId = -1
        epgId = -1
        channelGroupId = -1
    }

    /**
     * The two keys are written in separate apply() calls rather than one edit.
     */
    fun setCredentials(name: String, password: String) {
        this.username = name
        this.userPassword = password
    }

    /**
     * Null arguments are stored as empty strings, which is also what the sid and sidName getters
     * return when nothing is stored. A cleared session and a never-set one therefore read alike.
     */
    fun setSid(sid: String?, sidName: String?) {
        this.sid = sid ?: ""
        this.sidName = sidName ?: ""
    }

    var sid: String
        get() = preferences?.getString("api_sid", "") ?: ""
        set(value) { preferences?.edit()?.putString("api_sid", value)?.apply() }

    var sidName: String
        get() = preferences?.getString("api_name", "") ?: ""
        set(value) { preferences?.edit()?.putString("api_name", value)?.apply() }

    /**
     * A value of 0 is both the default and what clearOnLogout writes.
     */
    var lastLogin: Long
        get() = preferences?.getLong("last_login_timestamp", 0L) ?: 0L
        set(value) { preferences?.edit()?.putLong("last_login_timestamp", value)?.apply() }

    /**
     * Defaults to true, unlike most of the boolean flags here.
     */
    var returnedFromAction: Boolean
        get() = preferences?.getBoolean(RETURNED_FROM_ACTION, true) ?: true
        set(value) { preferences?.edit()?.putBoolean(RETURNED_FROM_ACTION, value)?.apply() }

    var codeRequested: Boolean
        get() = preferences?.getBoolean(CODE_REQUIRED_KEY, false) ?: false
        set(value) { preferences?.edit()?.putBoolean(CODE_REQUIRED_KEY, value)?.apply() }

    var vodDisclaimerShown: Boolean
        get() = preferences?.getBoolean(CODE_DISCLAIMER_KEY, false) ?: false
        set(value) { preferences?.edit()?.putBoolean(CODE_DISCLAIMER_KEY, value)?.apply() }

    /**
     * A value of -1 means no partner. Both resetCredentials and clearOnLogout write it back.
     */
    var partnerId: Int
        get() = preferences?.getInt(PARTNER_ID, -1) ?: -1
        set(value) { preferences?.edit()?.putInt(PARTNER_ID, value)?.apply() }

    var postpaid: Boolean
        get() = preferences?.getBoolean(POSTPAID, false) ?: false
        set(value) { preferences?.edit()?.putBoolean(POSTPAID, value)?.apply() }

    // Kotlin names the setters of isEpgMode and epgMode alike, so the aliases' setters are renamed.
    @set:JvmName("setEpgModeAlias")
    var epgMode: Boolean by this::isEpgMode

    /**
     * Reads and writes arg_setup_done through isSetupCompleted, so a change made under either name
     * is seen under the other.
     */
    @set:JvmName("setSetupCompletedAlias")
    var setupCompleted: Boolean by this::isSetupCompleted

    /**
     * Shares the arg_started_from_notification entry with startedFromNotification.
     */
    @set:JvmName("setStartedFromNotificationAlias")
    var isStartedFromNotification: Boolean by this::startedFromNotification

    /**
     * The password that unlocks a protected group is the adult password.
     */
    val switchGroupPassword: String? get() = adultPass

    /**
     * Same effect as resetCredentials, including keeping the credentials when rememberMe is true.
     */
    fun clear() = resetCredentials()

    /**
     * Deletes a single entry, after which that key's getter returns its fallback. For example,
     * remove(PARTNER_ID) makes partnerId read -1.
     */
    fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }

}
