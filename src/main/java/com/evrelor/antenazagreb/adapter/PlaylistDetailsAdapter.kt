/*
 * Lists the songs of one Playlist and drives the service's playlist player from row taps.
 * createMediaItems loads the song URLs into playlistExoPlayer in list order, so row position
 * equals media item index. The play button uses that index to pause, resume or seek, and stops the
 * channels and live players before playback starts. After each tap, notifyDataSetChanged makes
 * setData redraw the row of the current item as highlighted. playlist and service are assigned
 * from outside and must be set before createMediaItems runs or taps have any effect.
 */
package com.evrelor.antenazagreb.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.fragments.PlaylistDetailsFragment
import com.evrelor.antenazagreb.models.Playlist
import com.evrelor.antenazagreb.models.Song
import com.evrelor.antenazagreb.radio.RadioService

class PlaylistDetailsAdapter(private var fragment: PlaylistDetailsFragment) : RecyclerView.Adapter<PlaylistDetailsAdapter.PlaylistDetailsViewHolder>() {
    var playlist: Playlist? = null
    /**
     * While this is null, taps do nothing and rows keep their layout styling.
     */
    var service: RadioService? = null
    /**
     * Kept between calls so createMediaItems can tell whether a queue was already built.
     */
    var mediaItems: ArrayList<MediaItem> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistDetailsViewHolder {
        val view: View = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.playlist_details_item, parent, false)
        return PlaylistDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaylistDetailsViewHolder, position: Int) {
        // The empty Song fallback lets binding proceed if playlist or its songs are null at bind
        // time.
        val song: Song = playlist?.songs?.get(position) ?: Song("", "", "")
        holder.setData(song, position)
        holder.playButton?.setOnClickListener {
            // A tap on the current item toggles it. Pausing leaves the other players untouched,
            // while resuming stops them first.
            if (service?.playlistExoPlayer != null && position == service!!.playlistExoPlayer?.currentMediaItemIndex) {
                if (service!!.playlistExoPlayer!!.isPlaying) {
                    service!!.playlistExoPlayer!!.pause()
                } else {
                    service!!.channelsExoPlayer?.stop()
                    service!!.liveExoPlayer?.stop()
                    service?.playlistExoPlayer?.play()
                }
            } else {
                // Any other row stops the other players, jumps to the start of that row's song and
                // plays it.
                service?.channelsExoPlayer?.stop()
                service?.liveExoPlayer?.stop()
                service?.playlistExoPlayer?.seekTo(position, 0)
                service?.playlistExoPlayer?.play()
            }
            // The whole list is redrawn because both the previously highlighted row and the tapped
            // row change.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return playlist?.songs?.size ?: 0
    }

    fun createMediaItems() {
        // Rebuild the queue only when it is empty or the player has lost its items
        if (playlist == null || (!mediaItems.isEmpty() && service?.playlistExoPlayer?.mediaItemCount != 0)) {
            return
        }
        // Playback is stopped before the old queue is cleared and replaced.
        service?.playlistExoPlayer?.stop()
        mediaItems.clear()
        val songs: List<Song> = playlist?.songs ?: listOf()
        for (song in songs) {
            // One item per song, in order, so index i in the player matches row i.
            mediaItems.add(MediaItem.fromUri(song.url))
        }
        service?.playlistExoPlayer?.clearMediaItems()
        service?.playlistExoPlayer?.addMediaItems(mediaItems)
        // Prepare followed by pause leaves the queue buffered but silent until a tap.
        service?.playlistExoPlayer?.prepare()
        service?.playlistExoPlayer?.pause()
    }

    inner class PlaylistDetailsViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {
        var playButton: ImageButton? = null
        internal fun setData(item: Song, position: Int) {
            val title = view.findViewById<TextView>(R.id.song)
            val artist = view.findViewById<TextView>(R.id.artist)
            val number = view.findViewById<TextView>(R.id.number)
            val background: View = view.findViewById(R.id.background)
            val pinkBackground = view.findViewById<ImageView>(R.id.pink_background)
            playButton = view.findViewById(R.id.playButton)
            // Positions below 9 get a leading zero: position 0 shows "01/", 8 shows "09/" and 9
            // shows "10/".
            number.text = if (position < 9) "0" + (position + 1) + "/" else "" + (position + 1) + "/"
            // With no playlist player, neither branch runs and only the title and artist texts are
            // set.
            if (service?.playlistExoPlayer != null) {
                // Only a row that is both the current item and actually playing gets the
                // highlight, so a paused current row is drawn like any other.
                if (service!!.playlistExoPlayer!!.isPlaying && position == service!!.playlistExoPlayer!!.currentMediaItemIndex) {
                    playButton?.setImageResource(R.drawable.pause_red)
                    title.setTextColor(Color.WHITE)
                    artist.setTextColor(Color.WHITE)
                    number.setTextColor(Color.WHITE)
                    pinkBackground.visibility = View.VISIBLE
                } else {
                    playButton?.setImageResource(R.drawable.play_white)
                    title.setTextColor(Color.BLACK)
                    artist.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.icon_bright))
                    number.setTextColor(Color.BLACK)
                    background.setBackgroundResource(R.drawable.rounded_f5f5f5_shape)
                    pinkBackground.visibility = View.GONE
                }
            }
            title.text = item.title
            artist.text = item.artist
        }
    }
}
