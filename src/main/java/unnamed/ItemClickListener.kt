/*
 * One click listener class serves several list items and buttons, and kind chooses how the three
 * untyped constructor values are cast and used. Kinds 0, 4 and 5 and the default forward an item
 * and its holder position to a callback. Kind 1 opens an EPG programme only once it has started,
 * kind 2 builds and shows a billing confirmation dialog, and kind 3 hides menu items in the main
 * activity. The values must match the kind, or onClick throws ClassCastException.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelFullViewHolder
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.radio.RadioViewHolder
import com.zenvelio.iptv.front.vod.tvshows.details.season.EpisodeViewHolder
import com.zenvelio.iptv.front.vod.tvshows.player.adapter.SimpleEpisodeViewHolder
import com.zenvelio.iptv.shared.utils.cetNowTime

class ItemClickListener(
    private val first: Any,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : android.view.View.OnClickListener {

  /**
   * Reorders the arguments into the kind 1 layout: programme first, channel second, listener
   * third.
   */
  constructor(
      programme: ChannelEpgProgramme,
      listener: Function2<Channel, ChannelEpgProgramme, kotlin.Unit>,
      channel: Channel,
  ) : this(programme, channel, listener, 1)

  override fun onClick(v: android.view.View?) {
    when (kind) {
      0 -> {
        val listener = first as Function3<Channel, Int, Boolean, kotlin.Unit>
        val channel = second as Channel
        val binding = third as ChannelFullViewHolder
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer
        // bound when the click arrives.
        listener(channel, binding.bindingAdapterPosition, false)
      }

      1 -> {
        val programme = first as ChannelEpgProgramme
        val channel = second as Channel
        val listener = third as Function2<Channel, ChannelEpgProgramme, kotlin.Unit>
        // Programmes that have not started yet cannot be opened.
        if (!programme.startInDateTime.isAfter(cetNowTime())) {
          // A programme starting exactly at cetNowTime() still opens, since only a strictly later
          // start is rejected.
          listener(channel, programme)
        }
      }

      2 -> {
        val billingActivationActivity = first as BillingActivationActivity
        val title = second as String
        val message = third as String
        // When isAlive reports false the click does nothing and no dialog is built.
        if (billingActivationActivity.isAlive(billingActivationActivity)) {
          // setCancelable(false) stops back presses and outside touches from closing the dialog,
          // so only its two buttons do.
          val dialog = AlertDialog.Builder(
            billingActivationActivity
          )
              .setTitle(title)
              .setMessage(message)
              .setCancelable(false)
              .setNegativeButton(
                billingActivationActivity.getText(R.string.cancel_text),
                BillingCancelListener(billingActivationActivity, 0)
              )
              .setPositiveButton(
                  billingActivationActivity.getString(R.string.billing_confirmation_msg),
                  BillingDialogClickListener(billingActivationActivity,  0))
              .create()
          dialog.dismiss()
          dialog.show()
          // Storing the dialog lets BillingDialogClickListener dismiss it through activity.dialog;
          // its kind 0 positive button starts postpaid activation.
          billingActivationActivity.dialog = dialog
        }
      }

      3 -> {
        val activity = first as MainActivity
        val menu = second as Menu
        val searchItem = third as MenuItem
        activity.setMenuItemsVisible(
              menu,
              searchItem,
              false
          )
      }

      4 -> {
        val listener = first as Function3<RadioListItem, Int, Boolean, kotlin.Unit>
        val item = second as RadioListItem
        val binding = third as RadioViewHolder
        // The radio kind reports layoutPosition, which can differ from the adapter position while
        // adapter updates are still pending, unlike the channel and episode kinds.
        listener(item, binding.layoutPosition, false)
      }

      5 -> {
        val listener = first as Function2<TvShowEpisode, Int, kotlin.Unit>
        val episode = second as TvShowEpisode
        val binding = third as EpisodeViewHolder
        listener(episode, binding.bindingAdapterPosition)
      }

      else -> {
        val listener = first as Function2<TvShowEpisode?, Int, kotlin.Unit>
        // The default kind allows a null episode, which is passed to the callback unchanged.
        val episode = second as TvShowEpisode?
        val binding = third as SimpleEpisodeViewHolder
        listener(episode, binding.bindingAdapterPosition)
      }
    }
  }
}
