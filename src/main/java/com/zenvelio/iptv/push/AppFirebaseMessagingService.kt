package com.zenvelio.iptv.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.repository.UserRepository
import org.koin.android.ext.android.inject

/**
 * Hands Firebase's new tokens and messages to PushServiceHandler.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {
    private val prefs: Prefs by inject()
    private val userRepository: UserRepository by inject()
    private val handler by lazy { PushServiceHandler(prefs, userRepository, MessageServiceType.FCM) }

    override fun onNewToken(token: String) = handler.handleNewToken(token)

    override fun onMessageReceived(message: RemoteMessage) =
        handler.handleNewMessage(message.notification?.title, message.notification?.body, message.data, this)

    override fun onDestroy() {
        handler.clean()
        super.onDestroy()
    }
}
