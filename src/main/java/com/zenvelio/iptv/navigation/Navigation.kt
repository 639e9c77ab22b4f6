/*
 * Builds and launches the Intents that move between the app's screens. Each method creates an
 * Intent for one activity class and packs its arguments into a Bundle under the key constants
 * declared here. It may also set task flags, then starts the target from the calling activity.
 * Many of these methods also finish the caller and pass zero to overridePendingTransition, which
 * swaps the screen with no animation. Two methods return a PendingIntent through
 * createPendingActivity instead of starting anything, so a caller can fire it later. Receiving
 * activities must read their extras with these same constants and the same value types, so
 * changing a key or a type here changes both sides.
 */
package com.zenvelio.iptv.navigation

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.contact.ContactSupportActivity
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.front.login.ChoosePartnerActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.setup.SetupActivity
import com.zenvelio.iptv.front.terms.TermsActivity
import com.zenvelio.iptv.front.terms.TermsAndPrivacyActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

import org.joda.time.DateTime

/**
 * Stateless singleton: every method builds a new Intent and Bundle per call, so the methods share
 * nothing but the constants below.
 */
object Navigation {
    /**
     * Extra keys shared with the receiving activities; a few keys (GROUP_KEY, TV_SHOW,
     * PLAYBACK_TIME_KEY) carry different value types depending on which method writes them.
     */
    const val CHANNEL_KEY = "channel"
    const val PROGRAMME_KEY = "programme"
    const val VOD_ITEM_KEY = "playItem"
    const val GROUP_KEY = "group"
    const val PAYMENT_PACKAGE = "payment_package"
    const val CHANNEL_ID_KEY = "channel_id"
    const val EPG_ID_KEY = "epg_id"
    const val FULL_SCREEN = "full_screen"
    const val REQUESTED_TIME = "requested_time"
    const val CASTING_STARTED_TIME = "casting_started_time"
    const val PLAYBACK_TIME_KEY = "playback_time"
    const val LIST_TYPE_KEY = "list_type"
    const val TV_SHOW = "tv_show"
    const val MOVIE = "movie"
    const val LOADER_MODE_KEY = "loader_mode"
    const val PARTNER_ID = "partner_id"
    const val NAV_ID = "nav_id"
    const val MESSAGE_KEY = "message"
    const val ACTION_TYPE_KEY = "action_type"
    const val SHOW_CHECK_MARK = "show_check_mark"
    const val PHONE_NUMBER = "phone_number"
    /**
     * Request code given to startActivityForResult in navigateToChannelPlayer; the caller's
     * onActivityResult has to match 135 to recognise the player's result.
     */
    const val CHANNEL_PLAYER_RESULT = 135
    /**
     * Integer codes meant for the NAV_ID extra; navigateToBillingPackageActivity writes -1 when no
     * navId is given, which matches neither of these.
     */
    const val NAV_ENTER_APP = 1
    const val NAV_BACK = 2

