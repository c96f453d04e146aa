/*
 * Checks the live page at pager page 2. It covers the background image and the recent-songs rows
 * built from the station's pjesme.json, and the live button starting and stopping the live player
 * while its ICY title is shown. It also covers the toasts for a missing service or channel, and
 * autoplay. Expected rows are recomputed from the same JSON the page reads, so the assertions hold
 * for whatever songs the station serves.
 */
package com.evrelor.antenazagreb.fragments

import com.evrelor.antenazagreb.AppTest
import com.evrelor.antenazagreb.R
import android.widget.TextView
import host.Host
import org.apache.commons.text.WordUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentLiveTest : AppTest() {

    private val live get() = page(2) as FragmentLive

    /**
     * Every double-quoted run in pjesme.json, in order; each call reads the file over HTTP again,
     * so after a refresh it sees the new list.
     */
    private fun recentSongs(): List<String> =
        Regex("\"([^\"]*)\"").findAll(Host.stationUrl.resolve("/azmusic/json/pjesme.json").toURL().readText()).map { it.groupValues[1] }.toList()

    private fun rows() = (0 until live.binding.lastSongsLayout.childCount).map { live.binding.lastSongsLayout.getChildAt(it) }

    @Test
    fun showsBackgroundAndRecentSongs() {
        launch()
        assertTrue(Host.until { live.binding.liveBackground.drawable != null && live.binding.lastSongsLayout.childCount > 0 })
        // "Artist - Title" rows, title-cased; a row without " - " is skipped, and the list's
        // last two rows fade.
        val recent = recentSongs()
        // Makes sure the data really contains a row to skip, so the skip rule is exercised.
        assertTrue(recent.any { " - " !in it })
        // The index i counts over the whole recent list, skipped rows included: with 10 songs, i =
        // 9 fades to 0.25 and i = 8 to 0.5, and these alphas are dropped with their rows if those
        // rows are skipped.
        val expected = recent.withIndex().filter { " - " in it.value }.map { (i, song) ->
            val (artist, title) = song.split(" - ")
            val alpha = if (i == recent.size - 1) 0.25f else if (i == recent.size - 2) 0.5f else 1f
            // Only the title is title-cased (e.g. "moja PJESMA" becomes "Moja Pjesma"); the artist
            // is compared as it stands.
            Triple(WordUtils.capitalizeFully(title), artist, alpha)
        }
        assertEquals(expected, rows().map {
            val name = it.findViewById<TextView>(R.id.name)
            Triple(name.text.toString(), it.findViewById<TextView>(R.id.artist).text.toString(), name.alpha)
        })
    }

    @Test
    fun playsAndStopsTheLiveChannelAndShowsItsTitles() {
        launchBound()
        val service = activity.radioService
        live.binding.liveButton.performClick()
        assertTrue(Host.until { service.liveExoPlayer.isPlaying })
        assertTrue(service.liveExoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/stream/live"))
        // The channels and playlist players stay stopped while live plays.
        assertFalse(service.channelsExoPlayer.isPlaying || service.playlistExoPlayer.isPlaying)

        // The stream's ICY title "Artist - Song" shows as song and artist, and the recent songs
        // refresh to lead with it.
        assertTrue(Host.until { live.binding.tvSongName.text.isNotEmpty() })
        // Built from the text on screen, whose case may differ from the JSON, hence ignoreCase
        // below.
        val title = "${live.binding.artistName.text} - ${live.binding.tvSongName.text}"
        // Waits until the first row's artist equals the live artist, that is, until the list has
        // refreshed.
        assertTrue(Host.until { rows().firstOrNull()?.findViewById<TextView>(R.id.artist)?.text == live.binding.artistName.text })
        assertTrue(recentSongs().first().equals(title, ignoreCase = true))

        live.binding.liveButton.performClick()
        assertTrue(Host.until { !service.liveExoPlayer.isPlaying })
    }

    @Test
    fun toastsWhenTheServiceOrTheChannelIsMissing() {
        launch()
        live.binding.liveButton.performClick()
        // Right after launch the service is not bound yet, so the tap only shows this toast.
        assertEquals("Servis nije upaljen", ShadowToast.getTextOfLatestToast())

        assertTrue(Host.until { activity.radioService != null })
        // With the service bound, but no live channel set, a tap gives the second toast.
        activity.setLiveChannel(null)
        live.binding.liveButton.performClick()
        assertEquals("Kanal nije dostupan", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun autoplaysWhenTheDrawerSwitchIsOn() {
        launch(autoPlay = true)
        // The safe calls read as false while the service is still unbound, so the poll keeps
        // waiting instead of throwing.
        assertTrue(Host.until { activity.radioService?.liveExoPlayer?.isPlaying == true })
    }
}
