/*
 * Checks how PushServiceHandler turns an incoming FCM message into a notification under
 * Robolectric, reading what was posted through the NotificationManager shadow. Each test sets the
 * notificationsEnabled preference before handling the message, since that flag decides whether
 * anything is posted.
 */
package com.zenvelio.iptv.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.AppTestBase
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PushServiceHandlerTest : AppTestBase() {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every read asks the shadow again and sees notifications posted after the
     * handler ran.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun channelMessageNotificationOpensThePlayerOnThatChannel() {
        val prefs = inject<Prefs>()
        prefs.notificationsEnabled = true
        // All data values arrive as strings, while the launched player intent carries channel_id
        // and epg_id as ints.
        PushServiceHandler(prefs, inject(), MessageServiceType.FCM)
            .handleNewMessage("Live now", "Match", mapOf("action_type" to "2", "channel_id" to "7", "epg_id" to "31"), context)

        // single() fails if no notification or more than one was posted; the saved intent is the
        // one a tap would launch.
        val intent = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(ChannelPlayerActivity::class.java.name, intent.component?.className)
        assertEquals(7, intent.getIntExtra(Navigation.CHANNEL_ID_KEY, -1))
        assertEquals(31, intent.getIntExtra(Navigation.EPG_ID_KEY, -1))
    }

    @Test
    fun messagesAreDroppedWhileNotificationsAreOff() {
        val prefs = inject<Prefs>()
        prefs.notificationsEnabled = false
        PushServiceHandler(prefs, inject(), MessageServiceType.FCM)
            .handleNewMessage("Live now", "Match", mapOf("action_type" to "2", "channel_id" to "7"), context)
        assertTrue(notifications.isEmpty())
    }
}
