/*
 * Checks, on Robolectric, the channels page at pager page 1. It covers which channels the pager
 * lists, which page it opens on from the saved channel, and how the play button and page changes
 * drive the radio service's channels player. The properties are getters, so every access looks up
 * the current fragment, binding and adapter again. Loading and playback finish asynchronously, so
 * the tests poll with Host.until. Host.until runs the main looper in 20 ms steps and returns false
 * once its 15 s default runs out.
 */
package com.evrelor.antenazagreb.fragments

import com.evrelor.antenazagreb.AppTest
import com.evrelor.antenazagreb.adapter.ChannelsAdapter
import com.evrelor.antenazagreb.models.Channel
import com.evrelor.antenazagreb.utils.SharedPrefs
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentKanaliTest : AppTest() {

    private val kanali get() = page(1) as FragmentKanali
    private val pager get() = kanali.binding!!.viewPager
    /**
     * orEmpty turns an adapter list that is not set yet into an empty list, so an assertion fails
     * on a mismatch instead of throwing on null.
     */
    private val channels get() = (pager.adapter as ChannelsAdapter).itemList.orEmpty()

    /**
     * If there is no current item, the safe calls give null and toString() gives the text "null",
     * so every endsWith check below fails rather than throwing.
     */
    private fun playing() = activity.radioService.channelsExoPlayer.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun showsTheChannelsWithoutLiveAndRestoresTheSavedOne() {
        // The saved title is lower case, yet page 1 ("Rock") is restored, because Channel equality
        // ignores case, as ModelsTest pins.
        SharedPrefs.saveChannel(Channel("rock", "", "", ""))
        launchBound()
        assertEquals(listOf("Pop", "Rock", "Dance"), channels.map { it.title })
        assertEquals(1, pager.currentItem)
        // At least the first page's view has been instantiated into the pager.
        assertTrue(pager.getChildAt(0) != null)
    }

    @Test
    fun opensOnTheFirstChannelWhenNoneIsSaved() {
        launchBound()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aConfigurationChangeKeepsTheFirstChannelShown() {
        launchBound()
        kanali.onConfigurationChanged(activity.resources.configuration)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun playsStopsAndSwitchesTheSelectedChannel() {
        launchBound()
        val service = activity.radioService
        kanali.binding!!.playButton.performClick()
        assertTrue(Host.until { service.channelsExoPlayer.isPlaying })
        assertTrue(playing().endsWith("/stream/pop"))
        // Starting a channel leaves the live player not playing.
        assertFalse(service.liveExoPlayer.isPlaying)
        // Song and artist are filled in only after playback has started, so they are polled rather
        // than read once.
        assertTrue(Host.until { kanali.binding!!.songName.text.isNotEmpty() && kanali.binding!!.artistName.text.isNotEmpty() })

        // Selecting a page saves it and, while playing, switches the stream.
        pager.currentItem = 2
        // The channel is saved as part of the page change itself, so it is read back without
        // running the looper.
        assertEquals("Dance", SharedPrefs.getChannel()!!.title)
        assertTrue(Host.until { service.channelsExoPlayer.isPlaying && playing().endsWith("/stream/dance") })

        kanali.binding!!.playButton.performClick()
        assertTrue(Host.until { !service.channelsExoPlayer.isPlaying })
        pager.currentItem = 1
        assertEquals("Rock", SharedPrefs.getChannel()!!.title)
        // After a pause, selecting page 1 saves Rock but must not start the stream; the 300 ms
        // idle lets any posted play command run before the check.
        Host.idle(300)
        assertFalse(service.channelsExoPlayer.isPlaying)
    }
}
