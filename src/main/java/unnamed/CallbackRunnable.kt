/*
 * Bundles a deferred call as a Runnable whose branch is chosen by kind. The target and argument
 * are cast to the types that branch expects, so a mismatched pairing fails with ClassCastException
 * only when run() executes. Kinds 0 to 10 and any unlisted kind pass a class, a method name and
 * the two objects to callShrunk. Kinds 3 to 5 find that class by name at run time, so a missing
 * class throws ClassNotFoundException at that point. Kinds 11 to 17 act directly on the app's own
 * activities, fragments, adapters and tabs.
 */
package unnamed

import android.graphics.Typeface
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowLayoutInfo

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgDetailsAdapter
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.radio.RadioListAdapter

import io.sentry.android.core.AppLifecycleIntegration
import io.sentry.core.IHub

import java.io.IOException


import timber.log.Timber

// Runs one of several deferred actions, selected by kind, on the given target and argument
class CallbackRunnable(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      // Each forwarding branch casts both objects first, so a wrong type fails before callShrunk
      // is reached.
      0 -> callShrunk(ViewTransition::class.java, "a", target as ViewTransition, argument as Array<View>)
      1 -> callShrunk(ResourcesCompat.FontCallback::class.java, "b", target as ResourcesCompat.FontCallback, argument as Typeface)
      2 -> callShrunk(FragmentStrictMode::class.java, "b", target as String, argument as Violation)
      3 -> {
        // A null target fails here with NullPointerException before the class is looked up.
        val queue = target!!
        val runnable = argument as Runnable
        callShrunk(Class.forName("androidx.lifecycle.DispatchQueue"), "a", queue, runnable)
      }
      4 -> {
        val wrapper = target!!
        val splitInfo = argument as List<*>
        callShrunk(Class.forName("androidx.window.embedding.ExtensionEmbeddingBackend\$SplitListenerWrapper"), "a", wrapper, splitInfo)
      }
      5 -> {
        val wrapper = target!!
        val layoutInfo = argument as WindowLayoutInfo
        callShrunk(Class.forName("androidx.window.layout.SidecarWindowBackend\$WindowLayoutChangeCallbackWrapper"), "a", wrapper, layoutInfo)
      }
      6 -> {
        val dispatcher = target as AudioRendererEventListener.EventDispatcher
        val counters = argument as DecoderCounters
        callShrunk(AudioRendererEventListener.EventDispatcher::class.java, "j", dispatcher, counters)
      }
      7 -> {
        val dispatcher = target as AudioRendererEventListener.EventDispatcher
        val exception = argument as Exception
        callShrunk(AudioRendererEventListener.EventDispatcher::class.java, "d", dispatcher, exception)
      }
      8 -> {
        val helper = target as DownloadHelper
        val exception = argument as IOException
        callShrunk(DownloadHelper::class.java, "c", helper, exception)
      }
      9 -> {
        val dispatcher = target as VideoRendererEventListener.EventDispatcher
        val counters = argument as DecoderCounters
        callShrunk(VideoRendererEventListener.EventDispatcher::class.java, "d", dispatcher, counters)
      }
      10 -> {
        val dispatcher = target as VideoRendererEventListener.EventDispatcher
        val videoSize = argument as VideoSize
        callShrunk(VideoRendererEventListener.EventDispatcher::class.java, "h", dispatcher, videoSize)
      }
      11 -> {
        val activity = target as AppBaseActivity
        val callback = argument as Function0<*>
        // A finishing activity gets no dialog, so the prompt never appears over a screen that is
        // closing; setCancelable(false) leaves the two buttons as the only way to close it.
        if (!activity.isFinishing) {
          var builder = AlertDialog.Builder(activity)
          builder = builder.setMessage("No internet connection")
          builder = builder.setTitle("Info")
          builder = builder.setCancelable(false)
          builder = builder.setIcon(android.R.drawable.ic_dialog_info)
          // The settings button is handled by DialogClickListener2 with the activity, and the
          // callback is handed to DialogClickListener3 for the retry button.
          builder = builder.setNegativeButton("Open setting", DialogClickListener2(activity, 0))
          builder = builder.setPositiveButton("Retry", DialogClickListener3(callback, 0))
          builder.create().show()
        }
      }
      12 -> {
        val activity = target as ChannelDetailsActivity
        val fragment = argument as Fragment
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        val replaced: FragmentTransaction = transaction.replace(R.id.fragment_container, fragment)
        // commitAllowingStateLoss lets the replacement go through even after the activity has
        // saved its state, where commit would throw IllegalStateException; the swap may then be
        // lost if that state is restored.
        replaced.commitAllowingStateLoss()
      }
      13 -> {
        val fragment = target as EpgFragment
        val recyclerView = argument as RecyclerView
        val adapter: EpgDetailsAdapter? = fragment.epgAdapter
        // Scroll to the current programme when there is an adapter that reports one
        if (adapter != null && adapter.currentProgrammeIndex != -1) {
          val currentIndex: Int? = adapter.currentProgrammeIndex
          // The -1 check means the adapter has no current programme; with index 5, the list
          // animates to row 5 instead of jumping there.
          recyclerView.smoothScrollToPosition(currentIndex!!)
        }
      }
      14 -> {
        val activity = target as MainActivity
        val group = argument as ChannelGroup?
        activity.scrollSyncHelper?.checkAndRemovePlayingViews()
        val selectedGroup: ChannelGroup?
        if (group != null) {
          val channels = activity.cachedData.findChannelsForGroup(group.id)
          activity.listingsAdapter?.setChannels(channels)
          activity.previewsAdapter?.updateChannels(channels)
          // channelMap is emptied only after both adapters have the new group's channels.
          activity.channelMap.clear()
          selectedGroup = group
        } else {
          selectedGroup = null
        }
        activity.channelGroup = selectedGroup
        val epgViewModel: ChannelsEpgViewModel = activity.epgViewModel
        epgViewModel.getEpgFor(group?.channels)
        activity.binding.content.mainActivityTabLayout.selectedTabPosition
      }
      15 -> {
        val tab = target as TabLayout.Tab?
        val activity = argument as MainActivity
        // An already selected tab or a null tab skips select() and instead scrolls and plays at
        // channelPosition, which is logged through Timber at error level.
        if (tab != null && !tab.isSelected) {
          tab.select()
        } else {
          activity.scrollSyncHelper?.goAndPlayAtPosition(activity.channelPosition)
          Timber.e("select tab position ${activity.channelPosition}")
        }
      }
      16 -> {
        val activity = target as CodeVerificationActivity
        val response = argument as String
        // The dialog is kept in messageDialog, so the activity holds a reference to it after it is
        // shown.
        if (!activity.isFinishing) {
          val builder = AlertDialog.Builder(activity)
          // The only way to close the dialog is OK, whose listener is the shared
          // DialogDismissActions.OK_CLICK_LISTENER.
          activity.messageDialog = builder.setMessage(response).setCancelable(false)
            .setPositiveButton("OK", DialogDismissActions.OK_CLICK_LISTENER).create()
          val dialog = activity.messageDialog
          if (dialog != null) {
            dialog.show()
          }
        }
      }
      17 -> {
        val activity = target as RadioListActivity
        val entry = argument as Metadata.Entry
        val adapter: RadioListAdapter? = activity.adapter
        // Without an adapter the metadata is dropped; with one, the entry must be an IcyInfo or
        // the cast throws ClassCastException.
        if (adapter != null) {
          adapter.updateCurrentlyPlaying(entry as IcyInfo)
        }
      }
      18 -> {}
      else -> callShrunk(AppLifecycleIntegration::class.java, "a", target as AppLifecycleIntegration, argument as IHub)
    }
  }
}
