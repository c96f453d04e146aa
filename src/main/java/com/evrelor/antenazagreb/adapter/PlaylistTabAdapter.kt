/*
 * Shows one title per playlist, bright for the selected playlist and dark for the rest. The
 * fragment supplies the list through setPlaylist and the selection through setSelectedPlaylist,
 * and each of these redraws every row. A tap on a row selects its playlist and then asks the
 * fragment to open it, so the highlight moves before the fragment changes what it shows.
 */
package com.evrelor.antenazagreb.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.databinding.PlaylistTabItemBinding
import com.evrelor.antenazagreb.fragments.PlaylistDetailsFragment
import com.evrelor.antenazagreb.models.Playlist

/**
 * The row of playlist tabs above a playlist's songs; the selected one is highlighted, and a tap
 * opens that playlist in the fragment.
 */
class PlaylistTabAdapter(private var fragment: PlaylistDetailsFragment) : RecyclerView.Adapter<PlaylistTabAdapter.TabViewHolder>() {

    /**
     * The list is replaced by setPlaylist, not copied. Until the first call it is empty, so
     * getItemCount is 0 and no rows are drawn.
     */
    private var playlists: ArrayList<Playlist> = ArrayList()
    private var selectedPlaylist: Playlist? = null

    fun setPlaylist(playlists: ArrayList<Playlist>) {
        this.playlists = playlists
        notifyDataSetChanged()
    }

    fun setSelectedPlaylist(playlist: Playlist?) {
        selectedPlaylist = playlist
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(PlaylistTabItemBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false))
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val playlist = playlists[position]
        holder.binding.title.text = playlist.title
        // The comparison uses Playlist's equals. With a null selection, every row is dark.
        val color = if (playlist == selectedPlaylist) R.color.icon_bright else R.color.icon_dark
        holder.binding.title.setTextColor(ContextCompat.getColor(fragment.requireContext(), color))
        holder.binding.root.setOnClickListener {
            // Sets the selection before opening, so the tapped row turns bright even if
            // openPlaylist does not call back into setSelectedPlaylist.
            setSelectedPlaylist(playlist)
            fragment.openPlaylist(playlist)
        }
    }

    override fun getItemCount(): Int {
        return playlists.size
    }

    class TabViewHolder(val binding: PlaylistTabItemBinding) : RecyclerView.ViewHolder(binding.root)
}
