/*
 * Wraps one Retrofit service for the station's endpoints behind a single shared instance.
 * initRetrofit must run before any getter, since service is lateinit. It builds a disk cache, a
 * Gson that parses playlist lists with PlaylistDeserializer, and a callback executor that posts to
 * the main looper. Every getter goes through enqueue, which turns a null body or a failure into an
 * empty list. Calling initRetrofit again replaces both the service and the cache, so later
 * requests go to whatever baseUrl returns at that moment.
 */
package com.evrelor.antenazagreb.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evrelor.antenazagreb.MyApplication
import com.evrelor.antenazagreb.models.CatchUp
import com.evrelor.antenazagreb.models.Channel
import com.evrelor.antenazagreb.models.Exclusive
import com.evrelor.antenazagreb.models.LiveMetadata
import com.evrelor.antenazagreb.models.Playlist
import com.evrelor.antenazagreb.network.deserializer.PlaylistDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The one client of the station's server. Every request answers on the main thread, with an
 * empty list when it fails or its body is empty, so callers only ever handle a list.
 */
class APIClient {

    companion object {
        val shared = APIClient()

        /**
         * The server's address: the station's site, unless the "station.url" setting names
         * another.
         */
        val baseUrl: String
            get() = System.getProperty("station.url") ?: (MyApplication.MENU_WEB + "/")
    }

    private var cache: Cache? = null
    private lateinit var service: APIService

    fun initRetrofit(context: Context) {
        // 10 * 1024 * 1024 is 10,485,760 bytes (10 MiB), stored in an "api" folder inside the
        // app's cache directory.
        cache = Cache(File(context.cacheDir, "api"), 10 * 1024 * 1024.toLong())
        val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<ArrayList<Playlist>>() {}.type, PlaylistDeserializer())
            .create()
        // Retrofit runs its callbacks on this executor, so every onResponse reaches callers on the
        // main thread, where they can touch views.
        val mainHandler = Handler(Looper.getMainLooper())
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().cache(cache).build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(APIService::class.java)
    }

    /**
     * A getter called before initRetrofit throws UninitializedPropertyAccessException, because
     * service is still unset.
     */
    fun getNews(response: APIResponse<ArrayList<CatchUp>>) = enqueue(service.getNews(), response)

    fun getExclusive(response: APIResponse<ArrayList<Exclusive>>) = enqueue(service.getExclusive(), response)

    fun getChannels(response: APIResponse<ArrayList<Channel>>) = enqueue(service.getChannels(), response)

    fun getLiveMetadata(response: APIResponse<ArrayList<LiveMetadata>>) = enqueue(service.getLiveMetadata(), response)

    fun getLastSongs(response: APIResponse<ArrayList<String>>) = enqueue(service.getLastSongs(), response)

    fun getPlaylists(response: APIResponse<ArrayList<Playlist>>) = enqueue(service.getPlaylists(), response)

    fun clearCache() {
        // Does nothing before initRetrofit, since cache is null until then.
        cache?.evictAll()
    }

    private fun <T> enqueue(call: Call<ArrayList<T>>, response: APIResponse<ArrayList<T>>) {
        call.enqueue(object : Callback<ArrayList<T>> {
            override fun onResponse(call: Call<ArrayList<T>>, result: Response<ArrayList<T>>) {
                // Every HTTP answer lands here, including error statuses. Retrofit gives those a
                // null body(), so they also become an empty list.
                response.onResponse(result.body() ?: arrayListOf())
            }

            override fun onFailure(call: Call<ArrayList<T>>, t: Throwable) {
                // Network and parse failures answer an empty list too, so a caller cannot tell a
                // failure from a server that returned nothing.
                response.onResponse(arrayListOf())
            }
        })
    }
}
