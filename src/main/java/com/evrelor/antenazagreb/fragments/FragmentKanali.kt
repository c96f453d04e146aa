/*
 * Shows the radio channels fetched from the API in a swipeable pager, with a play button that
 * streams the chosen channel through the bound service's channelsExoPlayer. A SERVICE_CHANGED
 * broadcast makes the fragment attach itself as that player's listener, refresh the play/pause
 * icon and show the service's stored metadata. After that, onIsPlayingChanged and onMetadata keep
 * the view in step. Channels load in onResume while the adapter is empty, and the page-change
 * listener is attached only after the saved channel's page has been set. Choosing a page saves
 * that channel and restarts playback if the player was playing.
 */
package com.evrelor.antenazagreb.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.metadata.Metadata
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrelor.antenazagreb.MainActivity
import com.evrelor.antenazagreb.MyApplication
import com.evrelor.antenazagreb.R
import com.evrelor.antenazagreb.adapter.ChannelsAdapter
import com.evrelor.antenazagreb.databinding.FragmentKanaliBinding
import com.evrelor.antenazagreb.models.Channel
import com.evrelor.antenazagreb.network.APIClient
import com.evrelor.antenazagreb.network.APIResponse
import com.evrelor.antenazagreb.utils.SharedPrefs
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.google.android.exoplayer2.Player
import kotlin.math.max

class FragmentKanali : BaseFragment(), ViewPager.OnPageChangeListener, Player.Listener {
    private var adapter: ChannelsAdapter? = null
    /**
     * The channel the play button streams: taken from SharedPrefs or the first channel after
     * loading, then replaced by onPageSelected.
     */
    private var selectedChannel: Channel? = null


