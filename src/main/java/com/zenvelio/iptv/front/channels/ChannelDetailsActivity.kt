/*
 * Hosts portrait live-TV playback beside a swappable lower pane (channel list, EPG grid or chat)
 * and a navigation drawer. Playback runs either locally through playerController or on a Cast
 * receiver, and each entry point picks one of the two by checking castingAndConnected. Local
 * playback is a two-step chain: startPlayback asks playUrlViewModel for a stream URL,
 * onPlayLinkResponse then requests the EPG and feeds timelineHandler, and onEpgProgrammeResponse
 * settles the shown programme. channel, programme, requestedTime and programmePending are shared
 * state that these callbacks read and overwrite. The activity hands playback to the full-screen
 * player on landscape rotation or on a full-screen request.
 */
package com.zenvelio.iptv.front.channels

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteDialogFactory
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.databinding.ActivityChannelBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.exo.cast.ChromecastRouteDialogFactory
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.channels.catchup.CatchupBottomSheetFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCallback
import com.zenvelio.iptv.navigation.Navigation.navigateToChannelPlayer
import com.zenvelio.iptv.navigation.Navigation.navigateToContactActivity
import com.zenvelio.iptv.navigation.Navigation.navigateToHomeActivity
import com.zenvelio.iptv.navigation.Navigation.navigateToInfoActivity
import com.zenvelio.iptv.navigation.Navigation.navigateToLogin
import com.zenvelio.iptv.navigation.Navigation.navigateToRadioListActivity
import com.zenvelio.iptv.navigation.Navigation.navigateToSettingsActivity
import com.zenvelio.iptv.navigation.Navigation.navigateToVodHomeActivity
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.isValidContext

import org.joda.time.DateTime

import timber.log.Timber
import unnamed.ChannelDetailsObserver

