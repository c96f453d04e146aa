/*
 * Names the three kinds of source: LIVE, CHANNELS and PLAYLIST.
 */
package com.evrelor.antenazagreb.radio

enum class PlayerSource {
    LIVE, CHANNELS, PLAYLIST
}