    private val serviceChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val activity = activity as? MainActivity
            val radioService = activity?.radioService
            if (activity?.isServiceBound == true && radioService != null) {
                // Removing before adding keeps the fragment registered once, even when the
                // broadcast arrives repeatedly for the same player.
                radioService.channelsExoPlayer.removeListener(this@FragmentKanali)
                radioService.channelsExoPlayer.addListener(this@FragmentKanali)
                updateUI()

                // Falls back to the service's stored channelsMetadata only while onMetadata has
                // not yet stored any metadata here, and only if the player is playing.
                if (metadata == null && radioService.channelsExoPlayer.isPlaying) {
                    handleIcyMetadata(
                        radioService.channelsMetadata,
                        binding!!.songName,
                        binding!!.artistName
                    )
                }
            }
        }
    }

    var binding: FragmentKanaliBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentKanaliBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ChannelsAdapter(requireContext(), ArrayList())
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.clipToPadding = false

        setViewPagerPadding()
        val intentFilter = IntentFilter(MyApplication.SERVICE_CHANGED)
        context?.registerReceiver(serviceChangedReceiver, intentFilter)
        // The receiver ignores its arguments, so calling it directly with nulls applies the
        // current service state now rather than at the next broadcast.
        serviceChangedReceiver.onReceive(null, null)

        binding?.playButton?.applyClickShrink()
        binding?.playButton?.setOnClickListener {
            val activity = activity as MainActivity?
            val radioService = activity?.radioService ?: return@setOnClickListener

            if (radioService.channelsExoPlayer.isPlaying) {
                radioService.channelsExoPlayer.stop()
            } else {
                // Stopping and clearing first leaves the new channel as the player's only source;
                // with no selected channel the URL passed is an empty string.
                radioService.channelsExoPlayer.stop()
                radioService.channelsExoPlayer.clearMediaItems()
                radioService.channelsExoPlayer.addMediaSource(provideMediaSource(selectedChannel?.urlString ?: ""))
                radioService.channelsExoPlayer.prepare()
                radioService.channelsExoPlayer.play()

                // The live player is stopped and the playlist player paused, so they are not heard
                // over this channel.
                radioService.liveExoPlayer.stop()
                radioService.playlistExoPlayer.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches only while the pager has no channels, so returning to the fragment after a load
        // does not fetch again.
        if (adapter?.itemList.isNullOrEmpty()) {
            (activity as? MainActivity)?.showProgressBar()
            getChannels()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onViewCreated, and drops the player listener so callbacks
        // stop once the binding views are gone.
        context?.unregisterReceiver(serviceChangedReceiver)
        (activity as? MainActivity)?.radioService?.channelsExoPlayer?.removeListener(this)
    }

    private fun updateUI() {
        val isPlaying = (activity as? MainActivity)?.radioService?.channelsExoPlayer?.isPlaying == true

        if (isPlaying) {
            binding?.playButton?.setImageResource(R.drawable.pause_red)
        } else {
            binding?.playButton?.setImageResource(R.drawable.button_play1)
        }
    }

    private fun setViewPagerPadding() {
        val displayMetrics = requireContext().resources.displayMetrics
        val itemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 292f, displayMetrics).toInt()
        val screenWidth = displayMetrics.widthPixels
        // Centres one 292dp page. For example, at density 3 the page is 876px, so on a 1080px
        // screen each side gets (1080 - 876) / 2 = 102px. A screen narrower than the page gets no
        // padding.
        val spacing = max(screenWidth - itemWidth, 0) / 2

        binding?.viewPager?.setPadding(spacing, 0, spacing, 0)
    }

    private fun getChannels() {
        // Detached while loading so that jumping to the saved page is not treated as a user
        // selection; it is re-attached at the end of onResponse.
        binding?.viewPager?.removeOnPageChangeListener(this)

        APIClient.shared.getChannels(object: APIResponse<ArrayList<Channel>>() {
            override fun onResponse(result: ArrayList<Channel>) {
                (activity as? MainActivity)?.hideProgressBar()
                // The "live" channel is handed to the activity and kept out of the pager
                val liveChannel = result.firstOrNull { it.title.lowercase() == "live" }
                if (liveChannel != null) {
                    (activity as? MainActivity)?.setLiveChannel(liveChannel)
                    result.remove(liveChannel)
                } else {
                    // When there is no live channel, the whole list is logged as an analytics
                    // event, and any failure while logging is swallowed.
                    try {
                        val bundle = Bundle()
                        bundle.putString("content", result.toString())
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("kanal_error", bundle)
                    } catch (e: Exception) {
                    }
                }
                adapter?.itemList = result

                selectedChannel = SharedPrefs.getChannel()
                if (result.isNotEmpty()) {
                    if (selectedChannel == null) {
                        selectedChannel = result.first()
                    }

                    // The index is found by Channel equality. A saved channel that is no longer in
                    // the list gives -1, which lands on page 0, as index 0 also does.
                    val index = selectedChannel?.let { result.indexOf(it) } ?: -1
                    if (index > 0) {
                        binding?.viewPager?.setCurrentItem(index, false)
                    } else {
                        binding?.viewPager?.setCurrentItem(0, false)
                    }
                }

                binding?.viewPager?.addOnPageChangeListener(this@FragmentKanali)
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Detached so the two setCurrentItem jumps below do not reach onPageSelected.
        binding?.viewPager?.removeOnPageChangeListener(this)
        setViewPagerPadding()
        if ((adapter?.count ?: 0) > 1) {
            // Step to a neighbour and back so the pager relayouts with the new padding; the first
            // page steps forward, as there is none before it.
            val current = binding?.viewPager?.currentItem ?: 0
            binding?.viewPager?.setCurrentItem(if (current > 0) current - 1 else current + 1, false)
            binding?.viewPager?.setCurrentItem(current, false)
        }
        binding?.viewPager?.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        var position = position
        // Wraps positions beyond the list back into range, e.g. with 5 channels position 7 becomes
        // 2.
        if (position > (adapter?.itemList?.size ?: 0) - 1) {
            position %= adapter?.itemList?.size!!
        }

        val selected = adapter?.itemList?.get(position)
        selected?.let {
            // Reselecting the current channel returns early, so nothing is saved and playback is
            // not restarted.
            if (selected == selectedChannel) {
                return
            }
            selectedChannel = selected
            SharedPrefs.saveChannel(selected)

            if ((activity as? MainActivity)?.radioService?.channelsExoPlayer?.isPlaying == true) {
                (activity as? MainActivity)?.radioService?.channelsExoPlayer?.stop()
                binding?.playButton?.callOnClick()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
        // Once this is set, the service-changed receiver no longer falls back to the service's
        // stored metadata.
        this.metadata = metadata
        handleIcyMetadata(metadata, binding!!.songName, binding!!.artistName)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Switches the play button between its pause and play images whenever the player starts or
        // stops.
        updateUI()
    }
}
