/*
 * Checks push messages. A message carrying NEWS_ID posts notification 1, whose tap intent opens
 * MainActivity on the Catch-up page showing that news item. A message without NEWS_ID posts
 * nothing. An Int NEWS_ID extra works like a String one, and a later launch without it stays on
 * Live. receive creates the messaging service through Robolectric and hands the message straight
 * to onMessageReceived.
 */
package com.evrelor.antenazagreb

import android.app.NotificationManager
import android.content.Intent
import com.evrelor.antenazagreb.fragments.CatchUpDetailsFragment
import com.evrelor.antenazagreb.fragments.CatchUpMasterFragment
import com.evrelor.antenazagreb.notifications.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest : AppTest() {

    private val notifications get() = shadowOf(Host.app.getSystemService(NotificationManager::class.java))

    private fun receive(message: RemoteMessage) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

    private fun openedNews(): String? {
        val master = activity.fragmentList[4] as CatchUpMasterFragment
        // The result of the wait is ignored; a timeout shows up as a null id in the caller's
        // assertion.
        Host.until { master.childFragmentManager.fragments.lastOrNull() is CatchUpDetailsFragment }
        return (master.childFragmentManager.fragments.lastOrNull() as? CatchUpDetailsFragment)?.catchUp?.id
    }

    @Test
    fun aNewsMessageNotifiesAndItsTapOpensTheNews() {
        receive(RemoteMessage.Builder("station").addData("NEWS_ID", "102").build())
        val notification = notifications.getNotification(1)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        launch(tap)
        assertEquals("102", openedNews())
        assertEquals(4, activity.binding.viewPager.currentItem)
    }

    @Test
    fun aMessageWithoutNewsPostsNothing() {
        receive(RemoteMessage.Builder("station").addData("OTHER", "1").build())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun anIntNewsIdOpensTheNewsAndNoneStaysOnLive() {
        // The extra is an Int here, while the notification's data carries a String, yet the item
        // still opens with the id "103".
        launch(Intent(Host.app, MainActivity::class.java).putExtra("NEWS_ID", 103))
        assertEquals("103", openedNews())

        // Finishes the first activity so that the next launch starts a fresh one without the
        // extra.
        finish()
        launch()
        Host.idle(1500)
        // A single child fragment, the list, means no news details were opened.
        assertEquals(1, (activity.fragmentList[4] as CatchUpMasterFragment).childFragmentManager.fragments.size)
        assertEquals(2, activity.binding.viewPager.currentItem)
    }
}
