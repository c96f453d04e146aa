/*
 * Passes song-change broadcasts to a callback as author, then title, and either can be null when
 * its extra is missing. intentFilter supplies the matching filter to register the receiver with.
 */
package com.evrelor.antenazagreb.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evrelor.antenazagreb.MyApplication

class SongChangedReceiver(
    private val songChangeCallback: (String?, String?) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored and the callback is not called.
        intent?.let {
            songChangeCallback(
                it.getStringExtra(MyApplication.EXTRA_AUTHOR),
                it.getStringExtra(MyApplication.EXTRA_SONG_TITLE)
            )
        }
    }

    val intentFilter: IntentFilter
        get() = IntentFilter(MyApplication.INTENT_SONG_CHANGED)
}
