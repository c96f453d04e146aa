package com.evrelor.antenazagreb.network.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evrelor.antenazagreb.models.Playlist
import com.evrelor.antenazagreb.models.Song

import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Expects [[{"playlists":[...]}], [{"songs":[...]}]]; only the first object of each inner array is
 * read, and anything past index 1 is ignored.
 */
class PlaylistDeserializer : JsonDeserializer<ArrayList<Playlist>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): ArrayList<Playlist> {
        // A null tree is treated as an empty array, so it yields an empty list.
        val rootArray = json?.asJsonArray ?: JsonArray()

        // We need few conditions that can cause app to crash, so that maybe be the safety precaution
        if (rootArray.size() < 2) return arrayListOf()

        val firstElement = rootArray[0]
        // Check if first element is empty
        if (firstElement is JsonArray && firstElement.size() == 0) return arrayListOf()
        val secondElement = rootArray[1]
        // Check if second element is empty
        if (secondElement is JsonArray && secondElement.size() == 0) return arrayListOf()

        val playlists = arrayListOf<Playlist>()
        // Playlists category
        val playlistsCategory: JsonObject = rootArray[0].asJsonArray[0].asJsonObject
        // Songs category
        val songsCategory: JsonObject = rootArray[1].asJsonArray[0].asJsonObject

        val playlistsList = playlistsCategory.getAsJsonArray("playlists")
        for (playlist in playlistsList) {
            // A missing or non-string field in this playlist or in any song throws here, which
            // drops the whole playlist while the others continue.
            try {
                val title = playlist.asJsonObject["playlist"].asString
                val url = playlist.asJsonObject["url"].asString
                val mPlaylist = Playlist(title, url, arrayListOf())
                val songs = arrayListOf<Song>()

                // Every song is scanned again for every playlist; a song is kept only when its
                // playlist field equals the title exactly.
                val songsList = songsCategory.getAsJsonArray("songs")
                // If this song belongs to this playlist we need to add it.
                for (song in songsList) {
                    val songsPlaylistTitle = song.asJsonObject["playlist"].asString
                    if (songsPlaylistTitle == mPlaylist.title) {
                        val songTitle = song.asJsonObject["title"].asString
                        val songArtist = song.asJsonObject["artist"].asString
                        val songUrl = song.asJsonObject["url"].asString
                        songs.add(Song(songTitle, songArtist, songUrl))
                    }
                }
                // Let's also shuffle songs for each playlist
                songs.shuffle()
                // The order was shuffled just above, so it differs on each parse.
                mPlaylist.songs = songs
                playlists.add(mPlaylist)
            } catch (e: Exception) {
            }
        }
        return playlists
    }
}
