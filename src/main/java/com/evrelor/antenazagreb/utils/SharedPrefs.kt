/*
 * Stores the chosen Channel as Gson JSON and the autoplay flag in the default shared preferences.
 * init must run first; until then writes are dropped, getChannel returns null and autoPlay reads
 * true.
 */
package com.evrelor.antenazagreb.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evrelor.antenazagreb.models.Channel

object SharedPrefs {
    private val gson: Gson = GsonBuilder().create()
    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun saveChannel(channel: Channel) {
        val json = gson.toJson(channel, Channel::class.java)
        // commit writes synchronously before returning.
        preferences?.edit()?.putString("CHANNEL", json)?.commit()
    }

    fun getChannel(): Channel? {
        // A missing entry falls back to the JSON text null, which Gson parses to a null Channel.
        return preferences?.getString("CHANNEL", "null")
            ?.let { gson.fromJson(it, Channel::class.java) }
    }

    var autoPlay: Boolean
        get() = preferences?.getBoolean("AUTOPLAY", true) ?: true
        set(enabled) {
            preferences?.edit()?.putBoolean("AUTOPLAY", enabled)?.commit()
        }

}