    /**
     * From Android 12 (API level S) on, a PendingIntent must declare whether it is mutable, so
     * FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT makes a matching existing PendingIntent
     * take the new extras. Because the request code is always 0, two Intents that differ only in
     * extras share one PendingIntent. For example, building one for channel 5 and then one for
     * channel 7 leaves both delivering channel 7.
     */
    fun createPendingActivity(context: Context, intent: Intent): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Whatever the calling screen is, this opens AltHomeActivity. It clears the current task and
     * starts a fresh one, so Back cannot return to earlier screens. The caller is also finished.
     */
    fun chooseAndStartActivity(activity: Activity) {
        val mainActivityIntent = Intent(activity, AltHomeActivity::class.java)
        mainActivityIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(mainActivityIntent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * Replaces the caller: it starts the target, turns off the transition animation and finishes
     * the caller, so the caller drops out of the back stack. Several login and setup methods below
     * repeat this sequence.
     */
    fun navigateChooseLogin(activity: Activity) {
        val intent = Intent(activity, ChooseLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    fun navigateChoosePartnerLogin(activity: Activity) {
        val intent = Intent(activity, ChoosePartnerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * Passes only plain ids, not Parcelable models, and always writes EPG_ID_KEY. It also sets
     * FULL_SCREEN to true. NEW_TASK lets the Intent start from a non-activity context once it is
     * fired.
     */
    fun navigatePendingToFullScreenPlayerActivity(
        channelId: Int,
        epgId: Int,
        context: Context
    ): PendingIntent {
        val intent = Intent(context, ChannelPlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putInt(CHANNEL_ID_KEY, channelId)
        bundle.putInt(EPG_ID_KEY, epgId)
        bundle.putBoolean(FULL_SCREEN, true)
        intent.putExtras(bundle)
        return createPendingActivity(context, intent)
    }

    /**
     * The target is LoaderActivity, not a home screen, and no LOADER_MODE_KEY extra is written, so
     * the loader gets no mode from this path.
     */
    fun navigatePendingToHomeActivity(context: Context): PendingIntent {
        val intent = Intent(context, LoaderActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        return createPendingActivity(context, intent)
    }

    /**
     * Sends only the item id under TV_SHOW, and -1 when tvShow is null.
     * navigateToShowPlayerActivity stores a Parcelable TvShow under the same key, so each receiver
     * must read the type its sender wrote.
     */
    fun navigateShowDetailsActivity(activity: Activity, tvShow: VodItem?) {
        val intent = Intent(activity, ShowDetailsActivity::class.java)
        val args = Bundle()
        args.putInt(TV_SHOW, tvShow?.itemId ?: -1)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * Unlike navigateToBillingLogin, this does not finish the caller. The selected package travels
     * as a Parcelable under PAYMENT_PACKAGE.
     */
    fun navigateToBillingActivation(
        activity: Activity,
        partnerId: Int,
        responseItem: PaymentPackagesResponseItem
    ) {
        val intent = Intent(
            activity, BillingActivationActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val args = Bundle()
        args.putInt(PARTNER_ID, partnerId)
        args.putParcelable(PAYMENT_PACKAGE, responseItem)
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }

    /**
     * A null partnerId leaves PARTNER_ID out of the Bundle entirely, so the receiver's
     * Bundle.getInt returns its default (0 unless it supplies another).
     */
    fun navigateToBillingLogin(activity: Activity, partnerId: Int?) {
        val intent = Intent(activity, BillingLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val args = Bundle()
        partnerId?.let { args.putInt(PARTNER_ID, it) }
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Missing values get fixed defaults instead of being left out. For example, (null, null) sends
     * PARTNER_ID 1 and NAV_ID -1, while (4, 2) sends 4 and 2.
     */
    fun navigateToBillingPackageActivity(activity: Activity, partnerId: Int?, navId: Int?) {
        val intent = Intent(activity, BillingPackageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val args = Bundle()
        args.putInt(PARTNER_ID, partnerId ?: 1)
        args.putInt(NAV_ID, navId ?: -1)
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }

    /**
     * The result of resolveActivity is checked first: when no installed app can handle the URL,
     * the method does nothing rather than let startActivity throw ActivityNotFoundException.
     */
    fun navigateToBrowser(activity: Activity, selfCareUrl: String) {
        val url = Uri.encode(selfCareUrl, "UTF-8")
        val browse = Intent(
            Intent.ACTION_VIEW, Uri.parse(Uri.decode(url))
        )
        browse.addCategory(Intent.CATEGORY_BROWSABLE)
        if (browse.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(browse)
        }
    }

    /**
     * The group, programme and start time may be null and are stored as null values under their
     * keys. The Joda DateTime goes in as a Serializable, so the receiver reads it with
     * getSerializable.
     */
    fun navigateToChannelActivity(
        activity: Activity,
        channelGroup: ChannelGroup?,
        channel: Channel,
        programme: ChannelEpgProgramme?,
        startTime: DateTime?
    ) {
        val intent = Intent(activity, ChannelDetailsActivity::class.java)
        val args = Bundle()
        args.putParcelable(CHANNEL_KEY, channel)
        args.putParcelable(GROUP_KEY, channelGroup)
        args.putParcelable(PROGRAMME_KEY, programme)
        args.putSerializable(REQUESTED_TIME, startTime)
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }

    /**
     * This is started for a result with CHANNEL_PLAYER_RESULT, so the caller stays underneath and
     * is told when the player closes. The skip time uses REQUESTED_TIME, the same key as the
     * details screen.
     */
    fun navigateToChannelPlayer(
        activity: Activity,
        channel: Channel?,
        channelGroup: ChannelGroup?,
        epgProgramme: ChannelEpgProgramme?,
        skipTime: DateTime?,
        fullscreen: Boolean = true
    ) {
        val intent = Intent(activity, ChannelPlayerActivity::class.java)
        val args = Bundle()
        args.putParcelable(GROUP_KEY, channelGroup)
        args.putParcelable(CHANNEL_KEY, channel)
        args.putParcelable(PROGRAMME_KEY, epgProgramme)
        args.putBoolean(FULL_SCREEN, fullscreen)
        args.putSerializable(REQUESTED_TIME, skipTime)
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivityForResult(
            intent,
            CHANNEL_PLAYER_RESULT
        )
    }

    /**
     * Same replace-the-caller sequence as navigateChooseLogin, aimed at code verification.
     */
    fun navigateToCodeVerificationActivity(activity: Activity) {
        val intent = Intent(
            activity, CodeVerificationActivity::class.java
        )

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * This is the activity counterpart of navigatePendingToFullScreenPlayerActivity, but it leaves
     * out EPG_ID_KEY when epgId is null. It also clears the whole task and finishes the caller, so
     * the player becomes the only screen.
     */
    fun navigateToFullScreenPlayerActivity(channelId: Int, epgId: Int?, activity: Activity) {
        val intent = Intent(activity, ChannelPlayerActivity::class.java)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putInt(CHANNEL_ID_KEY, channelId)
        epgId?.let { bundle.putInt(EPG_ID_KEY, it) }
        bundle.putBoolean(FULL_SCREEN, true)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * The LoaderMode enum is written as a Serializable. The three flags replace the entire task,
     * so the loader starts with nothing behind it.
     */
    fun navigateToLoaderActivity(activity: Activity, mode: LoaderActivity.LoaderMode) {
        val intent = Intent(
            activity, LoaderActivity::class.java
        )
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val args = Bundle()
        args.putSerializable(LOADER_MODE_KEY, mode)
        intent.putExtras(args)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    fun navigateToLogin(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * With clearBackstack false no flags are added: AltHomeActivity is pushed on top of the
     * current stack, and the caller is never finished.
     */
    fun navigateToMainActivity(activity: Activity, clearBackstack: Boolean) {
        val mainActivityIntent = Intent(activity, AltHomeActivity::class.java)
        if (clearBackstack) mainActivityIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        activity.overridePendingTransition(0, 0)
        activity.startActivity(mainActivityIntent)
    }

    /**
     * The whole VodItem, possibly null, goes under MOVIE; the player variant below uses
     * VOD_ITEM_KEY instead.
     */
    fun navigateToMovieDetailsActivity(activity: Activity, movie: VodItem?) {
        val intent = Intent(activity, MovieDetailsActivity::class.java)
        val args = Bundle()
        args.putParcelable(MOVIE, movie)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * Pushes the movie player on top of the caller without flags or finishing, so Back returns to
     * the caller.
     */
    fun navigateToMoviePlayerActivity(activity: Activity, vodItem: VodItem?) {
        val intent = Intent(activity, MoviePlayerActivity::class.java)
        val args = Bundle()
        args.putParcelable(VOD_ITEM_KEY, vodItem)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * Same replace-the-caller sequence as navigateChooseLogin, aimed at new-user sign-up.
     */
    fun navigateToNewUserActivity(activity: Activity) {
        val intent = Intent(
            activity, NewUserActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * As in navigateToBillingLogin, a null partnerId leaves PARTNER_ID out, and the caller is
     * finished.
     */
    fun navigateToPartnerLogin(activity: Activity, partnerId: Int?) {
        val intent = Intent(activity, LoginPartnerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val args = Bundle()
        partnerId?.let { args.putInt(PARTNER_ID, it) }
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * The playback time is written as a Long under PLAYBACK_TIME_KEY. The receiver must call
     * getLong, because Bundle getters return their default when the stored type differs.
     */
    fun navigateToPreviewPlayerActivity(
        activity: Activity,
        vodItem: VodItem?,
        timeForMovieUrl: Long
    ) {
        val intent = Intent(activity, PreviewPlayerActivity::class.java)
        val args = Bundle()
        args.putParcelable(VOD_ITEM_KEY, vodItem)
        args.putLong(PLAYBACK_TIME_KEY, timeForMovieUrl)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * A null phoneNumber is stored as a null string under PHONE_NUMBER instead of being left out.
     */
    fun navigateToRequestPassChange(activity: Activity, phoneNumber: String?) {
        val intent = Intent(
            activity, PasswordChangeActivity::class.java
        )
        val args = Bundle()
        args.putString(PHONE_NUMBER, phoneNumber)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * Same replace-the-caller sequence as navigateChooseLogin, aimed at setup.
     */
    fun navigateToSetupActivity(activity: Activity) {
        val intent = Intent(activity, SetupActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * Here PLAYBACK_TIME_KEY holds an Int (position), not the Long used by
     * navigateToPreviewPlayerActivity, so this player must call getInt.
     */
    fun navigateToShowPlayerActivity(
        activity: Activity,
        tvShow: TvShow?,
        tvEpisode: TvShowEpisode?,
        position: Int
    ) {
        val intent = Intent(activity, TvShowPlayerActivity::class.java)
        val args = Bundle()
        args.putParcelable(TV_SHOW, tvShow)
        args.putParcelable("season_number", tvEpisode)
        args.putInt(PLAYBACK_TIME_KEY, position)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * SHOW_CHECK_MARK is always written, false included, and the caller is not finished.
     */
    fun navigateToTermsActivity(activity: Activity, showCheckMark: Boolean) {
        val intent = Intent(activity, TermsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val args = Bundle()
        args.putBoolean(SHOW_CHECK_MARK, showCheckMark)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * A plain push with no extras or flags; Back returns to the caller.
     */
    fun navigateToTermsAndPrivacyActivity(activity: Activity) {
        val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * The ListType enum goes in as a Serializable, and no group is attached, so it fits list types
     * that need no VodGroup.
     */
    fun navigateToVodListActivity(activity: Activity, listType: VodListActivity.ListType) {
        val intent = Intent(activity, VodListActivity::class.java)
        val args = Bundle()
        args.putSerializable(LIST_TYPE_KEY, listType)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    /**
     * The list type is fixed to GROUP and the VodGroup is attached under GROUP_KEY. The channel
     * screens use that same key for a ChannelGroup, so the target decides the type.
     */
    fun navigateWithGroupToVodListActivity(activity: Activity, movieGroup: VodGroup) {
        val intent = Intent(activity, VodListActivity::class.java)
        val args = Bundle()
        args.putSerializable(LIST_TYPE_KEY, VodListActivity.ListType.GROUP)
        args.putParcelable(GROUP_KEY, movieGroup)
        intent.putExtras(args)
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }

    /**
     * Restarts the loader with no LOADER_MODE_KEY extra, and finishes the caller after starting
     * it.
     */
    fun startLoaderActivity(activity: Activity?) {
        val intent = Intent(activity, LoaderActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.startActivity(intent)
        activity?.finish()
    }

    /**
     * A plain push like the few that follow: no extras and no flags, and the caller stays on the
     * back stack.
     */
    fun navigateToContactActivity(activity: Activity) {
        val intent = Intent(
            activity,
            ContactSupportActivity::class.java
        )
        activity.startActivity(intent)
    }

    /**
     * HomeActivity is pushed on top of the caller. This differs from navigateToMainActivity, which
     * opens AltHomeActivity and can clear the task.
     */
    fun navigateToHomeActivity(activity: Activity) {
        val intent = Intent(
            activity,
            HomeActivity::class.java
        )
        activity.startActivity(intent)
    }


    fun navigateToInfoActivity(activity: Activity) {
        val intent = Intent(activity, InfoActivity::class.java)
        activity.startActivity(intent)
    }

    fun navigateToRadioListActivity(activity: Activity) {
        val intent = Intent(activity, RadioListActivity::class.java)
        activity.startActivity(intent)
    }

    fun navigateToSettingsActivity(activity: Activity) {
        val intent = Intent(
            activity,
            SettingsActivity::class.java
        )
        activity.startActivity(intent)
    }



    /**
     * A plain push to the VOD home screen; Back returns to the caller.
     */
    fun navigateToVodHomeActivity(activity: Activity) {
        val intent = Intent(
            activity,
            VodHomeActivity::class.java
        )
        activity.startActivity(intent)
    }

}
