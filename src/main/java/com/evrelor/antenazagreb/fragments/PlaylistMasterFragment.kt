package com.evrelor.antenazagreb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.databinding.FragmentPlaylistMasterBinding
import com.evrelor.antenazagreb.models.Playlist

class PlaylistMasterFragment : BaseFragment() {

    var binding: FragmentPlaylistMasterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistMasterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragments that the child stack kept or restored with a new view stay as they were.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        childFragmentManager.beginTransaction().apply {
            // The list becomes the root of the child stack; it is never added to the back stack
            // itself.
            replace(R.id.container, FragmentPlaylist())
            commitAllowingStateLoss()
        }
    }

    fun openPlaylistFragmentDetails(playlist: Playlist, allPlaylists : ArrayList<Playlist>) {
        childFragmentManager.beginTransaction().apply {
            // Adding rather than replacing keeps the list fragment underneath, so popping the
            // details returns to the list as it was.
            add(R.id.container, PlaylistDetailsFragment().apply {
                this.playlist = playlist
                this.allPlaylists = allPlaylists
            })
            addToBackStack("details_fragment")
            commitAllowingStateLoss()
        }
    }

    fun popToRoot() {
        // Inclusive pop removes the first "details_fragment" entry and everything above it,
        // leaving only the list; nothing happens if no details were opened.
        childFragmentManager.popBackStackImmediate(
            "details_fragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}
