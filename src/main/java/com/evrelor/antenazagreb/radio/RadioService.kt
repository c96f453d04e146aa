/*
 * Runs a foreground Android service that owns three ExoPlayer instances (live, channels and
 * playlist) and one media-style notification with a single play/pause action. Bound clients get
 * the service through RadioBinder, build stream sources with provideMediaSource and drive the
 * players directly. Each player's listener records the player that most recently started playing
 * in selectedExoPlayer and redraws the notification's action. ICY metadata from any player is
 * split into author and song, stored in RadioState and shown in the notification. Notification
 * PLAY/PAUSE taps and permanent audio-focus loss come back to the service and act only on
 * selectedExoPlayer.
 */
package com.evrelor.antenazagreb.radio

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import com.evrelor.antenazagreb.MainActivity
import com.evrelor.antenazagreb.MyApplication
import com.evrelor.antenazagreb.R
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File

class RadioService : Service(), AudioManager.OnAudioFocusChangeListener, Player.Listener {

    /**
     * Target of the notification's PLAY/PAUSE and of AUDIOFOCUS_LOSS. It starts as the live
     * player, is reassigned when any player starts playing and is set to null in onDestroy.
     */
    var selectedExoPlayer : ExoPlayer? = null
    /**
     * Last metadata from the live player. The playlist player's metadata is not kept in a field.
     */
    var liveMetadata : Metadata? = null
    var channelsMetadata : Metadata? = null

