/*
 * Shows Playlist entries in a RecyclerView, one playlist_item row each, with a cover image and a
 * title. A tap on a row passes the chosen Playlist to FragmentPlaylist.openPlaylistDetails. The
 * playlists field is public and is read directly by the item count and by binding. Changing the
 * field therefore requires a notify call from the code that changes it.
 */
package com.evrelor.antenazagreb.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.fragments.FragmentPlaylist
import com.evrelor.antenazagreb.models.Playlist
import com.squareup.picasso.Picasso

class PlaylistAdapter(private var fragment: FragmentPlaylist) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {

    var playlists: ArrayList<Playlist> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        // Inflated against the parent without attaching, as RecyclerView requires; requireContext
        // throws if the fragment is detached.
        val view: View = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.playlist_item, parent, false)
        return PlaylistViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val selectedPlaylist: Playlist = playlists[position]
        holder.setData(selectedPlaylist)
        // position is fixed when the row is bound, so the click looks up playlists at that index
        // rather than at the holder's current adapter position.
        holder.view.setOnClickListener {
            val listPlaylist = playlists[position]
            fragment.openPlaylistDetails(listPlaylist)
        }
    }

    override fun getItemCount(): Int {
        return playlists.size
    }


    inner class PlaylistViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {

        internal fun setData(playlist: Playlist) {
            val imageView = view.findViewById<ImageView>(R.id.playlist_imageView)
            val playlistTitle = view.findViewById<TextView>(R.id.playlist_title)
            // The image is resized to the view's bounds and centre-cropped, so covers of any
            // aspect ratio fill the slot.
            Picasso.get().load(playlist.imageUrl)
                .fit()
                .centerCrop()
                .into(imageView)
            playlistTitle.text = playlist.title
        }
    }
}
