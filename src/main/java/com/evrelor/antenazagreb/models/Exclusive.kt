/*
 * An exclusive item parsed from JSON: an id and its featured image URL.
 */
package com.evrelor.antenazagreb.models

import com.google.gson.annotations.SerializedName

data class Exclusive(
    val id: String? = null,
    @SerializedName("featured_image") val imageUrl: String? = null
)
