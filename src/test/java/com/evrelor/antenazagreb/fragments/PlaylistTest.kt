/*
 * Checks the playlist page at pager page 3. Its master fragment holds a list fragment in its child
 * fragment manager, and tapping a row pushes a details fragment on top. Rows are read through
 * RecyclerView view holders, and findViewHolderForAdapterPosition gives null for rows that are not
 * laid out. The h800dp qualifier makes the window tall enough for the rows these tests read. The
 * tests cover listing and refreshing, switching playlists from the details tabs, and playing and
 * pausing a song with its notification. They also cover details surviving activity recreation and
 * two-digit song numbers.
 */
package com.evrelor.antenazagreb.fragments

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import com.evrelor.antenazagreb.AppTest
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.adapter.PlaylistAdapter
import com.evrelor.antenazagreb.adapter.PlaylistDetailsAdapter
import com.evrelor.antenazagreb.models.Playlist
import com.evrelor.antenazagreb.models.Song
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PlaylistTest : AppTest() {

    private val master get() = page(3) as PlaylistMasterFragment

    private fun openList(): FragmentPlaylist {
        launchBound()
        tabs.playlistLayout.performClick()
        // single() also asserts that the master holds exactly one child at this point.
        val list = master.childFragmentManager.fragments.single() as FragmentPlaylist
        assertTrue(Host.until { list.binding!!.listView.adapter!!.itemCount > 0 })
        return list
    }

    private fun openDetails(): PlaylistDetailsFragment {
        // Tapping the first row opens its details; the 300 ms idle lets the fragment transaction
        // and layout run, and last() picks the top child, since the list stays beneath it.
        openList().binding!!.listView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idle(300)
        return master.childFragmentManager.fragments.last() as PlaylistDetailsFragment
    }

    private fun row(details: PlaylistDetailsFragment, position: Int): View {
        // Without a layout pass, findViewHolderForAdapterPosition gives null for rows that were
        // just rebound, and the !! would throw.
        Host.idle(100) // a layout pass after the rows changed
        return details.binding!!.listView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsThePlaylistsAndRefreshes() {
        val list = openList()
        val adapter = list.binding!!.listView.adapter as PlaylistAdapter
        assertEquals(listOf("Ljeto" to 3, "Hitovi" to 3), adapter.playlists.map { it.title to it.songs.size })
        assertEquals("Ljeto", (list.binding!!.listView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.playlist_title)).text)

        // After the refresh there are still two items, so a refresh replaces the list instead of
        // appending to it.
        pullToRefresh(list.binding!!.swipeLayout, list)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun detailsShowTheSongsAndTabsSwitchThePlaylist() {
        val details = openDetails()
        assertEquals("Ljeto", details.binding!!.playlistName.text)
        // The tab strip is a RecyclerView with one item per playlist, here two.
        assertEquals(2, details.binding!!.tabLayout.adapter!!.itemCount)
        // Numbers are 1-based and zero-padded, with a trailing slash.
        assertEquals(listOf("01/", "02/", "03/"), (0..2).map { row(details, it).findViewById<TextView>(R.id.number).text })

        // Tapping the second tab swaps the details to that playlist in place, without a new
        // fragment.
        details.binding!!.tabLayout.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Host.idle(300)
        assertEquals("Hitovi", details.binding!!.playlistName.text)
        assertEquals(details.playlist!!.songs.map { it.title }, (0..2).map { row(details, it).findViewById<TextView>(R.id.song).text })
    }

    @Test
    fun aRowPlaysItsSongAndASecondTapPauses() {
        val details = openDetails()
        val service = activity.radioService
        // Its result is not asserted: it waits up to the timeout for the three songs to be queued
        // and then goes on either way.
        Host.until { service.playlistExoPlayer.mediaItemCount == 3 }
        // The third row plays the playlist player's item at index 2.
        row(details, 2).findViewById<View>(R.id.playButton).performClick()
        assertTrue(Host.until { service.playlistExoPlayer.isPlaying })
        assertEquals(2, service.playlistExoPlayer.currentMediaItemIndex)
        assertFalse(service.liveExoPlayer.isPlaying || service.channelsExoPlayer.isPlaying)

        // The playing row is highlighted, and the media notification shows the song, the
        // playlist's last one here.
        assertEquals(View.VISIBLE, row(details, 2).findViewById<View>(R.id.pink_background).visibility)
        assertEquals(View.GONE, row(details, 0).findViewById<View>(R.id.pink_background).visibility)
        val song = details.playlist!!.songs[2]
        // last() takes the newest notification posted, which is the one updated for the current
        // song.
        val notification = shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(song.title, shadowOf(notification).contentTitle)
        assertEquals(song.artist, shadowOf(notification).contentText)

        // Tapping the same row again pauses, and a third tap resumes playback.
        row(details, 2).findViewById<View>(R.id.playButton).performClick()
        assertTrue(Host.until { !service.playlistExoPlayer.isPlaying })
        row(details, 2).findViewById<View>(R.id.playButton).performClick()
        assertTrue(Host.until { service.playlistExoPlayer.isPlaying })
    }

    @Test
    fun detailsStayOpenWhenTheActivityIsRecreated() {
        val playlist = openDetails().playlist
        recreate()
        Host.idle(300)
        // The fragments are looked up again after recreate(), because the old references belong to
        // the destroyed activity.
        val restored = activity.supportFragmentManager.fragments.filterIsInstance<PlaylistMasterFragment>().single()
        val details = restored.childFragmentManager.fragments.last() as PlaylistDetailsFragment
        assertEquals(playlist!!.title, details.binding!!.playlistName.text)
    }

    @Test
    fun numbersSongsWithTwoDigits() {
        openList()
        // Eleven songs, so the numbering passes into two digits.
        val songs = ArrayList((1..11).map { Song("Pjesma $it", "Izvođač", Host.stationUrl.resolve("/stream/p$it").toString()) })
        val playlist = Playlist("Duga", Host.stationUrl.resolve("/images/ljeto.png").toString(), songs)
        // Opens details directly, with this one playlist as the only tab.
        master.openPlaylistFragmentDetails(playlist, arrayListOf(playlist))
        Host.idle(300)
        val list = (master.childFragmentManager.fragments.last() as PlaylistDetailsFragment).binding!!.listView
        val adapter = list.adapter as PlaylistDetailsAdapter
        // View holders are created and bound by hand, so positions 8 to 10 need not be on screen:
        // position 0 gives "01/", 8 gives "09/", 9 gives "10/" and 10 gives "11/".
        val numbers = listOf(0, 8, 9, 10).map { position ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView.findViewById<TextView>(R.id.number).text
        }
        assertEquals(listOf("01/", "09/", "10/", "11/"), numbers)
    }
}
