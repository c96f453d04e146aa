/*
 * Checks MainActivity's start-up and tab bar. The test covers five pages in a fixed order, with
 * Live current and highlighted. It also covers the notification permission request and the toast
 * on denial, and the rationale dialog after an earlier denial. Each tab selects its page and alone
 * turns bright, the Exclusive tab reloads its image, and a second tap on Playlist pops the details
 * back to the list. The colour helpers resolve colours through the activity, so they work only
 * after launch.
 */
package com.evrelor.antenazagreb

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.evrelor.antenazagreb.fragments.CatchUpMasterFragment
import com.evrelor.antenazagreb.fragments.FragmentExclusive
import com.evrelor.antenazagreb.fragments.FragmentKanali
import com.evrelor.antenazagreb.fragments.FragmentLive
import com.evrelor.antenazagreb.fragments.FragmentPlaylist
import com.evrelor.antenazagreb.fragments.PlaylistDetailsFragment
import com.evrelor.antenazagreb.fragments.PlaylistMasterFragment
import com.evrelor.antenazagreb.utils.SharedPrefs
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    private fun color(view: TextView) = view.currentTextColor
    private fun bright() = ContextCompat.getColor(activity, R.color.icon_bright)
    private fun dark() = ContextCompat.getColor(activity, R.color.icon_dark)

    @Test
    fun startsOnLiveWithFivePages() {
        launch()
        assertTrue(Host.app is MyApplication)
        assertEquals(5, activity.binding.viewPager.adapter!!.count)
        // Index 2 is Live in the page order that the next assertion fixes.
        assertEquals(2, activity.binding.viewPager.currentItem)
        assertEquals(
            listOf(FragmentExclusive::class, FragmentKanali::class, FragmentLive::class, PlaylistMasterFragment::class, CatchUpMasterFragment::class),
            activity.fragmentList.map { it::class }
        )
        assertEquals(bright(), color(activity.tabBarItemBinding.textViewLive))
        // Every page is a child of the pager, so all five have their views.
        assertTrue(activity.fragmentList.all { it.view != null })
    }

    @Test
    fun asksForNotificationsAndToastsADenial() {
        launch()
        // The request is made during launch, without any user action.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The denial is fed back with the request code the activity used, as the system would
        // answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Only the ending of the toast is matched, so its opening words may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" neće prikazivati notifikacije"))
    }

    @Test
    fun showsTheRationaleAfterAnEarlierDenial() {
        // Marking the rationale as due makes the activity show its dialog at launch instead of
        // requesting straight away.
        shadowOf(Host.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        launch()
        assertNull(shadowOf(activity).lastRequestedPermission)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button closes the dialog without sending a request, as the next assertion
        // checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Host.idle(50)
        assertTrue(!dialog.isShowing && shadowOf(activity).lastRequestedPermission == null)

        (ShadowDialog.getLatestDialog() as AlertDialog).also { it.show() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idle(50)
        // After the dialog is shown again, its positive button sends exactly one request, for
        // POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun tabsSwitchAndHighlightTheirPage() {
        launch()
        val tabs = activity.tabBarItemBinding
        val pages = listOf(tabs.exclusiveLayout, tabs.kanaliLayout, tabs.liveLayout, tabs.playlistLayout, tabs.catchUpLayout)
        val titles = listOf(tabs.textViewExclusive, tabs.textViewKanali, tabs.textViewLive, tabs.textViewPlaylist, tabs.textViewCatchup)
        for ((index, tab) in pages.withIndex()) {
            tab.performClick()
            assertEquals(index, activity.binding.viewPager.currentItem)
            // The expected colours are bright only at the tapped index. For index 3 that gives
            // dark, dark, dark, bright, dark.
            assertEquals(titles.map { if (it == titles[index]) bright() else dark() }, titles.map(::color))
        }
    }

    @Test
    fun exclusiveTabReloadsItsImage() {
        launch()
        val image = (activity.fragmentList[0] as FragmentExclusive).binding!!.imageExclusive
        assertTrue(Host.until { image.drawable != null })
        // Clearing the image first makes the next wait prove that a new load followed the tab tap.
        image.setImageDrawable(null)
        activity.tabBarItemBinding.exclusiveLayout.performClick()
        assertTrue(Host.until { image.drawable != null })
    }

    @Test
    fun secondTapOnPlaylistPopsToTheList() {
        launch()
        activity.tabBarItemBinding.playlistLayout.performClick()
        val master = activity.fragmentList[3] as PlaylistMasterFragment
        val list = master.childFragmentManager.fragments.single() as FragmentPlaylist
        assertTrue(Host.until { list.binding!!.listView.adapter!!.itemCount > 0 })
        // Opens the first playlist; 200 ms of idling lets the details transaction commit.
        list.binding!!.listView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idle(200)
        assertTrue(master.childFragmentManager.fragments.last() is PlaylistDetailsFragment)

        activity.tabBarItemBinding.playlistLayout.performClick()
        // Only the list instance remains, because the second tap on the current tab popped the
        // details, and the pager stays on page 3.
        assertEquals(listOf(list), master.childFragmentManager.fragments)
        assertEquals(3, activity.binding.viewPager.currentItem)
    }
}
