/*
 * A fullscreen player screen for one channel of a channel group, which plays either through a
 * local player controller or through a cast session. A stream URL request is answered in
 * onPlayLinkResponse and handed to timelineHandler. That handler calls back with PlayFrom, which
 * requests a new URL through startPlayback, or with PlayProgrammeOnCurrentStream, which reuses a
 * URL through onPlayWithUrl. An EPG answer fills epgCacheEntry, and a one-second timer redraws the
 * programme texts and progress from it. Overlay, list, top-bar and bottom-sheet controls all feed
 * back into the shared channel, programme and epgCacheEntry fields. When the screen is opened with
 * a channel id and EPG id, these are resolved only after the channel groups and that channel's EPG
 * have loaded.
 */
package com.zenvelio.iptv.front.channels

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.channels.landscape.AddToFavourites
import com.zenvelio.iptv.front.channels.landscape.ChannelControlsEpgView
import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenViewDelegate
import com.zenvelio.iptv.front.channels.landscape.ClickOnChannel
import com.zenvelio.iptv.front.channels.landscape.ClickOnProgramme
import com.zenvelio.iptv.front.channels.landscape.GoLive
import com.zenvelio.iptv.front.channels.landscape.Mute
import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.channels.landscape.PlayerListDelegate
import com.zenvelio.iptv.front.channels.landscape.SetChannelsAndUpdate
import com.zenvelio.iptv.front.channels.landscape.SetEpgAndUpdate
import com.zenvelio.iptv.front.channels.landscape.SetProgramme
import com.zenvelio.iptv.front.channels.landscape.SwipeAction
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hideSystemUI
import com.zenvelio.iptv.shared.utils.stopAndClean
import com.zenvelio.iptv.utils.showToastForChannel
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import unnamed.ChannelPlayerObserver
import unnamed.ChannelPlayerObserver2
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction

/**
 * Also acts as the callback for the bottom-sheet controls, which is attached with attachCallback
 * in onCreate.
 */
class ChannelPlayerActivity : ChannelCastAwareActivity(), ChannelControlsEpgView.ControlsCallback {
    /**
     * Read from the "full_screen" extra. When it is set, the screen is locked to landscape, and
     * rotating to portrait does not close it.
     */
    private var fullScreenExtra = false
    /**
     * Holds the value returned by toggleControls when the bottom sheet hid the overlay controls,
     * so that collapsing the sheet toggles them back only in that case.
     */
    private var controlsToggled = false

    /**
     * Set by resumeRunnable once playback has stayed paused for 20 seconds. The next play, or a
     * GoLive action, then restarts the stream rather than just resuming the player.
     */
    private var resumeFromPause = false
    private val resumeAction: () -> Unit = {
        resumeFromPause = true
    }
    private val resumeRunnable = Runnable { resumeAction() }

    /**
     * Set only on the path where the screen is opened or re-targeted by channel id. It is cleared
     * in onPause, and in onBackPressed on that path. While it is non-null, EPG answers select the
     * programme from epgIdExtra, and back navigates to the main screen.
     */
    internal var channelIdExtra: Int? = null
    internal var keepControlsVisible = false
    internal var previousProgramme: ChannelEpgProgramme? = null
    private var epgIdExtra: Int? = null
    /**
     * The start time taken from the "requested_time" extra. It is also passed to timelineHandler
     * with every successful play-URL answer.
     */
    private var requestedTime: DateTime? = null
    /**
     * EPG of the current channel. It is cleared whenever the channel changes, so programme lookups
     * never read another channel's schedule; a null or empty entry makes updateProgrammeUi fetch
     * the EPG again.
     */
    private var epgCacheEntry: EpgCacheEntry? = null

    internal var channelGroup: ChannelGroup? = null

