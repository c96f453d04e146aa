/*
 * Feeds hand-written JSON to PlaylistDeserializer. The JSON is an outer array whose first part
 * lists playlist names with image urls and whose second part lists songs. The test checks which
 * playlists and songs the deserializer keeps.
 */
package com.evrelor.antenazagreb.network.deserializer

import com.evrelor.antenazagreb.models.Playlist
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlaylistDeserializerTest {

    /**
     * Gson looks up the adapter by exact type, so fromJson must be called with this same token
     * type.
     */
    private val type = object : TypeToken<ArrayList<Playlist>>() {}.type
    private val gson = GsonBuilder().registerTypeAdapter(type, PlaylistDeserializer()).create()

    private fun parse(json: String): ArrayList<Playlist> = gson.fromJson(json, type)

    /**
     * One song object; its url ends with the title.
     */
    private fun song(playlist: String, title: String) =
        """{"playlist": "$playlist", "title": "$title", "artist": "A", "url": "http://s/$title"}"""

    @Test
    fun tooShortOrEmptyPartsGiveNoPlaylists() {
        // A missing songs part, empty parts and an empty second part all give an empty list.
        assertTrue(parse("""[[{"playlists": [{"playlist": "P", "url": "u"}]}]]""").isEmpty())
        assertTrue(parse("""[[], [{"songs": []}]]""").isEmpty())
        assertTrue(parse("""[[{"playlists": [{"playlist": "P", "url": "u"}]}], []]""").isEmpty())
    }

    @Test
    fun songsGoToTheirPlaylistAndBadEntriesAreDropped() {
        val playlists = parse(
            """[[{"playlists": [{"playlist": "Ljeto", "url": "l"}, {"playlist": "Bez slike"}, {"playlist": "Hitovi", "url": "h"},
                                {"playlist": "Kvar", "url": "k"}]}],
                [{"songs": [${song("Ljeto", "Sunce")}, ${song("Hitovi", "Prvi")}, ${song("Ljeto", "More")}, ${song("Zima", "Snijeg")},
                            ${song("ljeto", "Malim")}, {"playlist": "Kvar", "title": "Bez adrese", "artist": "A"}]}]]"""
        )
        // A playlist without url, and one with a song that lacks a field, are dropped; a song is
        // kept only in the playlist whose title it names exactly.
        assertEquals(listOf("Ljeto", "Hitovi"), playlists.map { it.title })
        // Ljeto keeps Sunce and More; "ljeto"/Malim is dropped because the case differs, and Zima
        // has no playlist. Order is not asserted, hence the set.
        assertEquals(setOf("Sunce", "More"), playlists[0].songs.map { it.title }.toSet())
        assertEquals(listOf("Prvi"), playlists[1].songs.map { it.title })
        // A playlist's imageUrl comes from the url of its entry in the first part.
        assertEquals("l", playlists[0].imageUrl)
    }
}
