/*
 * Slides the fullscreen player's top controls, bottom sheet, side list and two overlay arrows out
 * of view or back, in one step, with 500 ms animations. Call bind with the layout binding before
 * toggling. Register the delegate as a lifecycle observer so that onDestroy drops the binding,
 * overlay and listener, after which toggles return false. The actionListener is only stored and
 * cleared here.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.view.DragEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import timber.log.Timber

class ChannelFullScreenViewDelegate(
    internal var actionListener: ((FullScreenAction) -> Unit)?
) : DefaultLifecycleObserver {

    private var binding: ChannelFullscreenPlayerLayoutBinding? = null
    internal var overlayControls: PlayerOverlayControls? = null
    /**
     * False until the first toggle. While false, a toggle moves the views off by their own sizes.
     * While true, a toggle returns them to zero translation.
     */
    private var controlsVisible = false

    fun bind(
        binding: ChannelFullscreenPlayerLayoutBinding,
        channel: Channel?,
    ) {
        this.binding = binding
        binding.bottomSheetControls.setOnDragListener(object : View.OnDragListener {
            override fun onDrag(p0: View?, p1: DragEvent?): Boolean {
                TODO("Not yet implemented")
            }
        })
        val ctr = binding.playerOverlayControls
        // Points at the same overlay as the binding, and both are cleared together on destroy.
        overlayControls = ctr
        channel?.let {
            ctr.post {
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
        overlayControls = null
        actionListener = null
        super.onDestroy(owner)
    }

    /**
     * Returns the flipped flag. Without a bound layout it returns false and changes nothing.
     */
    fun toggleControls(withControllerView: Boolean): Boolean {
        val bindingLocal = binding ?: return false
        Timber.e("toogle $withControllerView")
        // Sizes are read at call time, so a view not yet laid out has size 0 and does not move.
        // For example, top controls 120 px tall go to -120 px.
        val heightShift = bindingLocal.playerLocalTopControls.height.toFloat()
        val epgWidhtShift = bindingLocal.playerDataList.width.toFloat()
        if (controlsVisible) {
            bindingLocal.playerLocalTopControls?.animate()?.translationYBy(heightShift)
                ?.translationY(0f)?.setDuration(500)
            if(withControllerView) bindingLocal.bottomSheetControls?.animate()?.translationYBy(-heightShift)
                ?.translationY(0f)?.setDuration(500)
            bindingLocal.playerDataList?.animate()?.translationXBy(epgWidhtShift)
                ?.translationX(0f)?.setDuration(500)
            // Arrows move by their height plus 50 px, so a 40 px arrow shifts 90 px.
            overlayControls?.arrowDown?.animate()
                ?.translationYBy((overlayControls?.arrowDown!!.height + 50).toFloat())
                ?.translationY(0f)?.setDuration(500)
            overlayControls?.arrowUp?.animate()
                ?.translationYBy((-overlayControls?.arrowUp!!.height - 50).toFloat())
                ?.translationY(0f)
        } else {
            bindingLocal.playerLocalTopControls?.animate()?.translationYBy(0f)
                ?.translationY(-heightShift)?.setDuration(500)
            // The bottom sheet stays put when withControllerView is false, but the flag still
            // flips.
            if(withControllerView) bindingLocal.bottomSheetControls?.animate()?.translationYBy(0f)
                ?.translationY(heightShift)?.setDuration(500)
            bindingLocal.playerDataList?.animate()?.translationXBy(0f)
                ?.translationX(-epgWidhtShift)?.setDuration(500)
            overlayControls?.arrowDown?.animate()?.translationYBy(0f)
                ?.translationY((-overlayControls?.arrowDown!!.height - 50).toFloat())
                ?.setDuration(500)
            // The trailing setDuration acts on the if/else result, which is this arrowUp animator,
            // so both arrows run for 500 ms.
            overlayControls?.arrowUp?.animate()?.translationYBy(0f)
                ?.translationY((overlayControls?.arrowUp!!.height + 50).toFloat())
        }?.setDuration(500)
        controlsVisible = !controlsVisible
        return controlsVisible
    }

}
