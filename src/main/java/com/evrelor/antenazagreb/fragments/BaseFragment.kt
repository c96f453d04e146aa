package com.evrelor.antenazagreb.fragments

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrelor.antenazagreb.MainActivity
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.source.ProgressiveMediaSource

/**
 * What the pages share: MainActivity's progress bar, the stream's media source and the ICY titles.
 */
open class BaseFragment : Fragment() {

    /**
     * The last ICY metadata that this page received.
     */
    var metadata: Metadata? = null

    fun showProgressBar() {
        (activity as? MainActivity)?.showProgressBar()
    }

    fun hideProgressBar() {
        (activity as? MainActivity)?.hideProgressBar()
    }

    /**
     * Built by the bound RadioService, as it builds its own; callers play only while it is bound.
     */
    fun provideMediaSource(url: String): ProgressiveMediaSource {
        return (activity as MainActivity).radioService!!.provideMediaSource(url)
    }

    /**
     * Shows the first ICY title, "Artist - Song", as RadioService reads it: a title without " - "
     * is all song, and a null metadata changes nothing.
     */
    fun handleIcyMetadata(metadata: Metadata?, songView: TextView, artistView: TextView) {
        if (metadata == null || metadata.length() == 0) return
        val entry = metadata[0] as? IcyInfo ?: return
        val authorAndSong = entry.title?.split(" - ") ?: listOf("", "")
        songView.text = authorAndSong.getOrNull(1) ?: entry.title
        artistView.text = if (authorAndSong.size > 1) authorAndSong[0] else ""
    }
}
