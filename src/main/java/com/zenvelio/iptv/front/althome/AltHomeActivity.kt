/*
 * Shows a live TV screen with a player on top and, below it, either a programme guide or a channel
 * list, and plays the chosen channel on the local player or on a cast device. A channel arrives
 * from intent extras, saved state, an activity result or a fragment callback, and then goes
 * through applyChannel and startPlayback to a stream-URL request. The URL response leads to
 * onPlayLinkResponse, which asks for the EPG and passes the play data to the timeline handler. The
 * EPG response in onEpgProgrammeResponse sets the programme, the EPG cache and the timeline times.
 * A one-second timer runs updateUi, which moves the progress bar and steps to the next programme
 * from the cache; the shared fields channel, programme, requestedTime, keepProgramme and
 * activeFragment carry state between these steps.
 */
package com.zenvelio.iptv.front.althome

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteActionProvider
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.databinding.ActivityAltHomeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.exo.cast.ChromecastRouteDialogFactory
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerAction
import com.zenvelio.iptv.front.channels.ChannelPlayerController
import com.zenvelio.iptv.front.channels.TimelineAction
import com.zenvelio.iptv.front.channels.TimelineHandler
import com.zenvelio.iptv.front.channels.catchup.CatchupBottomSheetFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.stopAndClean
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import unnamed.AltHomeObserver2
import unnamed.AltHomeDismissListener

/**
 * Receives callbacks from the player, the EPG and channel fragments, the catch-up bottom sheet and
 * the navigation drawer, and handles them all against the same current channel and programme.
 */
