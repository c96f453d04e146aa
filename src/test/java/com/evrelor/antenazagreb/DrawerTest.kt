/*
 * Checks MainActivity's side drawer. Each contact link starts a view intent, or a dial intent,
 * with its address. Clicks that no app can handle start nothing. The autoplay switch writes
 * SharedPrefs.autoPlay. Back, the cover and the drawer's own back button each hide the drawer.
 * opened launches the app, taps the menu and idles 400 ms before checking the drawer is visible;
 * clickOpens returns the next intent that Robolectric recorded as started.
 */
package com.evrelor.antenazagreb

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.evrelor.antenazagreb.utils.SharedPrefs
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerTest : AppTest() {

    private fun opened(): View {
        launch()
        activity.topBarItemBinding.menuBarLayout.performClick()
        // Visibility is checked only after 400 ms of idling on the host.
        Host.idle(400)
        assertEquals(View.VISIBLE, activity.drawerView.visibility)
        return activity.drawerView
    }

    private fun clickOpens(view: View): Intent {
        view.performClick()
        // nextStartedActivity also removes the intent from Robolectric's queue, so each click is
        // checked against its own intent.
        return shadowOf(Host.app).nextStartedActivity
    }

    @Test
    fun linksOpenTheirPages() {
        val drawer = opened()
        val links = listOf(
            R.id.textView_whatsapp to "https://api.whatsapp.com/send?phone=385000000000",
            R.id.textView_email to "mailto:program@radio-station.example",
            R.id.textView_web to "https://www.radio-station.example",
            R.id.textView_instagram to "https://www.instagram.com/exampleradio/",
            R.id.textView_tiktok to "https://www.tiktok.com/@exampleradio",
            R.id.textView_youtube to "https://www.youtube.com/c/ExampleRadio",
            R.id.textView_facebook to "https://www.facebook.com/ExampleRadio/",
            R.id.textView_twitter to "https://twitter.com/exampleradio",
        )
        for ((id, link) in links) {
            val intent = clickOpens(drawer.findViewById(id))
            // Comparing pairs checks the action and the address in one assertion, and a failure
            // shows both.
            assertEquals(Intent.ACTION_VIEW to link, intent.action to intent.dataString)
        }
        val dial = clickOpens(drawer.findViewById(R.id.textView_promet))
        assertEquals(Intent.ACTION_DIAL to "tel:0800000000", dial.action to dial.dataString)
        val whatsapp = clickOpens(activity.topBarItemBinding.imageWhatsapp)
        assertEquals("https://api.whatsapp.com/send?phone=385000000000", whatsapp.dataString)
    }

    @Test
    fun aLinkWithNoAppForItDoesNothing() {
        val drawer = opened()
        // checkActivities(true) makes Robolectric fail to start intents that no activity resolves.
        // Clearing the queue first means a leftover intent cannot pass for one of these clicks.
        shadowOf(Host.app).checkActivities(true)
        shadowOf(Host.app).clearNextStartedActivities()
        for (view in listOf<View>(drawer.findViewById(R.id.textView_email), drawer.findViewById(R.id.textView_promet), activity.topBarItemBinding.imageWhatsapp)) {
            view.performClick()
        }
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun savesTheAutoplaySwitch() {
        val switch = opened().findViewById<CompoundButton>(R.id.switch_autoplay)
        // The switch starts off because launch sets autoPlay to false by default.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertEquals(true, SharedPrefs.autoPlay)
        switch.performClick()
        assertEquals(false, SharedPrefs.autoPlay)
    }

    @Test
    fun backAndTheCoverCloseIt() {
        val drawer = opened()
        // The cover is taken as the sibling placed just before the drawer in rootView.
        val cover = activity.binding.rootView.getChildAt(activity.binding.rootView.indexOfChild(drawer) - 1)
        assertEquals(View.VISIBLE, cover.visibility)
        activity.onBackPressed()
        assertEquals(View.GONE to View.GONE, drawer.visibility to cover.visibility)
        // Back closed the drawer instead of finishing the activity.
        assertFalse(activity.isFinishing)

        activity.topBarItemBinding.menuBarLayout.performClick()
        Host.idle(400)
        cover.performClick()
        assertEquals(View.GONE to View.GONE, drawer.visibility to cover.visibility)
        drawer.findViewById<View>(R.id.imageButton_back).let {
            activity.topBarItemBinding.menuBarLayout.performClick()
            Host.idle(400)
            it.performClick()
        }
        assertEquals(View.GONE, drawer.visibility)
    }
}
