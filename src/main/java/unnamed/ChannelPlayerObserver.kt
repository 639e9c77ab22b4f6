/*
 * Relays observed resource updates to a channel player activity, choosing the handling by kind.
 * With kind 0, a successful group list refreshes the activity's current group and then its current
 * channel by matching ids. Errors show a message, and unknown errors are printed. Any other kind
 * passes the value unchanged to the EPG handler.
 */
package unnamed

import androidx.lifecycle.Observer
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity

internal class ChannelPlayerObserver(
    private val activity: ChannelPlayerActivity,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when(kind) {
            0 -> {

                // Past DataResource itself, the element type is not checked. Only a source
                // emitting DataResource<List<ChannelGroup>, ResourceError> may be observed with kind 0.
                when (val res = value as DataResource<List<ChannelGroup>, ResourceError>) {
                    is DataResource.Success<List<ChannelGroup>> -> {
                        // Finds the refreshed copy of the current group by id; with no current
                        // group nothing matches and the update is dropped.
                        val newGroup =
                            res.body.firstOrNull {
                                activity.channelGroup != null &&
                                        it.id == activity.channelGroup!!.id
                            }
                        newGroup?.let {
                            activity.channelGroup = it

                            // The channel is searched in the newly assigned group, so if it is
                            // missing there the old channel object stays and the controls are not
                            // updated.
                            activity.channelGroup!!.channels.firstOrNull {
                                activity.channel != null &&
                                        it.id == activity.channel!!.id
                            }?.let {
                                activity.channel = it
                                activity.binding.playerLocalTopControls.update(it)
                            }
                        }
                    }
                    is DataResource.Error -> {
                        activity.showMessage(res.body?.message)
                    }
                    is DataResource.UnknownError -> {
                        res.error?.printStackTrace()
                    }

                    is DataResource.Loading -> {}
                }
            }
            else -> {
                // Every EPG resource state is handed to the activity as it is
                activity.onEpgProgrammeResponse(value.uncheckedCast())
            }
        }
    }
}

/**
 * Hands the value over at whatever type onEpgProgrammeResponse expects without a runtime check, so
 * a mismatch only fails where the value is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T
