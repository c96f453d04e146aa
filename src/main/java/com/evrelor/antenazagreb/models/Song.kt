/*
 * One Java-serializable song: its title, artist and URL.
 */
package com.evrelor.antenazagreb.models

data class Song(
    var title: String,
    var artist : String,
    var url: String,
) : java.io.Serializable
