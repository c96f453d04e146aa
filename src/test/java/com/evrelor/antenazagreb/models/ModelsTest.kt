/*
 * Pins the equality of two models: Channel compares and hashes by title alone, ignoring case,
 * while Playlist compares by exact title alone.
 */
package com.evrelor.antenazagreb.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ModelsTest {

    @Test
    fun channelsAreEqualByTitleIgnoringCase() {
        val pop = Channel("Pop", "http://a", "2026-01-01", "i")
        assertEquals(pop, Channel("POP", "http://b", "", ""))
        assertEquals(pop.hashCode(), Channel("pop", "", "", "").hashCode())
        assertNotEquals(pop, Channel("Rock", "http://a", "2026-01-01", "i"))
        // indexOf goes by equals, so "pOp" finds the Pop channel at index 1.
        assertEquals(1, listOf(Channel("Rock", "", "", ""), pop).indexOf(Channel("pOp", "", "", "")))
    }

    @Test
    fun playlistsAreEqualByExactTitle() {
        val ljeto = Playlist("Ljeto", "a", arrayListOf(Song("S", "A", "u")))
        assertEquals(ljeto, Playlist("Ljeto", "b", arrayListOf()))
        assertNotEquals(ljeto, Playlist("ljeto", "a", arrayListOf()))
    }
}