    /**
     * Starts at the creation time and is then overwritten on every tick of updateView with the
     * stream start time. It is written to the saved state under "casting_started_time".
     */
    private var castingStartedTime: DateTime? = cetNowTime()

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // NO OP
            }

            // Expanding the sheet hides the overlay controls once and marks the sheet's button as
            // shown. Collapsing it restores the controls only if the expand step hid them.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.bottomSheetControls.setShowHideButton(true)
                    if (!controlsToggled) {
                        controlsToggled = fullScreenViewDelegate?.toggleControls(false) ?: false
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.bottomSheetControls.setShowHideButton(false)
                    if (controlsToggled) {
                        controlsToggled = fullScreenViewDelegate?.toggleControls(true) ?: false
                    }
                }
            }
        }

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    internal var fullScreenViewDelegate: ChannelFullScreenViewDelegate? = null
    internal var playerListDelegate: PlayerListDelegate? = null

    /**
     * Inflated first in onCreate, because the player controller and every delegate bind to its
     * views.
     */
    internal lateinit var binding: ChannelFullscreenPlayerLayoutBinding

    private lateinit var channelPlayerController: ChannelPlayerController

    /**
     * A one-shot timer that hides the overlay controls three seconds after it is created in
     * updateControlViews.
     */
    private var hideTimer: Timer? = null
    /**
     * A repeating timer that runs updateView once per second on the UI thread.
     */
    private var updateTimer: Timer? = null
    /**
     * Built lazily on the main looper; it only runs the 20-second pause runnable.
     */
    private val mainHandler: Handler by lazy { Handler(this.mainLooper) }

    companion object

    /**
     * When casting, the local player is released. The programme is cast again only if the title in
     * the receiver's metadata differs from the channel name, so an already playing cast of this
     * channel is not restarted. When not casting, local playback starts from the timeline's
     * current programme time.
     */
    private fun setCastingState(casting: Boolean) {
        if (casting) {
            channelPlayerController.releasePlayer()
            val metaData = castSession?.remoteMediaClient?.mediaInfo?.metadata
            if (channel?.name != metaData?.getString(MediaMetadata.KEY_TITLE)) {
                castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
            }
            updateProgrammeUi(programme)
            Timber.e("show $programme")
        } else {
            startPlayback(timelineHandler.currentProgrammeTime)
        }
    }

    /**
     * Reads the activity's programme field; p only decides whether that field is first replaced by
     * the cache's current programme. Example: with p null and a loaded cache, the programme
     * running now is chosen, its start and end go to timelineHandler, and the list, top bar and
     * data list are refreshed.
     */
    private fun updateProgrammeUi(p: ChannelEpgProgramme?) {
        // isEmpty() != false is true both for an empty entry and for a null one, so a missing
        // cache also triggers an EPG request instead of a UI update.
        if (epgCacheEntry?.isEmpty() != false) {
            epgViewModel.getEpgFor(channel, false)
        } else {
            if (p == null) {
                programme = epgCacheEntry?.currentProgramme
                Timber.e(programme.toString())
            }
            timelineHandler.setTimesForProgramme(programme)
            playerListDelegate?.updateEpgForCurrentChannel(channel, programme, epgCacheEntry)
            binding.playerLocalTopControls.update(channel)
            binding.playerLocalTopControls.setProgrammeText(
                epgCacheEntry,
                programme,
                true,
                channel?.epgProvided == true
            )
            // The data list is only ever made visible here, never hidden.
            if (programme != null) {
                binding.playerDataList.visibility = View.VISIBLE
            }
        }
    }

    // refreshes the programme texts and the progress, moving on to the next programme when one ends
    internal fun updateView() {
        if (!isDestroyed && !isFinishing && channel != null) {
            binding.playerLocalTopControls.update(channel)
            // Channels without EPG show no programme: the field is cleared and both the top bar
            // and the bottom sheet get null.
            if (channel?.epgProvided == false) {
                programme = null
                binding.playerLocalTopControls.setProgrammeText(
                    null,
                    null,
                    false,
                    channel?.epgProvided == true
                )
                binding.bottomSheetControls.setProgramme(null, channel)
            } else {
                // Progress counts only while a stream start time and a programme are known and
                // either the local player or the cast player is playing; otherwise it is 0. For
                // example, a paused local player gives 0, so no programme change can fire.
                var progressInSeconds =
                    if (channelPlayerController.isPlaying() &&
                        timelineHandler.streamStartTime != null && programme != null
                    ) {
                        timelineHandler.progressInSeconds
                    } else {
                        0
                    }
                if (castPlayer?.isPlaying == true &&
                    timelineHandler.streamStartTime != null && programme != null
                ) {
                    progressInSeconds = timelineHandler.progressInSeconds
                }
                val programmeDurationInSeconds = timelineHandler.programmeDurationInSeconds
                // The move to the next programme fires on the first tick where progress reaches the
                // duration. The next programme then gets its own times, and the text and
                // progress below are redrawn for it on the same tick.
                if (programmeDurationInSeconds != null && progressInSeconds >= programmeDurationInSeconds) {
                    programme = epgCacheEntry?.getNextProgramme(programme)
                    Timber.e(programme.toString())
                    updateProgrammeUi(programme)
                    timelineHandler.setTimesForProgramme(programme)
                }
                binding.playerLocalTopControls.setProgrammeText(
                    epgCacheEntry,
                    programme,
                    true,
                    channel?.epgProvided == true
                )
                binding.bottomSheetControls.apply {
                    setProgramme(programme, channel)
                    updateProgress(progressInSeconds)
                }
                // Updated on every tick, so the value saved in onSaveInstanceState follows the
                // stream currently shown.
                castingStartedTime = timelineHandler.streamStartTime
            }
        }
    }

    /**
     * The local player is released so only the receiver plays, then the current programme is cast
     * from the timeline's current position.
     */
    override fun onCastSessionConnected(session: CastSession) {
        channelPlayerController.releasePlayer()
        castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
    }

    /**
     * Local playback is rebuilt with the saved mute setting, and a new URL is requested for the
     * same timeline position so it continues where the cast stopped.
     */
    override fun onCastSessionDisconnected(session: CastSession) {
        binding.playerLocalView.visibility = View.VISIBLE
        channelPlayerController.initializePlayer(channel, prefs.isMuted)
        playUrlViewModel.getStreamUrl(false, channel?.id, timelineHandler.currentProgrammeTime)
    }

    override fun onCastSessionResumed(session: CastSession) {
        channelPlayerController.releasePlayer()
        setCastingState(true)
    }

    /**
     * Rotating to portrait leaves the screen through onBackPressed, which returns the result or
     * navigates away, unless the screen was opened with the fullscreen extra.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !fullScreenExtra) {
            this.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.e("on create")
        binding = ChannelFullscreenPlayerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        binding.playerLocalView.setResizeMode(resizeMode)

        // The controller reports player events back. ShowPlayButton updates the play/pause button,
        // and ToggleControls shows the overlay controls.
        channelPlayerController = ChannelPlayerController(binding.playerLocalView, exoHelper) {
            when (it) {
                is ChannelPlayerAction.ShowPlayButton -> {
                    binding.bottomSheetControls.handlePlayPauseButton(it.show)
                }

                is ChannelPlayerAction.ToggleControls -> {
                    fullScreenViewDelegate?.toggleControls(true)
                }
            }
        }
        // Registered as a lifecycle observer, so the controller follows the activity's lifecycle
        // events.
        this.lifecycle.addObserver(channelPlayerController)

        channelUpdateViewModel.channelGroups.observe(this, ChannelPlayerObserver(this, 0))

        playUrlViewModel.playUrl.observe(
            this
        ) {
            this.onPlayLinkResponse(it)
        }

        epgViewModel.epgProgramme.observe(
            this
        ) {
            this.onEpgProgrammeResponse(it)
        }

        // Must exist before the extras are read, because the requested time is stored into its
        // skipTime straight away.
        timelineHandler =
            TimelineHandler {
                when (it) {
                    is TimelineAction.PlayFrom -> {
                        Timber.e("play on new url")
                        onPlayChannel(it.skipTime)
                    }
                    is TimelineAction.PlayProgrammeOnCurrentStream -> {
                        Timber.e("play on stream url")
                        onPlayWithUrl(it.streamUrl)
                    }
                }
            }
        this.lifecycle.addObserver(timelineHandler)

        // Intent extras provide the group, channel, programme and start time. When the channel
        // extra is absent, getInt gives 0 for any missing channel_id or epg_id key.
        intent?.extras?.let {
            channelGroup = it.getParcelable("group")
            channel = it.getParcelable("channel")
            programme = it.getParcelable("programme")
            requestedTime = it.getSerializable("requested_time") as DateTime?
            timelineHandler.skipTime = requestedTime
            it.remove("channel")
            it.remove("programme")
            it.remove("requested_time")
            fullScreenExtra = it.getBoolean("full_screen")
            if (fullScreenExtra) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
            if (channel == null) {
                channelIdExtra = it.getInt("channel_id")
                epgIdExtra = it.getInt("epg_id")
                it.remove("channel_id")
                it.remove("epg_id")
            }
        }
        // A recreated activity takes its channel and programme from the saved state, so they
        // override the values read from the extras.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("channel")) {
                channel = savedInstanceState.getParcelable("channel")
            }
            if (savedInstanceState.containsKey("programme")) {
                programme = savedInstanceState.getParcelable("programme")
            }
            // casting_started_time is restored only when both the programme and requested_time
            // keys were saved.
            if (savedInstanceState.containsKey("programme") &&
                savedInstanceState.containsKey("requested_time")
            ) {
                castingStartedTime =
                    savedInstanceState.getSerializable(
                        "casting_started_time"
                    ) as DateTime?
            }
            timelineHandler.restore(savedInstanceState)
        }
        // A channel id of -1 with no channel object leaves nothing to play, so the screen is
        // closed.
        if (channelIdExtra == -1 && channel == null) {
            finish()
        }

        // no session yet: remember the requested channel and programme, then log in
        if (prefs.sid.isEmpty()) {
            // The ids are stored only when both are present and not -1;
            // prefs.isStartedFromNotification marks that they should be used after login.
            if (channelIdExtra != null && channelIdExtra != -1 && epgIdExtra != null &&
                epgIdExtra != -1
            ) {
                prefs.channelId = channelIdExtra!!
                prefs.epgId = epgIdExtra!!
                prefs.isStartedFromNotification = true
            }
            Navigation.navigateToLoaderActivity(this, LoaderActivity.LoaderMode.LOGIN)
        }

        // Both delegates are lifecycle observers bound to the same binding and the same starting
        // channel. Overlay gestures arrive in reactToOverlayControls and list clicks in
        // reactToListControls.
        fullScreenViewDelegate =
            ChannelFullScreenViewDelegate(::reactToOverlayControls)
        this.lifecycle.addObserver(fullScreenViewDelegate!!)
        fullScreenViewDelegate?.bind(binding, channel)

        playerListDelegate =
            PlayerListDelegate(::reactToListControls)
        this.lifecycle.addObserver(playerListDelegate!!)
        playerListDelegate?.bind(binding, channel)

        // The sheet starts with the callback that keeps the overlay controls and the show/hide
        // button in step with its state.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetControls)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        binding.bottomSheetControls.attachCallback(this)

        // Without a group, an empty list is passed.
        playerListDelegate?.updateChannelList(channel, channelGroup?.channels ?: emptyList())

        // The EPG list is shown at once only if the saved mode is EPG and this channel has EPG;
        // otherwise the channel list stays.
        if (prefs.isEpgMode && channel?.epgProvided == true) {
            playerListDelegate?.setEpgListAndShow(programme)
        }

        // A programme passed in or restored sets the timeline bounds and the bottom sheet before
        // any EPG arrives.
        if (programme != null) {
            timelineHandler.setTimesForProgramme(programme)
            binding.bottomSheetControls.setProgramme(programme, channel)
        }
        // Without a channel id, the EPG of the known channel is requested directly.
        if (channelIdExtra == null) {
            epgViewModel.getEpgFor(channel, false)
        } else {
            // Notification path: the channel is looked up by its id in the first group; if it is
            // missing, the unsupported-location dialog is shown.
            channelGroupsViewModel.groups.observe(this, ChannelPlayerObserver2(this, 1))
        }
        binding.playerLocalTopControls.apply {
            // The switch is given the opposite of whether EPG mode is active for this channel.
            val epgControlNeedToShown = prefs.isEpgMode && channel?.epgProvided == true
            updateChannelEpgSwitch(!epgControlNeedToShown)
            update(channel)
            updateChannelMuteSwitch(prefs.isMuted)
            bind(::reactToTopControls)
        }
    }

    /**
     * A swipe asks the list delegate for the neighbouring position, falling back to 0, and
     * switches only when that gives a different channel. An offset action seeks to its seconds
     * plus the current bar progress: progress 600 and seconds 30 call playWithOffset(630).
     */
    internal fun reactToOverlayControls(it: FullScreenAction) {
        if (it is SwipeAction) {
            val nextPosition =
                playerListDelegate?.getNextPosition(
                    channel,
                    it.swipeUp
                ) ?: 0
            val newChannel = playerListDelegate?.getNextChannel(nextPosition)
            if (channel != newChannel) {
                switchToChannel(newChannel, nextPosition)
            }
        } else if (it is PlayWithOffsetAction) {
            val offset = it.seconds + binding.bottomSheetControls.getProgress()
            timelineHandler.playWithOffset(offset)
        }
    }

    /**
     * A channel click switches to that channel and its list position. A programme click plays that
     * programme of the clicked channel.
     */
    internal fun reactToListControls(it: FullScreenAction) {
        if (it is ClickOnChannel) {
            switchToChannel(it.channel, it.position)
        } else if (it is ClickOnProgramme) {
            playProgramme(it.channel, it.programme)
        }
    }

    internal fun reactToTopControls(it: FullScreenAction) {
        when (it) {
            is SetEpgAndUpdate -> {
                // EPG mode is stored only for channels that have EPG. Otherwise the switch is set
                // back to the channel side and a message is shown.
                if (channel?.epgProvided == true) {
                    prefs.isEpgMode = true
                    playerListDelegate?.setEpgListAndShow(programme)
                    binding.playerLocalTopControls.updateChannelEpgSwitch(false)
                } else {
                    binding.playerLocalTopControls.updateChannelEpgSwitch(true)
                    showMessage(getString(R.string.epg_not_available_text))
                }
            }
            is SetChannelsAndUpdate -> {
                prefs.isEpgMode = false
                playerListDelegate?.setChannelsAdapterAndScrollToSelectedChannel()
            }

            is AddToFavourites -> {
                // The copy is taken before the local flag is flipped, so the view model gets the
                // channel with its favourite state from before the click.
                val copyChannel = channel?.copy()
                channelUpdateViewModel.updateFavorite(copyChannel, channelGroup, true)
                channel?.favorite = !(channel?.favorite == true)
            }

            is SetProgramme -> {
                if (it.programme == null) {
                    binding.bottomSheetControls.setProgramme(null, null)
                } else {
                    binding.bottomSheetControls.setProgramme(it.programme, channel)
                }
            }

            is Mute -> {
                if (castingAndConnected) {
                    // Acts as a toggle: muted becomes true exactly when the volume is not 0. For
                    // example, volume 1.0 gives muted true, and volume 0 gives false, which
                    // unmutes. The cast volume is checked while casting, otherwise the local
                    // player's.
                    prefs.isMuted = volume != 0f
                    muteVolume(prefs.isMuted)
                } else {
                    prefs.isMuted = channelPlayerController.getVolume() != 0f
                    channelPlayerController.muteVolume(prefs.isMuted)
                }
                binding.playerLocalTopControls.updateChannelMuteSwitch(prefs.isMuted)
            }

            is GoLive -> {
                // After a long pause the channel is started again through switchToChannel at its
                // list position. Otherwise the timeline jumps live to the programme the cache
                // marks as current.
                if (resumeFromPause) {
                    switchToChannel(
                        channel,
                        playerListDelegate?.getChannelPosition(channel)
                    )
                } else {
                    programme = epgCacheEntry?.currentProgramme
                    playerListDelegate?.setEpgListAndShow(programme)
                    timelineHandler.playLive(programme)
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The other three fields are cleared inside also, before fullScreenViewDelegate is set to
        // the null it returns.
        fullScreenViewDelegate =
            null.also {
                playerListDelegate = null
                bottomSheetBehavior = null
                epgCacheEntry = null
            }
    }

    /**
     * A success replaces the cache and always ends in updateProgrammeUi. On the id path,
     * epgIdExtra picks the programme first. An error clears the cache and falls back to the
     * channel list with position -1.
     */
    override fun onEpgProgrammeResponse(syncData: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>) {
        when (syncData) {
            is DataResource.Success -> {
                epgCacheEntry = syncData.body.first.epgCacheEntry
                // Example: a programme that ends after now is still on air, so the channel list is
                // shown and live playback starts. A programme that has ended is played back in EPG
                // mode. An id that is not in the EPG also leads to live playback.
                if (channelIdExtra != null && epgIdExtra != null) {
                    programme = epgCacheEntry?.findProgrammeWith(epgIdExtra!!.toLong())
                    if (programme != null) {
                        if (programme!!.endInDateTime.isAfterNow) {
                            binding.playerLocalTopControls.update(channel)
                            binding.playerLocalTopControls.updateChannelEpgSwitch(true)
                            playerListDelegate?.switchToChannelList(
                                channel,
                                playerListDelegate?.getChannelPosition(channel) ?: -1
                            )
                            fullScreenViewDelegate?.toggleControls(true)
                            startPlayback(cetNowTime())
                        } else {
                            prefs.isEpgMode = true
                            playProgramme(channel!!, programme!!)
                        }
                    } else {
                        binding.playerLocalTopControls.update(channel)
                        binding.playerLocalTopControls.updateChannelEpgSwitch(true)
                        playerListDelegate?.switchToChannelList(
                            channel,
                            playerListDelegate?.getChannelPosition(channel) ?: -1
                        )
                        fullScreenViewDelegate?.toggleControls(true)
                        startPlayback(cetNowTime())
                    }
                }
                updateProgrammeUi(programme)
            }
            is DataResource.Error, is DataResource.UnknownError -> {
                epgCacheEntry = null
                playerListDelegate?.switchToChannelList(channel, -1)
                binding.playerLocalTopControls.updateChannelEpgSwitch(true)
            }
            is DataResource.Loading -> {}
        }
    }

    /**
     * A new id is resolved only inside the group already loaded. An unknown channel shows the
     * unsupported-location dialog and clears both ids.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.e("new intent")
        intent?.extras?.let {
            channelIdExtra = it.getInt("channel_id")
            epgIdExtra = it.getInt("epg_id")
            it.remove("channel_id")
            it.remove("epg_id")
        }
        val requestedChannel = channelGroup?.channels?.firstOrNull { it.id == channelIdExtra }
        if (requestedChannel == null) {
            channelIdExtra = null
            epgIdExtra = null
            DialogManager.showLocationUnsupportedDialog(this) {}
            return
        }
        // For a different channel, state is reset and the EPG is requested. The ids stay set, so
        // onEpgProgrammeResponse selects the programme when that answer arrives.
        if (channel == null || requestedChannel.id != channel?.id) {
            channel = requestedChannel
            epgCacheEntry = null
            programme = null
            playerListDelegate?.updateChannelList(channel, channelGroup?.channels ?: emptyList())
            epgViewModel.getEpgFor(channel, false)
            return
        }
        // For the same channel, there is nothing to do without a loaded EPG or an EPG id, or when
        // the programme already playing has that content id.
        if (epgCacheEntry == null || epgIdExtra == null) return
        if (programme?.contentId != null && programme?.contentId == epgIdExtra!!.toLong()) return
        programme = epgCacheEntry?.findProgrammeWith(epgIdExtra!!.toLong())

        if (programme != null) {
            if (programme!!.endInDateTime.isAfterNow) {
                binding.playerLocalTopControls.update(channel)
                binding.playerLocalTopControls.updateChannelEpgSwitch(true)
                playerListDelegate?.switchToChannelList(
                    channel,
                    playerListDelegate?.getChannelPosition(channel) ?: -1
                )
                fullScreenViewDelegate?.toggleControls(true)
                startPlayback(cetNowTime())
            } else {
                prefs.isEpgMode = true
                playProgramme(channel!!, programme!!)
            }
        } else {
            binding.playerLocalTopControls.update(channel)
            binding.playerLocalTopControls.updateChannelEpgSwitch(true)
            playerListDelegate?.switchToChannelList(
                channel,
                playerListDelegate?.getChannelPosition(channel) ?: -1
            )
            fullScreenViewDelegate?.toggleControls(true)
            startPlayback(cetNowTime())
        }
    }

    /**
     * Stops the timers; clearing the ids means later EPG answers no longer apply the requested
     * programme, and back returns a result.
     */
    override fun onPause() {
        super.onPause()
        updateProgressAndShows(false)
        updateControlViews(false)
        channelIdExtra = null
        epgIdExtra = null
    }

    /**
     * A success that carries an error shows an error dialog whose button logs out. An empty stream
     * URL shows the subscription dialog. Only a valid URL reaches the timeline, which then drives
     * playback through its callbacks.
     */
    override fun onPlayLinkResponse(response: DataResource<PlayChannelSuccess, ResourceError>) {
        when (response) {
            is DataResource.Success -> {
                if (response.body.error != null) {
                    dialog =
                        DialogManager.showError(
                            this,
                            response.body.error?.message
                        ) { _, _ -> callLogout() }
                } else if (response.body.playUrlResponse.streamUrl == "") {
                    showSubscriptionExpired()
                } else {
                    timelineHandler.onPlayDataApiResponse(channel, response.body, requestedTime)
                    updateProgrammeUi(programme)
                }
            }
            is DataResource.Error -> {
                // The repository turns the server's expired-package answer (error, empty URL) into
                // an Error: it gets the subscription dialog, not the logout one.
                if (response.body?.messageCode == ErrorCode.PACKAGE_EXPIRED) {
                    showSubscriptionExpired()
                } else {
                    dialog =
                        DialogManager.showError(
                            this,
                            response.body?.message
                        ) { _, _ -> callLogout() }
                }
            }
            is DataResource.UnknownError -> {
                // An unknown error shows a dialog without the logout action.
                dialog = DialogManager.showError(this, response.error?.message)
            }
            is DataResource.Loading -> {}
        }
    }

    /**
     * Skipped while finishing, so no dialog is attached to a closing window. The dialog cannot be
     * cancelled, and its only button opens account management.
     */
    private fun showSubscriptionExpired() {
        if (isFinishing) return
        dialog =
            AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.subscription_expired))
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.go_to_my_account)
                ) { _, _ -> openAccountManagementMenu() }
                .show()
    }

    /**
     * Plays a URL the timeline already has, without a new request: it is cast with the overlay
     * controls shown and the local view hidden, or played locally with the saved mute setting.
     */
    override fun onPlayWithUrl(streamUrl: String?) {
        if (castingAndConnected) {
            binding.playerLocalView.visibility = View.GONE
            fullScreenViewDelegate?.toggleControls(true)
            castProgrammeWithUrl(channel, programme, streamUrl)
        } else {
            channelPlayerController.playWith(streamUrl, prefs.isMuted)
        }
    }

    /**
     * Casting sends the start time to the receiver. Locally, the player is reset and a URL for
     * that time is requested; playback continues in onPlayLinkResponse.
     */
    private fun startPlayback(startTime: DateTime?) {
        if (castingAndConnected) {
            binding.playerLocalView.visibility = View.GONE
            fullScreenViewDelegate?.toggleControls(true)
            castProgramme(channel, programme, startTime)
        } else {
            channelPlayerController.initializePlayer(channel, prefs.isMuted)
            playUrlViewModel.getStreamUrl(false, channel?.id, startTime)
        }
    }

    /**
     * Programme and cache are cleared before the EPG request, so ticks until the answer arrives do
     * not show the previous channel's schedule. The channel then restarts live from the current
     * time.
     */
    private fun switchToChannel(
        channel: Channel?,
        position: Int?
    ) {
        this.channel = channel
        programme = null
        epgCacheEntry = null
        // A null position becomes -1.
        val position = position ?: -1
        binding.playerLocalTopControls.update(channel)
        binding.playerLocalTopControls.updateChannelEpgSwitch(true)
        showToastForChannel(channel?.name)
        playerListDelegate?.switchToChannelList(channel, position)
        fullScreenViewDelegate?.toggleControls(true)
        epgViewModel.getEpgFor(channel, false)
        startPlayback(cetNowTime())
    }

    /**
     * Puts the top bar and list into EPG view for the programme, then lets the timeline start it;
     * the URL request or reuse comes back through the timeline callbacks.
     */
    private fun playProgramme(
        channel: Channel,
        programme: ChannelEpgProgramme
    ) {
        this.channel = channel
        this.programme = programme
        binding.playerLocalTopControls.updateChannelEpgSwitch(false)
        playerListDelegate?.setEpgListAndShow(programme)
        timelineHandler.playProgramme(programme)
    }

    override fun onResume() {
        super.onResume()
        // With a channel, playback is restarted in the mode that matches whether a cast session is
        // connected. Without one, the channel groups are loaded so a channel can be found.
        if (channel != null) {
            setCastingState(castingAndConnected)
        } else {
            channelGroupsViewModel.getChannelsBy(prefs.adultAllowed, 0, 1)
        }
        updateProgressAndShows(true)
        updateControlViews(true)
    }

    /**
     * onCreate reads back "channel", "programme" and "casting_started_time", and also passes the
     * bundle to timelineHandler.restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("channel", channel)
        outState.putParcelable("group", channelGroup)
        outState.putParcelable("programme", programme)
        outState.putSerializable("requested_time", timelineHandler.currentProgrammeTime)
        outState.putSerializable("casting_started_time", castingStartedTime)
        outState.putInt("progress_seconds", binding.bottomSheetControls.getProgress())
        super.onSaveInstanceState(outState)
    }

    /**
     * Restarts the timers halted by stopUpdates and seeks to the released position. If the
     * timeline reports that the requested date is outside start and now, the bar is reset to the
     * current progress.
     */
    override fun onStopTrackingTouch(progressedSeconds: Int?) {
        updateControlViews(true)
        updateProgressAndShows(true)
        progressedSeconds?.let {
            timelineHandler.playWithOffset(it)
        }
        if (timelineHandler.isRequestedDateOutsideStartAndNow()) {
            binding.bottomSheetControls.resetToCurrentProgress()
        }
    }

    override fun stopUpdates() {
        updateControlViews(false)
        updateProgressAndShows(false)
    }

    override fun closeEpgDetails() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Only the button follows the cast player's play state; the integer state is not used.
     */
    override fun onCastPlayPause(
        playing: Boolean,
        state: Int
    ) {
        binding.bottomSheetControls.handlePlayPauseButton(playing)
    }

    /**
     * Resuming after resumeFromPause has been set goes through the timeline's pause time instead
     * of the player. Example: paused at 20:00:00, the flag is set at 20:00:20, so playing at
     * 20:00:30 calls playWithPauseTime. Pausing records the time and arms that 20-second runnable,
     * and playing cancels it.
     */
    override fun handlePlayPause(isPlaying: Boolean) {
        updateProgressAndShows(isPlaying)
        if (resumeFromPause && isPlaying) {
            resumeFromPause = false
            timelineHandler.playWithPauseTime()
        } else {
            if (castingAndConnected) {
                castPlayer?.playWhenReady = isPlaying
            } else {
                channelPlayerController.handlePlayPause(isPlaying)
            }
        }
        if (isPlaying) {
            timelineHandler.pauseTime = null
            mainHandler.removeCallbacks(resumeRunnable)
        } else {
            timelineHandler.pauseTime = cetNowTime()
            mainHandler.postDelayed(resumeRunnable, 20 * 1000L)
        }
    }

    override fun onPlayChannel(skipTime: DateTime?) {
        startPlayback(skipTime)
    }

    override fun onExitFullscreen() {
        onBackPressed()
    }

    override fun showEpgDetails() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * On the id path there is no caller to return to, so the main screen is opened. Otherwise the
     * current channel, programme and timeline time go back as the result. Both paths end with
     * finish.
     */
    override fun onBackPressed() {
        if (channelIdExtra != null) {
            Navigation.navigateToMainActivity(this, true)
            channelIdExtra = null
            epgIdExtra = null
            finish()
        } else {
            val returnIntent = Intent()
            returnIntent.putExtra("channel", channel)
            returnIntent.putExtra("programme", programme)
            returnIntent.putExtra(
                "requested_time",
                timelineHandler.currentProgrammeTime
            )
            setResult(RESULT_OK, returnIntent)
        }
        finish()
    }

    /**
     * TimerTask runs off the main thread, so hiding the controls is posted with runOnUiThread.
     * Turning it off stops the timer and sets the field to null.
     */
    private fun updateControlViews(isOn: Boolean) {
        hideTimer =
            if (isOn) {
                val timer = Timer("HIDE_TIMER")
                timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            runOnUiThread { fullScreenViewDelegate?.toggleControls(false) }
                        }
                    },
                    3000
                )
                timer
            } else {
                hideTimer?.let {
                    it.stopAndClean()
                }
                null
            }
    }

    /**
     * Any running timer is stopped first, so repeated calls keep a single ticker. The first tick
     * runs at once and then every 1000 ms, each posting updateView to the UI thread.
     */
    private fun updateProgressAndShows(isOn: Boolean) {
        updateTimer?.stopAndClean()
        updateTimer =
            if (isOn) {
                val timer = Timer("UPDATE_TIMER")
                timer.scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            runOnUiThread { updateView() }
                        }
                    },
                    0,
                    1000
                )
                timer
            } else {
                updateTimer?.let {
                    it.stopAndClean()
                }
                null
            }
    }
}
