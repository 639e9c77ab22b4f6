/*
 * Shows a bottom sheet for one catch-up programme and lets the user pick a start time inside it
 * before playing. newInstance puts the channel and programme into the arguments, and onViewCreated
 * reads them back to fill in the image, title, scrollable description and start time. The minus
 * and plus buttons move currentTime one minute at a time, never earlier than the programme start.
 * The play button passes the channel, programme and chosen time to the CatchupCallback set through
 * attachListener. That callback is cleared on detach, so it has to be attached again afterwards.
 */
package com.zenvelio.iptv.front.channels.catchup

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.BottomSheetCatchupBinding
import com.zenvelio.iptv.shared.utils.Utils
import org.joda.time.DateTime
import unnamed.PeekHeightBottomSheetListener
import unnamed.BottomSheetShowListener4
import java.util.Locale
import kotlin.math.abs

class CatchupBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "catchupBottomSheetFragment"

        /**
         * The argument keys must match the ones read in onViewCreated; either value may be null
         * and is stored as given.
         */
        fun newInstance(channel: Channel?, programme: ChannelEpgProgramme?): CatchupBottomSheetFragment
            = CatchupBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable("channel", channel)
                putParcelable("programme", programme)
            }
        }
    }

    /**
     * Set in onCreateView, so it is only valid from then until the view is destroyed.
     */
    lateinit var binding: BottomSheetCatchupBinding

    private var callback: CatchupCallback? = null
    private var channel: Channel? = null
    private var programme: ChannelEpgProgramme? = null
    /**
     * The start time the user has picked: reset to the programme start in onViewCreated, moved by
     * adjustTime and sent to the callback on play.
     */
    private var currentTime: DateTime? = null

    interface CatchupCallback {
        fun playEpgFromAdjustedTime(channel: Channel?, programme: ChannelEpgProgramme?, dateTime: DateTime?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCatchupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the callback means the fragment keeps no reference to the host once detached, and
     * play taps do nothing until attachListener is called again.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.isClickable = false
        // Each time the dialog is shown, the peek-height listener built from this view runs first,
        // then the shared catch-up sheet listener.
        dialog?.setOnShowListener { shownDialog ->
            PeekHeightBottomSheetListener(view).onShow(shownDialog)
            BottomSheetShowListener4.catchupSheetListener.onShow(shownDialog)
        }

        channel = arguments?.getParcelable("channel")
        programme = arguments?.getParcelable("programme")

        // The image is loaded only when both arguments are present and the programme has an image;
        // otherwise the image view is left unchanged.
        if (channel != null && programme != null) {
            programme?.image?.let { Glide.with(this).load(it).into(binding.catchupProgrammeImage) }
        }

        binding.apply {
            catchupDecTimeButton.setOnClickListener(this@CatchupBottomSheetFragment)
            catchupIncTimeButton.setOnClickListener(this@CatchupBottomSheetFragment)
            catchupPlayButton.setOnClickListener(this@CatchupBottomSheetFragment)

            catchupProgrammeTitleText.text = programme?.title
            // Lets a long description scroll inside its text view rather than growing the sheet.
            catchupProgrammeDescriptionText.movementMethod = ScrollingMovementMethod()
            catchupProgrammeDescriptionText.text = programme?.desc

            // The picked time starts at the programme start each time the view is created.
            currentTime = DateTime(programme?.start)
            catchupProgrammeTimeText.text = Utils.dateAsHmString(programme?.start)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.catchup_dec_time_button -> adjustTime(-1)
            R.id.catchup_inc_time_button -> adjustTime(1)
            // With no callback attached, play does nothing.
            R.id.catchup_play_button -> callback?.playEpgFromAdjustedTime(channel, programme, currentTime)
        }
    }

    fun attachListener(catchupCallback: CatchupCallback) {
        callback = catchupCallback
    }

    /**
     * change is in minutes. For example, with the start at 20:00 and currentTime at 20:00, one
     * minus tap gives 19:59, which is clamped back to 20:00; two plus taps give 20:02 and show
     * "20:02". Only the lower bound is enforced.
     */
    private fun adjustTime(change: Int) {
        val firstStartTime = DateTime(programme?.start)
        currentTime = if (change < 0) currentTime?.minusMinutes(abs(change))
        else currentTime?.plusMinutes(change)

        if (currentTime?.isBefore(firstStartTime) == true) currentTime = firstStartTime
        // Hour of day and minute are zero-padded, so 9:05 shows as "09:05".
        val formattedString = String.format(Locale.getDefault(), "%02d:%02d", currentTime!!.hourOfDay, currentTime!!.minuteOfHour)
        binding.catchupProgrammeTimeText.text = formattedString
    }
}
