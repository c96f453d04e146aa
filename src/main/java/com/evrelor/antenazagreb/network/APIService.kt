/*
 * Retrofit interface declaring GET endpoints that return lists of news, exclusives, channels, live
 * metadata, playlists and recent song strings, each wrapped in a Call the caller must enqueue or
 * execute.
 */
package com.evrelor.antenazagreb.network

import com.evrelor.antenazagreb.models.CatchUp
import com.evrelor.antenazagreb.models.Channel
import com.evrelor.antenazagreb.models.Exclusive
import com.evrelor.antenazagreb.models.LiveMetadata
import com.evrelor.antenazagreb.models.Playlist

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Default value of the token query parameter for the four tokenized endpoints; callers can still
 * pass another token explicitly.
 */
private const val TOKEN = "YOUR_API_TOKEN"

interface APIService {

    @GET("/news")
    fun getNews(@Query("token") token: String = TOKEN): Call<ArrayList<CatchUp>>

    @GET("/exclusive")
    fun getExclusive(@Query("token") token: String = TOKEN): Call<ArrayList<Exclusive>>

    @GET("/channels")
    fun getChannels(@Query("token") token: String = TOKEN): Call<ArrayList<Channel>>

    @GET("/home-image")
    fun getLiveMetadata(@Query("token") token: String = TOKEN): Call<ArrayList<LiveMetadata>>

    // Let's get playlist ready
    @GET("/azmusic/json/data.json")
    fun getPlaylists(): Call<ArrayList<Playlist>>
    // Get last songs data
    @GET("/azmusic/json/pjesme.json")
    fun getLastSongs(): Call<ArrayList<String>>
}
