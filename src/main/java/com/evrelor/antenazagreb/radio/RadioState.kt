/*
 * Keeps process-wide radio state in a map from string keys to untyped values. The init block seeds
 * every KEY_ constant with a false, zero or empty default before any caller can read. Readers cast
 * the result of get to the type the key name states.
 */
package com.evrelor.antenazagreb.radio

object RadioState {
    const val KEY_BOOLEAN_RADIO_INTERRUPTED = "key_radio_interrupted"
    const val KEY_BOOLEAN_RADIO_STOPPED_CAUSE_OF_PODCAST = "key_podcast_stopped_radio"
    const val KEY_BOOLEAN_PLAY_WHEN_READY = "key_play_when_ready"
    const val KEY_INT_PLAYBACK_STATE = "key_playback_state"
    const val KEY_STRING_SONG_NAME = "key_song_name"
    const val KEY_STRING_AUTHOR_NAME = "key_author_name"
    const val KEY_AUDIO_SESSION_ID = "key_audio_session_id"

    private val mModel: MutableMap<String, Any>

    /**
     * Rejects an empty key and otherwise overwrites any earlier value, so the last writer wins.
     */
    fun put(key: String, value: Any) {
        if (key.isEmpty()) {
            throw IllegalArgumentException("Key cannot be empty")
        } else {
            mModel[key] = value
        }
    }

    /**
     * Unknown keys give null, and callers cast the result, for example KEY_INT_PLAYBACK_STATE to
     * Int.
     */
    fun get(key: String): Any? = if (mModel.containsKey(key)) mModel[key] else null


    init {
        mModel = mutableMapOf()
        put(KEY_BOOLEAN_RADIO_INTERRUPTED, false)
        put(KEY_BOOLEAN_RADIO_STOPPED_CAUSE_OF_PODCAST, false)
        put(KEY_BOOLEAN_PLAY_WHEN_READY, false)
        put(KEY_INT_PLAYBACK_STATE, 0)
        put(KEY_STRING_SONG_NAME, "")
        put(KEY_STRING_AUTHOR_NAME, "")
        put(KEY_AUDIO_SESSION_ID, 0)
    }
}