    /**
     * Stores the live player's metadata and then forwards it to the service's own onMetadata, so
     * ICY handling is shared with the playlist player. Both the start and the stop of playback
     * redraw the notification, so the button flips either way.
     */
    private var liveListener: Player.Listener = object : Player.Listener {
        override fun onMetadata(metadata: Metadata) {
            this@RadioService.liveMetadata = metadata
            this@RadioService.onMetadata(metadata)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) selectedExoPlayer = liveExoPlayer
            updateNotificationState()
        }
    }

    /**
     * Same as liveListener, but for the channels player and its own metadata field.
     */
    private var channelsListener: Player.Listener = object : Player.Listener {
        override fun onMetadata(metadata: Metadata) {
            this@RadioService.channelsMetadata = metadata
            this@RadioService.onMetadata(metadata)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) selectedExoPlayer = channelsExoPlayer
            updateNotificationState()
        }
    }

    /**
     * True only between onCreate and onDestroy.
     */
    private var isServiceAlive = false

    private val mRadioBinder: IBinder = RadioBinder()
    /**
     * Music-stream volume to restore on AUDIOFOCUS_GAIN. It is read once in onCreate and
     * overwritten each time focus is ducked.
     */
    private var mStreamVolume: Int = 0

    /**
     * Created in initializeExoPlayer. Touching these before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveExoPlayer : ExoPlayer
    lateinit var channelsExoPlayer : ExoPlayer
    lateinit var playlistExoPlayer : ExoPlayer

    private lateinit var mAudioManager : AudioManager
    private lateinit var mNotificationManager : NotificationManager
    private lateinit var mNotificationBuilder : NotificationCompat.Builder

    companion object {

        private const val NOTIFICATION_ID : Int = 1989

        fun newIntent(context: Context) : Intent {
            return Intent(context, RadioService::class.java)
        }

    }

    /**
     * Returns the service object itself, so a bound client in the same process calls its public
     * members directly.
     */
    inner class RadioBinder : Binder() {
        fun getServiceInstance(): RadioService {
            return this@RadioService
        }
    }

    /**
     * Order matters here. The players must exist before initializeNotification reads their
     * isPlaying state, and the builder must exist before startForeground. mAudioManager must be
     * set before requestFocus uses it.
     */
    override fun onCreate() {
        super.onCreate()
        isServiceAlive = true
        initializeExoPlayer()
        initializeNotification()
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        startForeground()

        liveExoPlayer.addListener(liveListener)
        channelsExoPlayer.addListener(channelsListener)
        // The playlist player uses the service itself as listener, so its callbacks land in this
        // class's onMetadata and onIsPlayingChanged.
        playlistExoPlayer.addListener(this)

        requestFocus()
    }

    /**
     * Promotes the service with the notification built in initializeNotification.
     */
    private fun startForeground() {
        try {
            startForeground(
                NOTIFICATION_ID,
                mNotificationBuilder.build()
            )
        } catch (e: Exception) {
            // Retry once after a short delay if the first attempt fails
            object : Thread() {
                override fun run() {
                    // The retry runs on a separate thread after a 2-second sleep, and an exception
                    // on this second attempt is swallowed.
                    try {
                        sleep(2000)
                        this@RadioService.startForeground(
                            NOTIFICATION_ID,
                            mNotificationBuilder.build()
                        )
                    } catch (ignored: Exception) {}
                }
            }.start()
        }
    }

    /**
     * Listeners are detached before the players are released, so teardown produces no callbacks
     * into the service. Focus is given up last.
     */
    override fun onDestroy() {
        super.onDestroy()
        isServiceAlive = false
        mNotificationManager.cancel(NOTIFICATION_ID)

        liveExoPlayer.removeListener(liveListener)
        channelsExoPlayer.removeListener(channelsListener)
        playlistExoPlayer.removeListener(this)

        liveExoPlayer.release()
        channelsExoPlayer.release()
        playlistExoPlayer.release()

        selectedExoPlayer = null

        abandonFocus()
    }

    /**
     * Stops every player and the service when the app's task is removed, even though START_STICKY
     * is returned from onStartCommand.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        liveExoPlayer.stop()
        channelsExoPlayer.stop()
        playlistExoPlayer.stop()
        stopSelf()
    }

    /**
     * Handles the notification's PendingIntents. A null intent or any other action does nothing,
     * and a null selectedExoPlayer turns the call into a no-op.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_PLAY" -> selectedExoPlayer?.play()
            "ACTION_PAUSE" -> selectedExoPlayer?.pause()
        }
        return START_STICKY
    }

    private fun initializeNotification() {

        val intent =  Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of
            // stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //if os >= oreo
        var channelId = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = buildNotificationChannel()
        }

        //build notification
        mNotificationBuilder = NotificationCompat.Builder(this)
            .setChannelId(channelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(0)
            )
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_antena_notification)
            .setColor(ContextCompat.getColor(this, R.color.icon_bright))
            .setOngoing(true)

        // The players were just built, so none is playing yet and this branch adds PLAY at
        // startup. updateNotificationState repeats the same choice later.
        mNotificationBuilder.clearActions()
        if (!channelsExoPlayer.isPlaying && !liveExoPlayer.isPlaying && !playlistExoPlayer.isPlaying){
            mNotificationBuilder.addAction(
                R.drawable.ic_play,
                "PLAY",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    PendingIntent.getForegroundService(this, 0, Intent("ACTION_PLAY", null, this, RadioService::class.java), PendingIntent.FLAG_IMMUTABLE)
                else PendingIntent.getService(this, 0, Intent("ACTION_PLAY", null, this, RadioService::class.java), 0)
            )
        }else{
            mNotificationBuilder.addAction(
                R.drawable.ic_pause,
                "PAUSE",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    PendingIntent.getForegroundService(this, 0, Intent("ACTION_PAUSE", null, this, RadioService::class.java), PendingIntent.FLAG_IMMUTABLE)
                else PendingIntent.getService(this, 0, Intent("ACTION_PAUSE", null, this, RadioService::class.java), 0)
            )
        }

        mNotificationBuilder.setContentIntent(pendingIntent)
    }

    /**
     * Builds a default-importance channel with no vibration or sound that is public on the lock
     * screen. Creating a channel with an existing ID again on each onCreate is allowed by
     * NotificationManager.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun buildNotificationChannel(): String {
        val channelName = MyApplication.CHANNEL_NAME
        val channelId = MyApplication.CHANNEL_ID
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = channelName
            enableVibration(false)
            setSound(null, null)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        mNotificationManager.createNotificationChannel(channel)
        return channelId
    }

    private fun initializeExoPlayer() {
        liveExoPlayer = ExoPlayer.Builder(this).build()
        channelsExoPlayer = ExoPlayer.Builder(this).build()
        playlistExoPlayer = ExoPlayer.Builder(this).build()
        playlistExoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        selectedExoPlayer = liveExoPlayer
    }

    /**
     * Parses the URL and returns a progressive source. The caller attaches it to one of the
     * players.
     */
    fun provideMediaSource(streamUrl: String) : ProgressiveMediaSource {
        return provideDefaultDataSource(Uri.parse(streamUrl))
    }

    /**
     * Each call builds a new OkHttp client backed by a disk cache in the app cache directory.
     * Requests carry a user agent derived from the app name. A null CacheControl adds no cache
     * directive of its own.
     */
    private fun provideDefaultDataSource(streamUri: Uri): ProgressiveMediaSource {
        val cacheDirectory: File = application.cacheDir
        // Only 1024 becomes a Long, so 10 * 1024 = 10240 is multiplied as Long: 10240 * 1024 =
        // 10,485,760 bytes.
        val cacheSize = 10 * 1024 * 1024.toLong()
        val cache = Cache(cacheDirectory, cacheSize)
        val okHttpClient: Call.Factory = OkHttpClient.Builder().cache(cache).build()
        val userAgent = Util.getUserAgent(application, getString(R.string.app_name))
        val dataSourceFactory: DataSource.Factory = OkHttpDataSourceFactory(okHttpClient, userAgent, null as CacheControl?)
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        val mediaItem = MediaItem.Builder()
            .setUri(streamUri)
            .build()

        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(mediaItem)
    }


    /**
     * Only the first metadata entry is looked at, and only when it is an IcyInfo. Empty metadata
     * returns at once.
     */
    private fun handleIcyMetadata(metadata: Metadata) {
        if (metadata.length() == 0) return
        when (val firstEntry = metadata[0]) {
            is IcyInfo -> {
                try {
                    // "Artist - Song" gives author "Artist" and song "Song". "A - B - C" keeps "A"
                    // and "B". A title with no " - " yields one element, so index 1 throws and the
                    // catch shows the whole title with an empty author. A null title gives two
                    // empty strings.
                    val authorAndSong = firstEntry.title?.split(" - ") ?: listOf("","")
                    val author = authorAndSong[0]
                    val song = authorAndSong[1]
                    val oldAuthor = RadioState.get(RadioState.KEY_STRING_AUTHOR_NAME)
                    val oldSong = RadioState.get(RadioState.KEY_STRING_SONG_NAME)
                    // The notification is refreshed when the author or the song differs from the
                    // stored values.
                    if (author != oldAuthor || song != oldSong) {
                        updateNotificationData(author, song)
                    }
                } catch (e: Exception) {
                    updateNotificationData("", firstEntry.title)
                }
            }
        }
    }

    /**
     * Public, so clients can also set the text. The values are stored in RadioState even when the
     * notification is not built yet. The title becomes the content title and the author becomes
     * the content text.
     */
    fun updateNotificationData(author: String?, title: String?) {
        RadioState.put(RadioState.KEY_STRING_AUTHOR_NAME, author ?: "")
        RadioState.put(RadioState.KEY_STRING_SONG_NAME, title ?: "")
        // Guards against calls made before onCreate has built the notification objects.
        if (!::mNotificationBuilder.isInitialized || !::mNotificationManager.isInitialized) return
        mNotificationBuilder.setContentTitle(title)
        mNotificationBuilder.setContentText(author)
        updateNotificationState()
    }

    /**
     * Rebuilds the single action: PLAY when none of the three players is playing, otherwise PAUSE.
     * It then reposts under the same ID, which replaces the foreground notification.
     */
    private fun updateNotificationState(){
        mNotificationBuilder.clearActions()
        if (!channelsExoPlayer.isPlaying && !liveExoPlayer.isPlaying && !playlistExoPlayer.isPlaying){
            mNotificationBuilder.addAction(
                R.drawable.ic_play,
                "PLAY",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    PendingIntent.getForegroundService(this, 0, Intent("ACTION_PLAY", null, this, RadioService::class.java), PendingIntent.FLAG_IMMUTABLE)
                else PendingIntent.getService(this, 0, Intent("ACTION_PLAY", null, this, RadioService::class.java), 0)
            )
        }else{
            mNotificationBuilder.addAction(
                R.drawable.ic_pause,
                "PAUSE",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    PendingIntent.getForegroundService(this, 0, Intent("ACTION_PAUSE", null, this, RadioService::class.java), PendingIntent.FLAG_IMMUTABLE)
                else PendingIntent.getService(this, 0, Intent("ACTION_PAUSE", null, this, RadioService::class.java), 0)
            )
        }

        mNotificationManager.notify(NOTIFICATION_ID, mNotificationBuilder.build())
    }

    /**
     * Focus changes arrive here because requestFocus registers the service as listener. On gain,
     * the volume saved in onCreate is restored even when no duck happened before.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> mAudioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, mStreamVolume, AudioManager.FLAG_PLAY_SOUND
            )
            // While ducking, the current music volume is saved and the stream drops to level 1.
            // AUDIOFOCUS_GAIN restores the saved level. A permanent loss pauses the last player
            // that played, as the notification's PAUSE does. Any other focus change is ignored
            // and playback continues.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_PLAY_SOUND)
            }
            AudioManager.AUDIOFOCUS_LOSS -> selectedExoPlayer?.pause()
        }
    }

    /**
     * Called as the playlist player's listener, and also forwarded from liveListener and
     * channelsListener.
     */
    override fun onMetadata(metadata: Metadata) {
        handleIcyMetadata(metadata)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Makes the playlist player the notification's target once it starts playing.
        if (isPlaying) selectedExoPlayer = playlistExoPlayer
        updateNotificationState()
    }

    /**
     * Every bind receives the same RadioBinder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return mRadioBinder
    }

    /**
     * Focus is requested once, at service creation, for the whole service lifetime rather than
     * around each playback.
     */
    private fun requestFocus() {
        mAudioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    private fun abandonFocus() {
        mAudioManager.abandonAudioFocus(this)
    }

    /**
     * True when any of the three players is playing, whichever one is selected.
     */
    fun isPlaying() : Boolean{
        return liveExoPlayer.isPlaying || playlistExoPlayer.isPlaying || channelsExoPlayer.isPlaying
    }
}
