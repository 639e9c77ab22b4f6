/*
 * Turns incoming push messages into a system notification and registers new push tokens with the
 * backend. handleNewMessage does nothing unless notifications are enabled in Prefs; otherwise it
 * reads optional numeric fields from the message data, picks a pending intent, and posts a
 * high-importance notification. handleNewToken sends the new token together with the stored one on
 * an IO coroutine, choosing the repository call by MessageServiceType, and saves the response body
 * as the current token on success. clean cancels the Job shared by every coroutine launched here,
 * so it should be called once the handler is no longer needed.
 */
package com.zenvelio.iptv.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class PushServiceHandler(
    private val prefs: Prefs,
    private val userRepository: UserRepository,
    private val messageServiceType: MessageServiceType
) {
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Only a Success changes state: its body is cast to String and saved as the current push
     * token. Error, Loading and UnknownError are ignored without logging. A body that is not a
     * String throws, and the exception lands in handleNewToken's catch.
     */
    private fun checkRegisterTokenResponse(dataResource: DataResource<*, *>) =
        when(dataResource) {
            is DataResource.Success -> {
                prefs.pushToken = dataResource.body as String
                Timber.i("push token registered")
            }
            is DataResource.Error -> { }
            is DataResource.Loading -> { }
            is DataResource.UnknownError -> { }
        }

    fun handleNewMessage(title: String?, description: String?, data: Map<String, String>, context: Context) {
        if (prefs.notificationsEnabled) {
            // Missing keys fall back to action type 1 and ids of -1. A present but non-numeric
            // value makes toInt throw NumberFormatException, which this method does not catch.
            val actionType = data["action_type"]?.toInt() ?: 1
            val channelId = data["channel_id"]?.toInt() ?: -1
            val epgId = data["epg_id"]?.toInt() ?: -1

            // Only action type 2 opens the player. For example, data {action_type=2,
            // channel_id=15} plays channel 15 with epg id -1, while any other action type opens
            // the home screen.
            val intent = if (actionType == 2)
                Navigation.navigatePendingToFullScreenPlayerActivity(channelId, epgId, context)
            else Navigation.navigatePendingToHomeActivity(context)

            val channelIdText = context.getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(context, channelIdText)
                .setGroup(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(intent)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from API 26 (O); on older versions the channel id
            // passed to the builder is simply unused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelIdText,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The id is always 0, so each new message replaces the previous notification instead
            // of adding another.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    /**
     * Once the Job is cancelled, later launches in handleNewToken start already cancelled and
     * never run, so a cleaned handler cannot be reused.
     */
    fun clean() { job.cancel() }

    fun handleNewToken(token: String) {
        // The IO dispatcher overrides the scope's Main dispatcher, keeping the network call off
        // the main thread; the scope still supplies the cancellable Job.
        scope.launch(Dispatchers.IO) {
            try {
                try {
                    val dataResource =
                        if (messageServiceType == MessageServiceType.FCM)
                            // The previously stored token is sent along with the new one. Prefs is
                            // only updated after a successful response.
                            userRepository.registerFcmToken(token, prefs.pushToken)
                        else userRepository.registerHuaweiToken(token, prefs.pushToken)
                    checkRegisterTokenResponse(dataResource)
                } catch (e: Exception) { e.printStackTrace() }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }
}
