/*
 * Sets up process-wide services once, when the application process starts. It enables Firebase
 * with Crashlytics collection, forces the light theme, and initialises SharedPrefs and the
 * Retrofit client. It then subscribes the install to a fixed messaging topic. The companion object
 * holds shared string constants: intent and extra keys, notification channel identifiers, a
 * NEWS_ID key, and mailto, tel and web links.
 */
package com.evrelor.antenazagreb

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.evrelor.antenazagreb.network.APIClient
import com.evrelor.antenazagreb.utils.SharedPrefs

class MyApplication: Application() {

    companion object {
        const val INTENT_SONG_CHANGED = "song-changed-command"

        const val EXTRA_SONG_TITLE = "extra-song-title"

        const val EXTRA_AUTHOR = "extra-song-author"

        const val SERVICE_CHANGED = "service-changed"

        const val CHANNEL_ID = "Antena_Zagreb_Notifications"
        const val CHANNEL_NAME = "Antena_Zagreb_Notification_Channel"

        const val MENU_MAIL = "mailto:program@exampleradio.example"
        const val MENU_CALL= "tel:0800000000"
        const val MENU_WEB = "https://www.exampleradio.example"
        const val MENU_FACEBOOK = "https://www.facebook.com/exampleradio/"
        const val MENU_INSTAGRAM = "https://www.instagram.com/exampleradio/"
        const val MENU_YOUTUBE = "https://www.youtube.com/c/exampleradio"
        const val MENU_TWITTER = "https://twitter.com/exampleradio"
        const val MENU_WHATSAPP = "https://api.whatsapp.com/send?phone=000000000000"
        const val MENU_TIKTOK = "https://www.tiktok.com/@exampleradio"

        const val NEWS_ID = "NEWS_ID"
    }

    override fun onCreate() {
        super.onCreate()
        //FIREBASE
        FirebaseApp.initializeApp(this)
        // Turns crash report collection on at every start, overriding any default set in the
        // manifest.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true

        //SETUP DARK/LIGHT MODE
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // SharedPrefs is initialised before APIClient, so the Retrofit setup runs with preferences
        // already available.
        SharedPrefs.init(this)
        APIClient.shared.initRetrofit(this)
        //NOTIFICATIONS
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener{
        }
    }

    /**
     * This getter is recomputed on every read but always returns the same production topic, so
     * every install of this build joins one topic.
     */
    private val topic: String
        get() {
            return "AntenaZagreb_Android_PROD"
        }
}
