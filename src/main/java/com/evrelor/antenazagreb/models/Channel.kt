/*
 * Channel parsed from JSON, whose identity rests on its title alone.
 */
package com.evrelor.antenazagreb.models

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("title") var title: String,
    @SerializedName("url") var urlString: String,
    @SerializedName("publish_date") var publishDate: String,
    @SerializedName("featured_image") var urlImage: String,
) {
    // Channels are equal when their titles match, ignoring case
    override fun equals(other: Any?): Boolean {
        // A null or non-Channel argument gives null here, which never equals a title.
        return (other as? Channel)?.title?.lowercase().equals(title.lowercase())
    }

    /**
     * Lowercased to match equals.
     */
    override fun hashCode(): Int {
        return title.lowercase().hashCode()
    }
}
