package com.evrelor.antenazagreb

import android.widget.LinearLayout
import android.widget.TextView
import host.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) { Exception("EXIT $status").printStackTrace(); throw SecurityException("no exit") }
        })
        val controller = Host.launch()
        val activity = controller.get()
        println("bound=" + Host.until { activity.radioService != null })
        Host.idle(3000)
        println("page=" + activity.binding.viewPager.currentItem + " service=" + activity.radioService)
        println("songs=" + activity.findViewById<LinearLayout>(R.id.lastSongsLayout).childCount)
        activity.findViewById<android.view.View>(R.id.liveButton).performClick()
        println("playing=" + Host.until(10000) { activity.radioService.liveExoPlayer.isPlaying })
        val song = activity.findViewById<TextView>(R.id.tv_song_name)
        println("song=" + Host.until(10000) { song.text.isNotEmpty() } + " " + song.text + " / " + activity.findViewById<TextView>(R.id.artistName).text)
        println("state=" + com.evrelor.antenazagreb.radio.RadioState.get("key_song_name") + " meta=" + activity.radioService.liveMetadata + " tracks=" + activity.radioService.liveExoPlayer.currentTracks.groups.map { it.getTrackFormat(0).sampleMimeType + ":" + it.isSelected })
        Host.finish(controller)
    }
}
