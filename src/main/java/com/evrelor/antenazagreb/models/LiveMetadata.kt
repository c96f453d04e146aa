/*
 * Metadata parsed by Gson, pairing a meta_key value with a featured image URL.
 */
package com.evrelor.antenazagreb.models

import com.google.gson.annotations.SerializedName

class LiveMetadata(
    @SerializedName("meta_key") val metaKey: String? = null,
    @SerializedName("featured_image") val imageUrl: String? = null
)