@SuppressLint("SourceLockedOrientationActivity")
class ChannelDetailsActivity : ChannelCastAwareActivity(), Player.Listener,
    EpgFragment.EpgFragmentCallback, ChannelsFragment.ChannelFragmentCallback,
    CatchupBottomSheetFragment.CatchupCallback, NavigationView.OnNavigationItemSelectedListener,
    ChatCallback {

    /**
     * Drives the local player view. It is registered as a lifecycle observer in onCreate and is
     * released before any cast, on pause and on channel change; it is re-initialised in
     * startPlayback and after a cast disconnect.
     */
    lateinit var playerController: ChannelPlayerController

    /**
     * Builds the fragments shown in fragment_container and is told about channel, programme and
     * favourite changes so its lists stay in sync. It is assigned in onCreate before any other
     * method uses it.
     */
    lateinit var fragmentProvider: DetailsFragmentProvider

    /**
     * Written at construction and on state restore, and read only when saving instance state.
     */
    private var castingStartedTime: DateTime? = cetNowTime()

    private lateinit var binding: ActivityChannelBinding

    /**
     * Runs a timeline action only if the internet is reachable, the connection is not mobile data
     * or prefs.preview is not 1, and prefs.preview is not 0. For example, preview 2 on mobile data
     * runs the action, preview 1 on mobile data drops it, and preview 0 drops it on any network.
     */
    private fun onTimelineAction(action: TimelineAction) {
        if (AppNetworkInfo.isInternetAvailable(this)) {
            if (!AppNetworkInfo.isConnectedAndMobileData(this) || prefs.preview != 1) {
                if (prefs.preview != 0) {
                    when (action) {
                        is TimelineAction.PlayProgrammeOnCurrentStream -> {
                            Timber.e("play on stream url")
                            onPlayWithUrl(action.streamUrl)
                            // Only the stream-URL branch refreshes the lists here; the PlayFrom
                            // branch gets its list refresh later through the EPG response.
                            fragmentProvider.updateLists(channel, programme)
                        }
                        is TimelineAction.PlayFrom -> {
                            Timber.e("play on new url")
                            onPlayChannel(action.skipTime)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Comes from the "group" extra or the saved state, and is passed on to navigation and to
     * favourite updates.
     */
    internal var channelGroup: ChannelGroup? = null
    private var mediaRouteMenuItem: MenuItem? = null
    /**
     * Stays null until onCreateOptionsMenu runs, so favourite-icon updates before then are skipped
     * by the null-safe calls.
     */
    internal var favoriteMenuItem: MenuItem? = null

    /**
     * Comes from an activity result, or is set to the current CET time when an EPG response
     * supplies the current programme. It is passed to timelineHandler.setTimesForProgramme.
     */
    private var requestedTime: DateTime? = null

    // Set when a programme was picked on the player screen, so the next EPG response keeps it
    private var programmePending = false

    private fun onPlayerAction(action: ChannelPlayerAction) {
        when (action) {
            is ChannelPlayerAction.ShowPlayButton -> {
            }
            is ChannelPlayerAction.ToggleControls -> {
            }
            else -> {
            }
        }
    }

    /**
     * A null channel is drawn as not-favourite, so the menu offers "add".
     */
    private fun updateFavoriteIcon(item: MenuItem, channel: Channel?) {
        if (channel != null && channel.favorite) {
            item.setIcon(R.drawable.ic_favorite_selected)
            item.setTitle(R.string.remove_text)
        } else {
            item.setIcon(R.drawable.ic_favorite_unselected)
            item.setTitle(R.string.add_text)
        }
    }

    /**
     * Clears programme so that the chosen channel starts live. On mobile data, playback waits for
     * the dialog and continues only if the callback reports true.
     */
    override fun playChannelFullscreen(channel: Channel?) {
        programme = null
        this.channel = channel
        if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
            DialogManager.showError(this, getString(R.string.error_no_internet_connection))
        } else {
            if (AppNetworkInfo.isConnectedAndMobileData(applicationContext)) {
                DialogManager.showConnectedToMobileDataDialog(this) { switched ->
                    if (switched) playChannelOrCast(castingAndConnected, channel)
                }
            } else playChannelOrCast(castingAndConnected, channel)
        }
    }

    /**
     * When casting, the receiver's loaded title is compared with the channel name so that the same
     * channel is not recast. The local player is then released either way, because the receiver
     * renders the stream.
     */
    internal fun startPlaybackForChannel(channel: Channel?) {
        this.channel = channel
        if (!castingAndConnected) {
            startPlayback(timelineHandler.currentProgrammeTime)
        } else {
            val mediaInfo = castSession?.remoteMediaClient?.mediaInfo
            val currentChannelName = mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)
            if (this.channel?.name != currentChannelName)
                castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
            playerController.releasePlayer()
        }
    }

    /**
     * The parameter shadows the requestedTime field. Locally, the player is prepared before the
     * URL request so it is ready when onPlayLinkResponse hands the URL on through timelineHandler.
     */
    private fun startPlayback(requestedTime: DateTime?) {
        if (castingAndConnected) {
            binding.channelActivityPlayerView.visibility = View.GONE
            castProgramme(
                this.channel,
                this.programme,
                requestedTime
            )
        } else {
            playerController.initializePlayer(channel, prefs.isMuted)
            playUrlViewModel.getStreamUrl(false, this.channel?.id, requestedTime)
        }
    }

    /**
     * The muted state selects ic_volume_enabled and the unmuted state selects ic_volume_disabled.
     * The !! throws if a drawable cannot be resolved.
     */
    internal fun updateMuteIcon(isMuted: Boolean) {
        binding.channelActivityMuteButton.setImageDrawable(
            if (isMuted) {
                ContextCompat.getDrawable(this, R.drawable.ic_volume_enabled)!!
            } else {
                ContextCompat.getDrawable(this, R.drawable.ic_volume_disabled)!!
            }
        )
    }

    /**
     * A null fragment or a dead activity is ignored. The transaction is posted to the container's
     * queue, so it runs after the current callback returns, and replace drops whichever pane
     * fragment was showing.
     */
    internal fun showFragment(fragment: Fragment?) {
        fragment?.let {
            if (isAlive())
                binding.fragmentContainer.post {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit()
                }
        }
    }

    /**
     * Updates the optional menu icon and then the fragment lists for the given group.
     */
    internal fun updateFavorite(channel: Channel?, menuItem: MenuItem?) {
        menuItem?.let { updateFavoriteIcon(it, channel) }
        fragmentProvider.updateFavorite(channelGroup, channel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) when (requestCode) {
            // Reads channel, programme and requested_time from the result. The EPG pane is shown
            // only when EPG mode is on and the channel provides EPG; otherwise the list is shown
            // and EPG mode is turned off.
            135 -> {
                channel = data?.getParcelableExtra("channel")
                programme = data?.getParcelableExtra("programme")
                requestedTime = data?.getSerializableExtra("requested_time") as DateTime?
                if (!prefs.isEpgMode || channel?.epgProvided != true) {
                    showFragment(fragmentProvider.getChannelsFragment(channel))
                    prefs.isEpgMode = false
                } else {
                    showFragment(fragmentProvider.getEpgFragment(channel))
                    prefs.isEpgMode = true
                }
                // With no programme the channel restarts live at once. With a programme,
                // programmePending makes the next EPG response keep it instead of the current
                // programme; onResume, which follows this callback, restarts playback.
                if (programme == null) {
                    programmePending = false
                    requestedTime = null
                    onChannelChanged(channel)
                } else {
                    programmePending = true
                }
                fragmentProvider.updateLists(channel, programme)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Closes the drawer first; otherwise it finishes the activity without calling super.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    override fun onCastPlayPause(playing: Boolean, state: Int) {
    }

    /**
     * The local player is released before casting so the stream does not play on both devices.
     * Casting resumes at the timeline's current position.
     */
    override fun onCastSessionConnected(session: CastSession) {
        playerController.releasePlayer()
        castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
    }

    /**
     * Resumes locally from timelineHandler.currentProgrammeTime, so the position reached on the
     * receiver carries back to the phone.
     */
    override fun onCastSessionDisconnected(session: CastSession) {
        binding.channelActivityPlayerView.visibility = View.VISIBLE
        playerController.initializePlayer(channel, prefs.isMuted)
        playUrlViewModel.getStreamUrl(false, channel?.id, timelineHandler.currentProgrammeTime)
        fragmentProvider.updateLists(channel, programme)
    }

    override fun onCastSessionResumed(session: CastSession) {
        playerController.releasePlayer()
        startPlaybackForChannel(channel)
    }

    /**
     * Dropping programme makes the new channel start live rather than reuse the previous channel's
     * programme.
     */
    override fun onChannelChanged(channel: Channel?) {
        playerController.releasePlayer()
        programme = null
        setTitle(channel?.name)
        favoriteMenuItem?.let { updateFavoriteIcon(it, channel) }
        startPlaybackForChannel(channel)
    }

    /**
     * Rotating to landscape hands the current channel, group, programme and position to the
     * full-screen player.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navigateToChannelPlayer(
                this,
                channel,
                channelGroup,
                programme,
                timelineHandler.currentProgrammeTime,
                false,
            )
        }
    }

    /**
     * The binding must exist before any view access. The three helpers are created and registered
     * as lifecycle observers before the observers and fragments that call into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.channelActivityToolbar)

        fragmentProvider = DetailsFragmentProvider()
        lifecycle.addObserver(fragmentProvider)

        // Actions decided by the timeline come back through onTimelineAction.
        timelineHandler = TimelineHandler(::onTimelineAction)
        lifecycle.addObserver(timelineHandler)

        playerController = ChannelPlayerController(
            binding.channelActivityPlayerView,
            exoHelper,
            ::onPlayerAction
        )
        lifecycle.addObserver(playerController)

        channelUpdateViewModel.channelGroups.observe(this) {
            when (it) {
                is DataResource.Error -> Timber.e("Channel Groups update Error ${it.body}")
                is DataResource.Success -> {
                    // The second argument is true when adult content is not allowed.
                    cachedData.updateGroups(it.body, !prefs.adultAllowed)
                }
                is DataResource.UnknownError -> Timber.e("Channel Groups update UnknownError ${it.error}")
                is DataResource.Loading -> Timber.d("Channel Groups update loading state: ${it.isLoading}")
            }
        }
        playUrlViewModel.playUrl.observe(this) {
            onPlayLinkResponse(it)
        }
        epgViewModel.epgProgramme.observe(this) {
            onEpgProgrammeResponse(it)
        }
        channelGroupsViewModel.groups.observe(this, ChannelDetailsObserver(this, 1))

        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.channelActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        setTitle(channel?.name ?: "")
        binding.toolbarTitle.visibility = View.GONE

        binding.channelActivityChatButton.visibility = View.GONE
        binding.channelActivityChatButton.setOnClickListener {
        }
        // The toolbar and status text are toggled together with the action bar, keyed on whether
        // the action bar is showing.
        binding.channelActivityFullScreenButton.setOnClickListener {
            supportActionBar?.let {
                if (it.isShowing) {
                    it.hide()
                    binding.channelActivityToolbar.visibility = View.GONE
                    binding.statusText.visibility = View.GONE
                } else {
                    it.show()
                    binding.channelActivityToolbar.visibility = View.VISIBLE
                    binding.statusText.visibility = View.VISIBLE
                }
            }
        }

        // The preference is saved and the icon updated in every case, but volume is applied only
        // to the local player, not to the receiver.
        binding.channelActivityMuteButton.setOnClickListener {
            prefs.isMuted = !prefs.isMuted
            updateMuteIcon(prefs.isMuted)
            if (!castingAndConnected) {
                playerController.muteVolume(prefs.isMuted)
            }
        }

        // Adjusts which drawer entries this screen offers.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false

        binding.navView.setNavigationItemSelectedListener(this)

        // Intent extras are read first; saved state, if present, then overwrites channel, group
        // and programme.
        intent.extras?.let { args ->
            channelGroup = args.getParcelable("group")
            channel = args.getParcelable("channel")
            programme = args.getParcelable("programme")
            args.remove("programme")
            args.remove("requested_time")
        }
        savedInstanceState?.let { args ->
            channelGroup = args.getParcelable("group")
            channel = args.getParcelable("channel")
            programme = args.getParcelable("programme")
            timelineHandler.restore(args)
            // onSaveInstanceState writes both keys even when their values are null, so any bundle
            // it produced takes the restore branch.
            castingStartedTime = if (args.containsKey("programme") &&
                args.containsKey("requested_time")
            ) {
                args.getSerializable("casting_started_time") as DateTime?
            } else {
                cetNowTime()
            }
        }

        // The initial pane depends on the saved EPG mode and the restored channel.
        showFragment(fragmentProvider.getFragment(prefs, channel))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_channel, menu)
        // Forces the first menu item to stay on the action bar.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        favoriteMenuItem = menu.findItem(R.id.action_favorite)
        favoriteMenuItem?.let { updateFavoriteIcon(it, channel) }
        val switchMenuItem = menu.findItem(R.id.action_switch)

        // The TV icon appears only when EPG mode is on for a channel with EPG; every other case
        // shows the EPG icon.
        if (prefs.isEpgMode) {
            if (channel?.epgProvided == true) {
                switchMenuItem.setIcon(R.drawable.ic_tv_icon)
            } else {
                switchMenuItem.setIcon(R.drawable.ic_epg_icon)
            }
        } else {
            switchMenuItem.setIcon(R.drawable.ic_epg_icon)
        }
        // The Cast route button gets the activity's route selector, if any, and a custom dialog
        // factory. The !! relies on setUpMediaRouteButton returning the item for media_route_item.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
            this,
            menu,
            R.id.media_route_item
        )
        val mediaRouteActionProvider =
            MenuItemCompat.getActionProvider(mediaRouteMenuItem!!) as MediaRouteActionProvider
        mediaSelector?.let { mediaRouteActionProvider.setRouteSelector(it) }
        val dialogFactory: MediaRouteDialogFactory =
            ChromecastRouteDialogFactory()
        mediaRouteActionProvider.dialogFactory = dialogFactory
        return true
    }

    /**
     * Drops the menu-item reference so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaRouteMenuItem = null
    }

    override fun onEpgProgrammeResponse(syncData: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>) {
        when (syncData) {
            is DataResource.Success -> {
                // A response for another channel, for example one that arrives after the user
                // switched channels, is ignored.
                if (channel?.id == syncData.body.second.id) {
                    // A pending programme picked elsewhere is kept once and the flag is consumed.
                    // Otherwise the feed's current programme becomes the programme, timed from
                    // now.
                    programme = if (programmePending) {
                        programmePending = false
                        programme
                    } else {
                        requestedTime = cetNowTime()
                        syncData.body.first.epgCacheEntry.currentProgramme
                    }

                    if (programme != null) {
                        timelineHandler.setTimesForProgramme(programme, requestedTime)
                    } else {
                        // With no programme there is nothing to show in the grid, so an open EPG
                        // pane falls back to the channel list.
                        if (fragmentProvider.isEpgActive()) showFragment(
                            fragmentProvider.getChannelsFragment(channel)
                        )
                    }
                    fragmentProvider.updateLists(channel, programme)
                }
            }
            is DataResource.Error, is DataResource.UnknownError, is DataResource.Loading -> {
            }
        }
    }

    /**
     * The TV entry is kept checked because this screen is the TV section; the drawer closes before
     * any navigation.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        binding.navView.setCheckedItem(R.id.menu_tv)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_home -> navigateToHomeActivity(this)
            R.id.menu_radio -> navigateToRadioListActivity(this)
            R.id.menu_tv -> {
            }
            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_contact -> navigateToContactActivity(this)
            R.id.menu_info -> navigateToInfoActivity(this)
            R.id.menu_settings -> navigateToSettingsActivity(this)
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
                .show(supportFragmentManager, "storeInfoDialogFragment")
            R.id.menu_video_club -> navigateToVodHomeActivity(this)
            R.id.menu_logout -> {
                val logoutDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.info_text))
                    .setMessage(getString(R.string.logout_message))
                    .setPositiveButton(getText(R.string.logout_text)) { _, _ ->
                        prefs.clear()
                        navigateToLogin(this)
                    }
                    .setNegativeButton(getString(R.string.cancel_text)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .create()
                logoutDialog.dismiss()
                logoutDialog.show()
                dialog = logoutDialog
            }
        }
        return true
    }

    /**
     * Returns false without handling the item when the context is no longer usable.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isValidContext()) {
            return false
        }
        when (item.itemId) {
            R.id.action_switch -> {
                // The switch flips whichever pane is active. If neither the EPG pane nor the
                // channel list is active, for example while chat is open, nothing happens.
                when {
                    fragmentProvider.isEpgActive() -> {
                        item.setIcon(R.drawable.ic_epg_icon)
                        showFragment(fragmentProvider.getChannelsFragment(channel))
                        prefs.isEpgMode = false
                    }
                    fragmentProvider.isChannelsActive() -> {
                        if (channel?.epgProvided == true) {
                            item.setIcon(R.drawable.ic_tv_icon)
                            showFragment(fragmentProvider.getEpgFragment(channel))
                            prefs.isEpgMode = true
                        } else {
                            showMessage(getString(R.string.epg_not_available_text))
                        }
                    }
                }
            }
            R.id.action_favorite -> {
                favoriteMenuItem?.let {
                    // Toggles the flag in memory so the icon changes at once; with no channel the
                    // assignment is skipped. The change is then sent through
                    // channelUpdateViewModel.
                    channel?.favorite = channel?.favorite?.not() ?: false
                    updateFavoriteIcon(it, channel)
                }
                channelUpdateViewModel.updateFavorite(channel, channelGroup, true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The player is freed whenever the screen leaves the foreground; onResume restarts playback.
     */
    override fun onPause() {
        super.onPause()
        playerController.releasePlayer()
    }

    override fun onPlayLinkResponse(response: DataResource<PlayChannelSuccess, ResourceError>) {
        when (response) {
            is DataResource.Success -> {
                // A server error in the body shows a dialog that leads to the info screen. A blank
                // stream URL with no error takes the subscription_expired path, and that dialog
                // cannot be cancelled.
                if (response.body.error != null) {
                    dialog = DialogManager.showError(this, response.body.error?.message) { _, _ ->
                        navigateToInfoActivity(this)
                    }
                } else if (response.body.playUrlResponse.streamUrl == "") {
                    if (!this.isFinishing) {
                        dialog = AlertDialog.Builder(this)
                            .setMessage(getString(R.string.subscription_expired))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.go_to_my_account))
                            { _, _ -> openAccountManagementMenu() }
                            .show()
                    }
                } else {
                    // On a usable URL, the EPG is fetched for the same channel, and the timeline
                    // gets the play data to decide what to play.
                    epgViewModel.getEpgFor(channel, false)
                    timelineHandler.onPlayDataApiResponse(channel, response.body)
                }
            }
            is DataResource.Error -> {
                dialog = DialogManager.showError(this, response.body?.message) { _, _ ->
                    navigateToInfoActivity(this)
                }
            }
            is DataResource.UnknownError -> {
                Timber.d("NetworkError")
            }
            is DataResource.Loading -> {
            }
        }
    }

    /**
     * When casting, the URL is sent to the receiver and the local view is hidden; otherwise it is
     * loaded into the local player with the saved mute state.
     */
    override fun onPlayWithUrl(streamUrl: String?) {
        if (castingAndConnected) {
            binding.channelActivityPlayerView.visibility = View.GONE
            castProgrammeWithUrl(channel, programme, streamUrl)
            fragmentProvider.updateLists(channel, programme)
        } else {
            playerController.playWith(streamUrl, prefs.isMuted)
        }
    }

    /**
     * Restarts playback from skipTime; a null value is passed on as the requested time.
     */
    override fun onPlayChannel(skipTime: DateTime?) {
        startPlayback(requestedTime = skipTime)
    }

    /**
     * Resumes the current channel. An unspecified orientation lets the device rotate, so
     * onConfigurationChanged can see landscape and hand off to the full-screen player.
     */
    override fun onResume() {
        super.onResume()
        setTitle(channel?.name)
        binding.navView.setCheckedItem(R.id.menu_tv)
        if (channel != null) {
            startPlaybackForChannel(channel)
        } else {
            // With no channel yet, the channel groups are loaded; the groups observer then picks the
            // first channel.
            channelGroupsViewModel.getChannelsBy(prefs.adultAllowed, 0, 1)
        }
        updateMuteIcon(prefs.isMuted)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * requested_time holds the timeline's current position, not the requestedTime field.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("channel", channel)
        outState.putParcelable("programme", programme)
        outState.putParcelable("group", channelGroup)
        outState.putSerializable("requested_time", timelineHandler.currentProgrammeTime)
        outState.putSerializable("casting_started_time", castingStartedTime)
        super.onSaveInstanceState(outState)
    }

    /**
     * The chat callbacks each replace the lower pane with the matching chat fragment for the
     * channel.
     */
    override fun openChatCreate(channel: Channel?) {
        showFragment(fragmentProvider.getChatCreateFragment(channel))
    }

    override fun openChatJoin(channel: Channel?) {
        showFragment(fragmentProvider.getChatJoinFragment(channel))
    }

    override fun openChatList(channel: Channel?) {
        showFragment(fragmentProvider.getChatListFragment(channel))
    }

    override fun openChatMain(channel: Channel?) {
        showFragment(fragmentProvider.getChatMainFragment(channel))
    }

    /**
     * The bottom sheet reports the user's choice back through this activity's CatchupCallback
     * methods.
     */
    override fun openEpgDetails(channel: Channel, programme: ChannelEpgProgramme, position: Int) {
        val catchupSheet = CatchupBottomSheetFragment.newInstance(channel, programme)
        catchupSheet.show(supportFragmentManager, "catchupBottomSheetFragment")
        catchupSheet.attachListener(this)
    }

    /**
     * The programme is stored first, because timelineHandler answers through onTimelineAction,
     * which reads this.channel and this.programme.
     */
    override fun playEpgInDetails(channel: Channel, programme: ChannelEpgProgramme, position: Int) {
        this.channel = channel
        this.programme = programme
        timelineHandler.playProgramme(programme)
    }

    /**
     * Stores the selection and opens the full-screen player at the adjusted time.
     */
    override fun playEpgFromAdjustedTime(
        channel: Channel?,
        programme: ChannelEpgProgramme?,
        dateTime: DateTime?,
    ) {
        this.channel = channel
        this.programme = programme
        navigateToChannelPlayer(this, channel, channelGroup, programme, dateTime)
    }

    /**
     * A null channel does nothing. Casting starts without a requested time, while the local path
     * passes the current timeline position to the full-screen player.
     */
    private fun playChannelOrCast(isCasting: Boolean, channel: Channel?) {
        if (channel == null) return
        if (isCasting) {
            castProgramme(channel, programme, null)
        } else {
            navigateToChannelPlayer(
                this,
                this.channel,
                channelGroup,
                programme,
                timelineHandler.currentProgrammeTime,
                true
            )
        }
        title = channel.name
    }

    /**
     * A favourite change from the list is forwarded using the current group.
     */
    override fun updateChannel(channel: Channel?, position: Int) {
        channelUpdateViewModel.updateFavorite(channel, channelGroup, true)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