@SuppressLint("SourceLockedOrientationActivity")
class AltHomeActivity : ChannelCastAwareActivity(), Player.Listener, EpgFragment.EpgFragmentCallback,
    ChannelsFragment.ChannelFragmentCallback, CatchupBottomSheetFragment.CatchupCallback,
    NavigationView.OnNavigationItemSelectedListener {
    /**
     * Inflated in onCreate before any view access; touching it earlier throws because it is
     * lateinit.
     */
    internal lateinit var binding: ActivityAltHomeBinding
    /**
     * Built in onCreate and added as a lifecycle observer. It is released on pause, on a channel
     * change and whenever a cast session takes over, and it is initialised again in startPlayback
     * or when casting disconnects.
     */
    private lateinit var playerController: ChannelPlayerController
    /**
     * Comes from the intent extras, saved state or setGroup. Both full-screen buttons do nothing
     * while it is null.
     */
    internal var group: ChannelGroup? = null
    /**
     * Set from the activity result extra, or to the current time when the EPG response picks the
     * current programme; cleared when a result carries no programme. It is handed to the timeline
     * handler with play data and programme times.
     */
    private var requestedTime: DateTime? = null
    /**
     * One-shot flag. It is true when an activity result brought a programme, so the next matching
     * EPG response keeps that programme instead of taking the cache's current one; that response
     * then resets it to false.
     */
    private var keepProgramme = false
    /**
     * The fragment most recently given to showFragment by this class. Type checks on it decide
     * which fragment updateUi, refreshFragments and the search watcher talk to.
     */
    internal var activeFragment: BaseFragment? = null

    /**
     * Created and scheduled in onResume, stopped and nulled in onPause, so at most one timer runs
     * while the activity is resumed.
     */
    private var updateTimer: Timer? = null
    private var castMenuItem: MenuItem? = null
    /**
     * Starts at the current time. Each updateUi tick on an EPG channel overwrites it with the
     * timeline's stream start, and it is saved and restored with the instance state.
     */
    private var castingStartedTime: DateTime? = cetNowTime()
    /**
     * Set only from a successful EPG response for the current channel. While it is null, the ?.
     * call in updateUi gives null, so reaching the end of a programme clears the programme.
     */
    private var epgCache: EpgCacheEntry? = null
    /**
     * Last text typed while the channel list was active. It is passed to every new
     * ChannelsFragment, so the filter carries over when the fragments are swapped.
     */
    internal var searchQuery: String? = null

    /**
     * Always asks for the channel to be marked favourite (true), whatever its current flag. The
     * updated groups come back through the channelGroups observer set up in onCreate.
     */
    override fun updateChannel(channel: Channel?, pos: Int) {
        channelUpdateViewModel.updateFavorite(
            channel,
            group,
            true
        )
    }

    /**
     * Actions are dropped unless there is internet and prefs.preview is not 0; on mobile data,
     * preview must also differ from 1. For example, preview 1 plays on a non-mobile connection but
     * does nothing on mobile data.
     */
    private fun onTimelineAction(action: TimelineAction) {
        // only if internet is available and the preview setting allows playing
        if (AppNetworkInfo.isInternetAvailable(this) &&
            (!AppNetworkInfo.isConnectedAndMobileData(this) || prefs.preview != 1) && prefs.preview != 0
        ) {
            // PlayFrom requests a fresh stream URL at the skip time, while
            // PlayProgrammeOnCurrentStream plays the given URL directly and then refreshes the
            // fragments.
            when (action) {
                is TimelineAction.PlayFrom -> {
                    Timber.e("play on new url")
                    onPlayChannel(action.skipTime)
                }
                is TimelineAction.PlayProgrammeOnCurrentStream -> {
                    Timber.e("play on stream url")
                    onPlayWithUrl(action.streamUrl)
                    refreshFragments()
                }
            }
        }
    }

    private fun onPlayerAction(action: ChannelPlayerAction) {
        when (action) {
            is ChannelPlayerAction.ShowPlayButton -> {
            }

            is ChannelPlayerAction.ToggleControls -> {
            }
        }
    }

    // called every second: updates the progress and moves on to the next programme when the current one ends
    internal fun updateUi() {
        if (!isDestroyed || !isFinishing || channel != null) {
            // For a channel without EPG data the programme is cleared, the guide is told, and the
            // bar is hidden, so no progress is computed.
            if (channel?.epgProvided == false) {
                programme = null
                (activeFragment as? EpgFragment)?.updatePosition(channel, programme)
                binding.altHomeProgressBar.visibility = View.GONE
                updateProgressBar()
            } else {
                if (programme != null && binding.altHomeProgressBar.visibility != View.VISIBLE) {
                    binding.altHomeProgressBar.visibility = View.VISIBLE
                }
                // Progress comes from the timeline only when the local player is playing and both
                // the stream start and the programme are known; otherwise it starts at 0.
                var progressInSeconds =
                    if (playerController.isPlaying() && timelineHandler.streamStartTime != null && programme != null) {
                        timelineHandler.progressInSeconds
                    } else {
                        0
                    }
                // A playing cast player gives the same timeline reading, so progress still
                // advances while casting even though the local player has been released.
                if (castPlayer?.isPlaying == true && timelineHandler.streamStartTime != null && programme != null) {
                    progressInSeconds = timelineHandler.progressInSeconds
                }
                val programmeDurationInSeconds = timelineHandler.programmeDurationInSeconds
                // The switch happens once progress reaches the duration; for a one-hour
                // programme that is the first tick where progress reads 3600 or more.
                if (programmeDurationInSeconds != null && progressInSeconds >= programmeDurationInSeconds) {
                    // If there is no cache or no next programme, this becomes null.
                    // setTimesForProgramme then receives null, and updateProgressBar hides the
                    // bar.
                    programme = epgCache?.getNextProgramme(programme)
                    Timber.e(programme.toString())
                    (activeFragment as? EpgFragment)?.updatePosition(channel, programme)
                    timelineHandler.setTimesForProgramme(programme)
                    updateProgressBar()
                }
                // A reading of -1 leaves the bar where it was instead of moving it.
                if (progressInSeconds != -1) {
                    binding.altHomeProgressBar.progress = progressInSeconds
                }
                // Copied on every tick so that onSaveInstanceState stores the latest stream start.
                castingStartedTime = timelineHandler.streamStartTime
            }
        }
    }

    /**
     * A null channel shows the unselected heart.
     */
    internal fun updateFavoriteButton(favoriteButton: AppCompatImageButton, channel: Channel?) {
        if (channel != null && channel.favorite) {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.ic_favorite_selected))
        } else {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.ic_favorite_unselected))
        }
    }

    override fun openEpgDetails(channel: Channel, programme: ChannelEpgProgramme, position: Int) {
        // The sheet is shown first and then given this activity as its CatchupCallback, so its
        // choices return here.
        val catchupBottomSheetFragment = CatchupBottomSheetFragment.newInstance(channel, programme)
        catchupBottomSheetFragment.show(supportFragmentManager, "catchupBottomSheetFragment")
        catchupBottomSheetFragment.attachListener(this@AltHomeActivity)
    }

    /**
     * Only updates state and the timeline. The handler was built in onCreate with onTimelineAction
     * as its callback, and that callback applies the network and preview check.
     */
    override fun playEpgInDetails(channel: Channel, programme: ChannelEpgProgramme, position: Int) {
        this.channel = channel
        this.programme = programme
        timelineHandler.playProgramme(programme)
    }

    override fun playChannelFullscreen(channel: Channel?) {
        // The programme is cleared first, so the full-screen player opens the channel live, not a
        // guide entry.
        programme = null
        this.channel = channel
        // With no internet only an error dialog appears. On mobile data the channel opens only
        // after the user confirms, and castingAndConnected is read at that moment. On any other
        // connection it opens at once.
        if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
            DialogManager.showError(this, getString(R.string.error_no_internet_connection))
        } else if (AppNetworkInfo.isConnectedAndMobileData(applicationContext)) {
            DialogManager.showConnectedToMobileDataDialog(
                this
            ) {
                openChannel(castingAndConnected, channel)
            }
        } else {
            openChannel(castingAndConnected, channel)
        }
    }

    /**
     * Unlike playChannelFullscreen, this opens the player without any network check.
     */
    override fun playEpgFromAdjustedTime(channel: Channel?, programme: ChannelEpgProgramme?, adjustedDateTime: DateTime?) {
        this.channel = channel
        this.programme = programme
        Navigation.navigateToChannelPlayer(
            this, channel, group, programme,
            adjustedDateTime
        )
    }

    /**
     * A null channel does nothing, including the name label. When casting, the programme is cast
     * with no start time; otherwise the full-screen player opens at the timeline's current time
     * with the final flag true.
     */
    internal fun openChannel(isCasting: Boolean, channel: Channel?) {
        if (channel == null) return

        if (isCasting) {
            castProgramme(
                channel, programme,
                null
            )
        } else {
            Navigation.navigateToChannelPlayer(
                this, channel, group, programme,
                timelineHandler.currentProgrammeTime, true
            )
        }
        binding.altHomeChannelName.text = channel.name
    }

    /**
     * Stores the channel and then plays it either remotely or locally; onChannelChanged, onResume
     * and a resumed cast session all come through here.
     */
    internal fun applyChannel(channel: Channel?) {
        this.channel = channel

        if (castingAndConnected) {
            val session = castSession
            val mediaClient = session?.remoteMediaClient
            val mediaItem = mediaClient?.mediaInfo
            val castSessionMetadata = mediaItem?.metadata
            // Any null along the chain gives a null title. A null title differs from a non-null
            // channel name, so the channel is cast in that case.
            val title = castSessionMetadata?.getString(MediaMetadata.KEY_TITLE)

            // Casting again only when the remote title differs from the channel name avoids
            // restarting the same channel on the device. The local player is released either way.
            if (this.channel?.name != title) {
                castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
            }
            playerController.releasePlayer()
        } else {
            // Falls back to the current CET time when the timeline has no current programme time.
            startPlayback(timelineHandler.currentProgrammeTime ?: cetNowTime())
        }
    }

    /**
     * The parameter shadows the requestedTime field. On the local path, playback continues only
     * once the URL arrives in onPlayLinkResponse.
     */
    private fun startPlayback(requestedTime: DateTime?) {
        // when casting, hide the local player and play on the remote one
        if (castingAndConnected) {
            binding.altHomePlayerView.visibility = View.GONE
            castProgramme(channel, programme, requestedTime)
        } else {
            playerController.initializePlayer(channel, prefs.isMuted)
            playUrlViewModel.getStreamUrl(false, channel?.id, requestedTime)
        }
    }

    private fun updateMuteIcon(isMuted: Boolean) {
        // The icon is picked from isMuted; the !! throws if the drawable cannot be loaded.
        val drawable = if (isMuted) {
            ContextCompat.getDrawable(this, R.drawable.ic_volume_enabled)!!
        } else {
            ContextCompat.getDrawable(this, R.drawable.ic_volume_disabled)!!
        }
        binding.altHomeMuteButton.setImageDrawable(drawable)
    }

    private fun updateProgressBar() {
        // progress visibility
        binding.altHomeProgressBar.visibility = if (channel?.epgProvided != false && programme != null) View.VISIBLE else View.GONE
        // This second assignment wins, so the bar shows only when the channel is non-null,
        // provides EPG and has a programme.
        binding.altHomeProgressBar.visibility = if (channel != null && channel!!.epgProvided && programme != null) View.VISIBLE else View.GONE
        // The max is the programme length in seconds, so a 45-minute programme gives 2700 and each
        // tick adds about one step; with no duration the max is 100.
        binding.altHomeProgressBar.max = if (programme?.durationInSeconds == null) 100 else programme!!.durationInSeconds
    }

    /**
     * A null fragment is ignored. The replace is posted to the container's message queue, so it
     * runs after the current work, and isAlive is checked only when posting.
     */
    internal fun showFragment(baseFragment: Fragment?) {
        if (baseFragment == null) return

        if (isAlive()) {
            binding.fragmentContainer.post {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, baseFragment).commit()
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with request code 135 is handled; super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                135 -> {
                    channel = data?.getParcelableExtra("channel")
                    programme = data?.getParcelableExtra("programme")
                    // A missing extra gives null, but an extra of another type would throw
                    // ClassCastException here.
                    requestedTime = data?.getSerializableExtra("requested_time") as DateTime?
                    if (prefs.isEpgMode) {
                        if (channel?.epgProvided == true) {
                            //// prepare ui for epg
                            activeFragment = EpgFragment.newInstance(channel)
                            showFragment(activeFragment)
                            prefs.isEpgMode = true
                        } else {
                            //// prepare ui for channel
                            activeFragment = ChannelsFragment.newInstance(channel, searchQuery)
                            showFragment(activeFragment)
                            prefs.isEpgMode = false
                        }
                    } else {
                        //// prepare ui for channel
                        activeFragment = ChannelsFragment.newInstance(channel, searchQuery)
                        showFragment(activeFragment)
                        prefs.isEpgMode = false
                    }
                    // Without a programme, playback restarts live through onChannelChanged. With
                    // one, keepProgramme protects it from the next EPG response, and playback is
                    // left to resume elsewhere.
                    if (programme == null) {
                        keepProgramme = false
                        requestedTime = null
                        //without programme.
                        onChannelChanged(channel)
                    } else {
                        keepProgramme = true
                    }
                    refreshFragments()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The drawer closes first; otherwise the activity finishes without calling
        // super.onBackPressed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    override fun onCastPlayPause(isPlaying: Boolean, position: Int) {
    }

    override fun onChannelChanged(channel: Channel?) {
        // The old player is released and the programme cleared before applyChannel starts the new
        // channel at the timeline's current time or now.
        playerController.releasePlayer()
        programme = null
        binding.altHomeChannelName.text = channel?.name
        updateFavoriteButton(binding.altHomeFavoriteButton, channel)
        applyChannel(channel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape opens the full-screen player with the final flag false; portrait does nothing
        // extra.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Navigation.navigateToChannelPlayer(
                this, channel, group, programme,
                timelineHandler.currentProgrammeTime, false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before any view is touched, and timelineHandler must exist
        // before the restore at the end of this method and before onResume uses it.
        binding = ActivityAltHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // set action bar.
        setSupportActionBar(binding.altHomeToolbar)
        title = ""

        timelineHandler = TimelineHandler(::onTimelineAction)

        // As a lifecycle observer the handler follows this activity's lifecycle along with
        // playerController.
        lifecycle.addObserver(timelineHandler)

        // initialize player controller from exo helper
        playerController =
            ChannelPlayerController(
                binding.altHomePlayerView,
                exoHelper,
                ::onPlayerAction,
            )

        lifecycle.addObserver(playerController)

        channelUpdateViewModel.channelGroups.observe(
            this,
            { response ->
                when (response) {
                    is DataResource.Success -> {
                        // The stored favourites come back: the cached favourites group, the
                        // channel's flag and the heart follow them.
                        val favourites = response.body.firstOrNull { it.typeVodContent == VodGroupContentType.FAVORITES }
                        // If no cached favourites group exists nothing is assigned; if the
                        // response has no favourites group, the cached one is emptied.
                        cachedData.tvGroups.firstOrNull { it.typeVodContent == VodGroupContentType.FAVORITES }
                            ?.channels = favourites?.channels ?: arrayListOf()
                        // The current channel's flag is recomputed by matching ids, so it stays
                        // correct even when the response holds different channel objects.
                        channel?.let { current -> current.favorite = favourites?.channels?.any { it.id == current.id } == true }
                        updateFavoriteButton(binding.altHomeFavoriteButton, channel)
                        refreshFragments()
                    }
                    else -> { }
                }
            },
        )

        // play the channel with the link from the api
        playUrlViewModel.playUrl.observe(
            this,
            { response ->
                when (response) {
                    is DataResource.Loading -> { }
                    else -> {
                        onPlayLinkResponse(response)
                    }
                }
            },
        )

        // get the programme
        epgViewModel.epgProgramme.observe(
            this,
            { response ->
                when (response) {
                    is DataResource.Loading -> {}
                    else -> {
                        onEpgProgrammeResponse(response)
                    }
                }
            },
        )

        // Group lists requested in onResume when no channel is set are handled by an
        // AltHomeObserver2 built with this activity and 1.
        channelGroupsViewModel.groups.observe(this, AltHomeObserver2(this, 1))

        val toggle =
            ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.altHomeToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close,
            )
        binding.drawerLayout.addDrawerListener(toggle)
        // syncState after registering the listener makes the toolbar icon match the drawer's
        // current open or closed state.
        toggle.syncState()

        binding.altHomeFullScreenButton.setOnClickListener {
            if (channel != null && group != null) {
                Navigation.navigateToChannelPlayer(this, channel, group, programme, timelineHandler.currentProgrammeTime, true)
            }
        }

        // The go-live switch is hidden, though its click listener is still set below.
        binding.altHomeGoLiveSwitch.visibility = View.GONE

        // move to programme current time
        binding.altHomeGoLiveSwitch.setOnClickListener {
            timelineHandler.playProgramme(programme)
        }

        binding.altHomeMuteButton.setOnClickListener {
            // The preference is flipped first, so the player and the icon both read the new value.
            prefs.isMuted = !prefs.isMuted
            playerController.muteVolume(prefs.isMuted)
            updateMuteIcon(prefs.isMuted)
        }

        // switch between epg and channel list
        binding.altHomeEpgSwitch.setOnClickListener {
            // The preference flips before the fragment is picked. In EPG mode a channel without
            // EPG still gets the channel list, and the preference stays true.
            prefs.isEpgMode = !prefs.isEpgMode
            val newFragment = if (prefs.isEpgMode) {
                if (channel?.epgProvided == true) {
                    EpgFragment.newInstance(channel)
                } else {
                    ChannelsFragment.newInstance(channel, searchQuery)
                }
            } else {
                ChannelsFragment.newInstance(channel, searchQuery)
            }
            activeFragment = newFragment
            showFragment(newFragment)
        }

        binding.altHomeFavoriteButton.setOnClickListener {
            // Only sends the request; the heart changes when the channelGroups observer receives
            // the stored favourites.
            channel?.apply {
                if (favorite) {
                    channelUpdateViewModel.updateFavorite(channel, group, false)
                } else {
                    channelUpdateViewModel.updateFavorite(channel, group, true)
                }
            }
        }

        // go to fullscreen channel
        binding.altHomeFullScreenButton.setOnClickListener {
            if (channel != null && group != null) {
                Navigation.navigateToChannelPlayer(
                    this, channel, group, programme,
                    timelineHandler.currentProgrammeTime
                )
            }
        }

        // search
        binding.altHomeSearchText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Text typed while the guide is active is neither stored nor applied.
                    if (activeFragment is ChannelsFragment) {
                        searchQuery = s.toString()
                        (activeFragment as? ChannelsFragment)?.filterList(s.toString())
                    }
                }
            },
        )

        binding.altHomeSearchInputLayout.setEndIconOnClickListener {
            // Clearing fires afterTextChanged with an empty string, which resets the filter when
            // the channel list is active.
            binding.altHomeSearchText.text?.clear()
        }

        // Shop, home and video club are hidden, while account, radio and TV are shown; their
        // handlers below remain in place.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false
        binding.navView.setNavigationItemSelectedListener(this)

        val bundle = intent.extras
        // Extras seed group, channel and programme. Saved state read below overrides all three.
        if (bundle != null) {
            group = bundle.getParcelable("group")

            channel = bundle.getParcelable("channel")

            programme = bundle.getParcelable("programme")
            bundle.remove("programme")
            bundle.remove("requested_time")
        }
        if (savedInstanceState != null) {
            //If we have a stored instance state, we'll grab our values from that.
            group = savedInstanceState.getParcelable("group")
            channel = savedInstanceState.getParcelable("channel")
            programme = savedInstanceState.getParcelable("programme")
            // Runs after timelineHandler is created in this method, so the restored times go into
            // the new handler.
            timelineHandler.restore(savedInstanceState)

            // onSaveInstanceState always writes both keys, even with null values, so state saved
            // by this activity always restores castingStartedTime.
            if (savedInstanceState.containsKey("programme") && savedInstanceState.containsKey("requested_time")) {
                castingStartedTime =
                    savedInstanceState.getSerializable("casting_started_time") as DateTime?
            } else {
                castingStartedTime = cetNowTime()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_alt_home, menu)

        // set cast button
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_item)
        val mediaRouteActionProvider =
            MenuItemCompat.getActionProvider(castMenuItem!!) as MediaRouteActionProvider
        mediaSelector?.let { mediaRouteActionProvider.setRouteSelector(it) }
        mediaRouteActionProvider.dialogFactory = ChromecastRouteDialogFactory()

        return true
    }

    /**
     * Local playback stops so that only the device plays, and the device starts at the timeline's
     * current programme time.
     */
    public override fun onCastSessionConnected(session: CastSession) {
        // disable local player.
        playerController.releasePlayer()
        //cast the current programme and time
        castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
    }

    /**
     * applyChannel compares the remote title with the channel name, so a resumed session that is
     * already playing this channel is not restarted.
     */
    public override fun onCastSessionResumed(session: CastSession) {
        // disable local player.
        playerController.releasePlayer()
        applyChannel(channel)
    }

    /**
     * The view is shown again and the player re-created before the URL request, whose answer
     * arrives in onPlayLinkResponse.
     */
    public override fun onCastSessionDisconnected(session: CastSession) {
        // play locally again once casting is disconnected.
        binding.altHomePlayerView.visibility = View.VISIBLE
        playerController.initializePlayer(channel, prefs.isMuted)
        playUrlViewModel.getStreamUrl(false, channel?.id, timelineHandler.currentProgrammeTime)
        refreshFragments()
    }

    override fun onDestroy() {
        super.onDestroy()
        activeFragment = null
        castMenuItem = null
    }

    /**
     * Loading and error results are ignored.
     */
    override fun onEpgProgrammeResponse(response: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>) {
        when (response) {
            is DataResource.Loading -> {
            }

            is DataResource.Error, is DataResource.UnknownError -> {
            }

            is DataResource.Success -> {
                // only for the current channel.
                if (channel?.id == response.body.second.id) {
                    // Responses whose channel id differs from the current channel's are discarded,
                    // so a late answer for a previous channel cannot overwrite state.
                    if (keepProgramme) {
                        //we ignore and keep the published programme.
                        programme = programme
                        keepProgramme = false
                    } else {
                        requestedTime = cetNowTime()
                        // Without a kept programme, requestedTime becomes now and the programme
                        // becomes the cache's current one.
                        programme = response.body.first.epgCacheEntry.currentProgramme
                    }
                    epgCache = response.body.first.epgCacheEntry

                    // With no programme the guide is swapped for the channel list, but
                    // prefs.isEpgMode is not changed.
                    if (programme == null) {
                        // if on EPG then change the fragment
                        if (activeFragment is EpgFragment) {
                            activeFragment = ChannelsFragment.newInstance(channel, searchQuery)
                            showFragment(activeFragment)
                        }
                    } else {
                        timelineHandler.setTimesForProgramme(programme, requestedTime)
                    }

                    // refresh the values
                    refreshFragments()

                    updateProgressBar()
                }
            }
        }
    }

    /**
     * Only the active fragment's type is updated; any other fragment type is left as it is.
     */
    internal fun refreshFragments() {
        if (activeFragment is EpgFragment) {
            (activeFragment as? EpgFragment)?.updatePosition(channel, programme)
        }

        if (activeFragment is ChannelsFragment) {
            (activeFragment as? ChannelsFragment)?.updateListFor(channel)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.

        binding.navView.setCheckedItem(R.id.menu_tv)

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_logout -> {
                // The dialog is stored in the dialog property. Its positive button uses an
                // AltHomeDismissListener built with this activity and 1.
                val dialog =
                    AlertDialog.Builder(this).setTitle(getString(R.string.info_text))
                        .setMessage(getString(R.string.logout_message))
                        .setPositiveButton(getText(R.string.logout_text), AltHomeDismissListener(this, 1))
                        .setNegativeButton(getString(R.string.cancel_text)) { dialog, _ -> dialog.dismiss() }
                        .create()
                dialog.dismiss()
                dialog.show()
                this.dialog = dialog
            }
            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
                .show(supportFragmentManager, "storeInfoDialogFragment")
            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
        }
        return true
    }

    override fun onPause() {
        // Stopping the timer prevents updateUi ticks while the activity is paused; onResume
        // creates a new timer and applies the channel again.
        super.onPause()

        updateTimer?.stopAndClean()
        updateTimer = null
        playerController.releasePlayer()
    }

    // plays the link, either locally or on the cast device.
    public override fun onPlayWithUrl(streamUrl: String?) {
        // While casting, the local view is hidden and the URL is sent to the device; otherwise it
        // plays locally with the saved mute setting.
        if (castingAndConnected) {
            binding.altHomePlayerView.visibility = View.GONE
            castProgrammeWithUrl(channel, programme, streamUrl)
            refreshFragments()
        } else {
            playerController.playWith(streamUrl, prefs.isMuted)
        }
    }

    // after the link is received for the channel, play it.
    override fun onPlayLinkResponse(response: DataResource<PlayChannelSuccess, ResourceError>) {
        when (response) {
            is DataResource.Loading -> { }

            is DataResource.Error -> {
                // Error results show their message in a dialog kept in the dialog property;
                // UnknownError is only logged.
                val dialog =
                    DialogManager.showError(this, response.body?.message) { dialog, _ -> dialog.dismiss() }
                this.dialog = dialog
            }

            is DataResource.UnknownError -> {
                Timber.d("NetworkError")
            }

            is DataResource.Success -> {
                // A success body can still carry an error, which is shown the same way as an Error
                // result.
                if (response.body?.error != null) {
                    val errorDialog =
                        DialogManager.showError(this, response.body?.error?.message) { dlg, _ -> dlg.dismiss() }
                    this.dialog = errorDialog
                } else {
                    // an empty stream url means the subscription has expired
                    val expiredSubtitle =
                        if (response.body.playUrlResponse.streamUrl == "") getString(R.string.subscription_expired) else null

                    if (expiredSubtitle != null) {
                        // The expiry dialog cannot be cancelled and is skipped while finishing.
                        // Its button opens account management.
                        if (!isFinishing) {
                            AlertDialog.Builder(this)
                                .setMessage(expiredSubtitle)
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.go_to_my_account)) { dialog, _ ->
                                    dialog.dismiss()
                                    openAccountManagementMenu()
                                }.show()
                        }
                    } else {
                        // EPG loading starts only after a usable URL. The timeline gets the play
                        // data together with requestedTime, which may come from an activity
                        // result.
                        epgViewModel.getEpgFor(channel, false)
                        timelineHandler.onPlayDataApiResponse(channel, response.body, requestedTime)
                    }
                }
            }
        }
    }

    // start the player and cast if possible
    override fun onResume() {

        super.onResume()

        binding.navView.setCheckedItem(R.id.menu_tv)

        // A known channel plays right away; otherwise channel groups are requested with
        // prefs.adultAllowed, 0 and 1, and the result goes to the groups observer.
        if (channel != null) {
            applyChannel(channel)
        } else {
            channelGroupsViewModel.getChannelsBy(prefs.adultAllowed, 0, 1)
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // force updating the icon.
        updateMuteIcon(prefs.isMuted)
        // The first tick runs immediately, then every 1000 ms. The task runs on the timer's
        // thread, so runOnUiThread moves updateUi onto the main thread before it touches views.
        updateTimer = Timer()
        updateTimer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    // progress updated every second.
                    runOnUiThread { updateUi() }
                }
            },
            0,
            1000,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These are the keys onCreate reads back. requested_time stores the timeline's current
        // programme time, not the requestedTime field.
        outState.putParcelable("channel", channel)
        outState.putParcelable("programme", programme)
        outState.putParcelable("group", group)
        outState.putSerializable("requested_time", timelineHandler.currentProgrammeTime)
        outState.putSerializable("casting_started_time", castingStartedTime)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reached from a PlayFrom timeline action; startPlayback decides between casting and local
     * playback.
     */
    public override fun onPlayChannel(skipTime: DateTime?) {
        startPlayback(skipTime)
    }

    /**
     * Overrides the group taken from extras or saved state; it is used by later navigation and
     * favourite updates.
     */
    fun setGroup(group: ChannelGroup) { this.group = group }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
