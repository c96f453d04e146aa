/*
 * Holds one catch-up entry read from JSON by Gson; every field is nullable, so absent keys stay
 * null.
 */
package com.evrelor.antenazagreb.models

import com.google.gson.annotations.SerializedName

data class CatchUp(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    @SerializedName("featured_image") val imageUrl: String? = null,
    @SerializedName("publish_date") val publishDate: String? = null,
) : java.io.Serializable
