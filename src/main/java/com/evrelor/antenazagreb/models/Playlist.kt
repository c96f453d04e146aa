/*
 * Named, Java-serializable playlist of songs with a cover image URL.
 */
package com.evrelor.antenazagreb.models

data class Playlist (
    var title: String,
    var imageUrl : String,
    var songs : ArrayList<Song>
) : java.io.Serializable {
    /**
     * Compares titles only, case-sensitively; image and songs are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Playlist)?.title.equals(title)
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}
