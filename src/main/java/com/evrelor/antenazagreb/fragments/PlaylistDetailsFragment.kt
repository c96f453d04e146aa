/*
 * Shows one playlist's songs under a header image, with a horizontal tab strip of all playlists,
 * and keeps the list in step with the playlist player of the bound radio service. In onViewCreated
 * the fragment registers a receiver for the service-changed broadcast and then calls that receiver
 * once directly, so the adapter gets the service, the playlist and its media items. As a player
 * listener, the fragment redraws the rows on state, item and playing changes, and sends the
 * current song's artist and title to the service notification. openPlaylist swaps the shown
 * playlist in place. onDestroyView stops the player, detaches the listener and unregisters the
 * receiver.
 */
package com.evrelor.antenazagreb.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.evrelor.antenazagreb.MainActivity
import com.evrelor.antenazagreb.MyApplication
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.adapter.CenterSmoothScroller
import com.evrelor.antenazagreb.adapter.PlaylistDetailsAdapter
import com.evrelor.antenazagreb.adapter.PlaylistTabAdapter
import com.evrelor.antenazagreb.databinding.FragmentPlaylistDetailsBinding
import com.evrelor.antenazagreb.models.Playlist
import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistDetailsFragment : BaseFragment(), Player.Listener {

    var binding: FragmentPlaylistDetailsBinding? = null
    /**
     * This is the playlist on screen. openPlaylist compares against it with ==, so opening an
     * equal playlist does nothing.
     */
    var playlist: Playlist? = null

    /**
     * This list feeds the tab strip and the index lookup for tab scrolling. When it is null, the
     * tabs are empty and the scroll target is 0.
     */
    var allPlaylists: ArrayList<Playlist>? = null
    private var adapter: PlaylistDetailsAdapter? = null
    private var tabsAdapter: PlaylistTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored with its activity shows the playlists that it showed before.
        savedInstanceState?.let {
            playlist = it.getSerializable("playlist") as Playlist?
            @Suppress("UNCHECKED_CAST")
            allPlaylists = it.getSerializable("allPlaylists") as ArrayList<Playlist>?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("playlist", playlist)
        outState.putSerializable("allPlaylists", allPlaylists)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The receiver is registered here and unregistered in onDestroyView, so there is one
        // registration per view.
        context?.registerReceiver(serviceChangedReceiver, IntentFilter(MyApplication.SERVICE_CHANGED))

        adapter = PlaylistDetailsAdapter(this)
        // The receiver is called directly with nulls, which its body ignores. This covers a
        // service that was bound before this fragment existed, since that broadcast would already
        // have passed.
        serviceChangedReceiver.onReceive(null, null)

        binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.listView?.itemAnimator = DefaultItemAnimator()
        binding?.listView?.adapter = adapter

        binding?.playlistName?.text = playlist?.title

        // tabs
        tabsAdapter = PlaylistTabAdapter(this)
        tabsAdapter!!.setPlaylist(allPlaylists ?: arrayListOf())
        tabsAdapter!!.setSelectedPlaylist(playlist)

        binding?.tabLayout?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.tabLayout?.itemAnimator = DefaultItemAnimator()
        binding?.tabLayout?.adapter = tabsAdapter

        // Set image height relative to the screen height
        setImageHeight()

        // After a short delay, scroll the tabs to the selected playlist on the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // The wait runs off the main thread. Views are then touched only inside
            // withContext(Main), after the tab list has had time for a layout pass.
            delay(100)
            withContext(Dispatchers.Main) {
                val smoothScroller = CenterSmoothScroller(binding?.tabLayout?.context)
                smoothScroller.targetPosition = allPlaylists?.indexOf(playlist) ?: 0
                binding?.tabLayout?.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }

        // Set divider
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
        dividerItemDecoration.setDrawable(drawable!!)
        binding?.listView?.addItemDecoration(dividerItemDecoration)
    }

    private fun setImageHeight() {
        val params = binding?.imageView?.layoutParams
        // The height comes from the whole device display, not the window. For example, 2400 px /
        // 2.5 gives 960 px.
        params?.height = (Resources.getSystem().displayMetrics.heightPixels / 2.5).toInt()

        // fit() needs the view's size, which depends on the height set just above.
        Picasso.get()
            .load(playlist?.imageUrl)
            .fit()
            .centerCrop()
            .into(binding?.imageView)
    }

    fun openPlaylist(playlist: Playlist) {
        // This avoids rebuilding items and scrolling when the same playlist is tapped again.
        if (this.playlist == playlist) return
        
        this.playlist = playlist
        adapter?.playlist = playlist
        // The old items are cleared first, so createMediaItems builds only from the new playlist.
        adapter?.mediaItems?.clear()
        adapter?.createMediaItems()

        binding?.playlistName?.text = playlist.title
        adapter?.notifyDataSetChanged()

        // A new playlist starts at its first row, not at the previous scroll offset.
        binding?.listView?.scrollToPosition(0)
        setImageHeight()

        // Scroll tab layout to the selected playlist
        val smoothScroller = CenterSmoothScroller(binding?.tabLayout?.context)
        smoothScroller.targetPosition = allPlaylists?.indexOf(playlist) ?: 0
        binding?.tabLayout?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stopping here ends this screen's playback with the view. Removing the listener keeps the
        // player from calling back into a destroyed view.
        adapter?.service?.playlistExoPlayer?.stop()
        adapter?.service?.playlistExoPlayer?.removeListener(this)
        adapter?.service = null
        adapter = null

        context?.unregisterReceiver(serviceChangedReceiver)
    }

    /**
     * Every playback state change redraws all rows.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        adapter?.notifyDataSetChanged()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

        adapter?.notifyDataSetChanged()

        // The notification is updated only while playing. The bounds check skips player indexes
        // beyond the song list; for example, with 3 songs, index 3 is ignored.
        if (adapter?.service?.playlistExoPlayer?.isPlaying == true) {
            val songs = playlist?.songs ?: return
            val currentSongIndex = adapter?.service?.playlistExoPlayer?.currentMediaItemIndex ?: return
            if (currentSongIndex < songs.size)
                adapter?.service?.updateNotificationData(songs[currentSongIndex].artist, songs[currentSongIndex].title)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        adapter?.notifyDataSetChanged()

        // This does the same notification update as onMediaItemTransition, but it is triggered
        // when playback starts.
        if (isPlaying) {
            val songs = playlist?.songs ?: return
            val currentSongIndex = adapter?.service?.playlistExoPlayer?.currentMediaItemIndex ?: return
            if (currentSongIndex < songs.size)
                adapter?.service?.updateNotificationData(songs[currentSongIndex].artist, songs[currentSongIndex].title)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation changes heightPixels, so the header height is computed again.
        setImageHeight()
    }

    private val serviceChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, i: Intent?) {
            // Without a MainActivity host, the method returns before anything is done, including
            // the refresh below.
            val mainActivity = activity as? MainActivity ?: return
            if (mainActivity.isServiceBound) {
                adapter?.service = mainActivity.radioService
                // A playlist already given to the adapter, for example by openPlaylist, is kept.
                if (adapter?.playlist == null) {
                    adapter?.playlist = playlist
                }
                // The listener is removed before it is added, so repeated broadcasts do not
                // register this fragment twice.
                mainActivity.radioService?.playlistExoPlayer?.removeListener(this@PlaylistDetailsFragment)
                mainActivity.radioService?.playlistExoPlayer?.addListener(this@PlaylistDetailsFragment)

                adapter?.createMediaItems()
            }
            // The rows are redrawn even when the service is not bound.
            adapter?.notifyDataSetChanged()
        }
    }
}
