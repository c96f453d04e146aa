/*
 * Drives RadioService through the running app. It covers the notification's action, ICY metadata
 * reaching RadioState and the notification, audio focus changes, task removal, and what leaving
 * the activity does to the service and its binding. Notifications are read from Robolectric's
 * NotificationManager shadow. Action taps are delivered as the start command the pending intent
 * would send.
 */
package com.evrelor.antenazagreb.radio

import android.app.Notification
import android.app.NotificationManager
import android.media.AudioManager
import com.evrelor.antenazagreb.AppTest
import com.evrelor.antenazagreb.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioServiceTest : AppTest() {

    private fun notification(): Notification =
        shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications.single()

    private fun playLive(): RadioService {
        // Clearing song and author first makes a later non-empty value prove that fresh metadata
        // arrived.
        RadioState.put(RadioState.KEY_STRING_AUTHOR_NAME, "")
        RadioState.put(RadioState.KEY_STRING_SONG_NAME, "")
        launchBound()
        activity.findViewById<android.view.View>(R.id.liveButton).performClick()
        // check throws IllegalStateException if the live player has not started within the poll's
        // timeout.
        check(Host.until { activity.radioService.liveExoPlayer.isPlaying })
        return activity.radioService
    }

    /** Taps the notification's action, as the system hands its pending intent to the service. */
    private fun tapAction(title: String) {
        val action = notification().actions.single()
        assertEquals(title, action.title)
        // The intent the action's pending intent wraps, which is what the system would deliver to
        // the service.
        val intent = shadowOf(action.actionIntent).savedIntent
        assertEquals(RadioService::class.java.name, intent.component!!.className)
        // Delivered as a start command with start id 2; Host's own looper step uses id 1.
        Host.service!!.withIntent(intent).startCommand(0, 2)
    }

    @Test
    fun notificationActionsActOnTheLastPlayer() {
        val service = playLive()
        // The service records the live player as the last one used, and the actions act on that
        // player.
        assertTrue(service.selectedExoPlayer === service.liveExoPlayer)
        // The single action's title flips between PAUSE and PLAY with the player's state.
        tapAction("PAUSE")
        assertTrue(Host.until { !service.liveExoPlayer.isPlaying })
        tapAction("PLAY")
        assertTrue(Host.until { service.liveExoPlayer.isPlaying })
    }

    @Test
    fun icyTitlesUpdateTheNotification() {
        val service = playLive()
        assertTrue(Host.until { RadioState.get(RadioState.KEY_STRING_SONG_NAME) != "" })
        // Lets the notification update, posted after the state change, run.
        Host.idle(100)
        val extras = notification().extras
        assertEquals(RadioState.get(RadioState.KEY_STRING_SONG_NAME), extras.getString(Notification.EXTRA_TITLE))
        assertEquals(RadioState.get(RadioState.KEY_STRING_AUTHOR_NAME), extras.getString(Notification.EXTRA_TEXT))

        // A title without " - " is all song; the notification changes when the artist or the song
        // does.
        val shown = { RadioState.get("key_author_name") to RadioState.get("key_song_name") }
        // IcyInfo takes raw bytes, a title and a url; only the title is set.
        service.onMetadata(Metadata(IcyInfo(ByteArray(0), "Samo naslov", null)))
        assertEquals("" to "Samo naslov", shown())
        service.onMetadata(Metadata(IcyInfo(ByteArray(0), "Ana - Prva", null)))
        assertEquals("Ana" to "Prva", shown())
        // Only the song changes here, and the notification still follows it.
        service.onMetadata(Metadata(IcyInfo(ByteArray(0), "Ana - Druga", null)))
        assertEquals("Ana" to "Druga", shown())
        assertEquals("Druga", notification().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun duckingLowersTheVolumeAndFocusGainRestoresIt() {
        launchBound()
        val audio = Host.app.getSystemService(AudioManager::class.java)
        // At volume 7, ducking sets the music stream to 1, and a focus gain sets it back to 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        activity.radioService.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        activity.radioService.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun aPermanentFocusLossPausesThePlayer() {
        val service = playLive()
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertTrue(Host.until { !service.liveExoPlayer.isPlaying })
    }

    @Test
    fun removingTheTaskStopsEverything() {
        val service = playLive()
        // The playlist player gets an item too, so task removal must reset all three players, not
        // only the live one.
        service.playlistExoPlayer.setMediaItem(MediaItem.fromUri(Host.stationUrl.resolve("/stream/song").toString()))
        service.playlistExoPlayer.prepare()
        service.onTaskRemoved(null)
        Host.idle(100)
        assertFalse(service.isPlaying())
        // STATE_IDLE means each player has been stopped and holds no prepared media.
        assertTrue(listOf(service.liveExoPlayer, service.channelsExoPlayer, service.playlistExoPlayer).all { it.playbackState == com.google.android.exoplayer2.Player.STATE_IDLE })
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun leavingStopsAnIdleService() {
        launchBound()
        pause()
        // With nothing playing, leaving stops the service, asks the app to stop it and unbinds.
        assertTrue(shadowOf(activity.radioService).isStoppedBySelf)
        assertEquals(RadioService::class.java.name, shadowOf(Host.app).nextStoppedService.component!!.className)
        assertFalse(activity.isServiceBound)
    }

    @Test
    fun leavingBeforeTheBindBindsNothing() {
        launch()
        pause()
        // The 700 ms covers the half-second delay after resume at which the activity binds; no
        // bind happens once it has paused.
        Host.idle(700)
        assertFalse(activity.isServiceBound)
        assertEquals(null, activity.radioService)
    }

    @Test
    fun leavingOnlyUnbindsAPlayingService() {
        val service = playLive()
        pause()
        // While playing, leaving only unbinds: the service is not stopped and live keeps playing.
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertEquals(null, shadowOf(Host.app).nextStoppedService)
        assertFalse(activity.isServiceBound)
        assertTrue(service.liveExoPlayer.isPlaying)
    }
}
