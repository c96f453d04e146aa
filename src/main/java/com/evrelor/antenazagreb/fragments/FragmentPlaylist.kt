/*
 * Lists the playlists from the server and reloads them on a pull to refresh. Once the view exists,
 * it builds the adapter, shows MainActivity's progress bar and sends the first request. Each
 * answer, from the first load or from a pull, fills the adapter only if it is non-empty, then
 * stops the spinner and hides the bar. A tap reaches openPlaylistDetails, which hands the playlist
 * and the whole current list to the parent PlaylistMasterFragment.
 */
package com.evrelor.antenazagreb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrelor.antenazagreb.adapter.PlaylistAdapter
import com.evrelor.antenazagreb.databinding.FragmentPlaylistBinding
import com.evrelor.antenazagreb.models.Playlist
import com.evrelor.antenazagreb.network.APIClient
import com.evrelor.antenazagreb.network.APIResponse

/**
 * The list of playlists, the root of the Playlist page; a tap opens a playlist's details.
 */
class FragmentPlaylist : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    var binding: FragmentPlaylistBinding? = null
    private var adapter: PlaylistAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made with each view, so a recreated view stays empty until its request
        // answers.
        adapter = PlaylistAdapter(this)
        binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.listView?.adapter = adapter
        binding?.swipeLayout?.setOnRefreshListener(this)

        showProgressBar()
        getPlaylists()
    }

    private fun getPlaylists() {
        APIClient.shared.getPlaylists(object : APIResponse<ArrayList<Playlist>>() {
            override fun onResponse(result: ArrayList<Playlist>) {
                // A failed request answers an empty list, which keeps the playlists shown.
                if (result.isNotEmpty()) {
                    adapter?.playlists = result
                    adapter?.notifyDataSetChanged()
                }
                // This also runs for empty answers, so a failed request still stops the spinner
                // and hides the progress bar.
                binding?.swipeLayout?.isRefreshing = false
                hideProgressBar()
            }
        })
    }

    fun openPlaylistDetails(playlist: Playlist) {
        (parentFragment as? PlaylistMasterFragment)?.openPlaylistFragmentDetails(playlist, adapter?.playlists ?: arrayListOf())
    }

    override fun onRefresh() {
        getPlaylists()
    }
}
