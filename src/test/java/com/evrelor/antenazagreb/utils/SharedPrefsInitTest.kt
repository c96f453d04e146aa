/*
 * Under Robolectric, with the real application as context, SharedPrefs starts with no channel and
 * autoplay on. A second init keeps both the saved channel and autoplay off, so init does not reset
 * stored values.
 */
package com.evrelor.antenazagreb.utils

import com.evrelor.antenazagreb.models.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPrefsInitTest {

    @Test
    fun afterInitKeepsTheChannelAndAutoplay() {
        SharedPrefs.init(RuntimeEnvironment.getApplication())
        assertNull(SharedPrefs.getChannel())
        assertTrue(SharedPrefs.autoPlay)
        SharedPrefs.saveChannel(Channel("Rock", "http://r", "2026-12-01", "http://i"))
        SharedPrefs.autoPlay = false
        SharedPrefs.init(RuntimeEnvironment.getApplication())
        val channel = SharedPrefs.getChannel()!!
        // All four fields of the channel come back unchanged after the second init.
        assertEquals(listOf("Rock", "http://r", "2026-12-01", "http://i"), listOf(channel.title, channel.urlString, channel.publishDate, channel.urlImage))
        assertFalse(SharedPrefs.autoPlay)
    }
}
