/*
 * Checks that when the server becomes unreachable, the pages keep what they already show and
 * MainActivity's progress bar still hides. After the first loads, station.url is pointed at port 9
 * on the loopback address and the shared client is rebuilt. Then the Exclusive tab reload, a new
 * ICY title on Live and a playlist refresh all run against the unreachable address. The finally
 * block restores the setting.
 */
package com.evrelor.antenazagreb

import android.view.View
import com.evrelor.antenazagreb.fragments.FragmentExclusive
import com.evrelor.antenazagreb.fragments.FragmentLive
import com.evrelor.antenazagreb.fragments.FragmentPlaylist
import com.evrelor.antenazagreb.fragments.PlaylistMasterFragment
import com.evrelor.antenazagreb.network.APIClient
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FailedRequestsTest : AppTest() {

    @Test
    fun pagesKeepWhatTheyShowAndTheProgressBarHides() {
        launch()
        val exclusive = (activity.fragmentList[0] as FragmentExclusive).binding!!.imageExclusive
        val songs = activity.findViewById<android.widget.LinearLayout>(R.id.lastSongsLayout)
        val playlists = (activity.fragmentList[3] as PlaylistMasterFragment).childFragmentManager.fragments.single() as FragmentPlaylist
        // Waits until the exclusive image, the last songs and both playlists have loaded, so the
        // later checks compare against a filled state.
        assertTrue(Host.until { exclusive.drawable != null && songs.childCount > 0 && playlists.binding!!.listView.adapter!!.itemCount == 2 })
        val shownSongs = songs.childCount
        val image = exclusive.drawable

        // The server goes away: nothing listens on the port now.
        val url = System.getProperty("station.url")
        System.setProperty("station.url", "http://127.0.0.1:9/")
        try {
            // Rebuilding reads baseUrl again, so every request after this point goes to the
            // unreachable port.
            APIClient.shared.initRetrofit(Host.app)
            activity.tabBarItemBinding.exclusiveLayout.performClick()
            (activity.fragmentList[2] as FragmentLive).onMetadata(Metadata(IcyInfo(ByteArray(0), "Ana - Nova", null)))
            activity.showProgressBar()
            playlists.onRefresh()
            val progress = activity.findViewById<View>(R.id.progressBar)
            // The progress bar, shown just above, must hide again once the failed refresh answers
            // with an empty list.
            assertTrue(Host.until { progress.visibility == View.GONE })
            Host.idle(500)
        } finally {
            // Restored even if a wait throws, so later tests read the original address.
            System.setProperty("station.url", url)
        }
        // This is an identity check: the very same drawable object, so the image was neither
        // replaced nor cleared.
        assertTrue(exclusive.drawable === image)
        assertEquals(shownSongs, songs.childCount)
        assertEquals(2, playlists.binding!!.listView.adapter!!.itemCount)
    }
}
