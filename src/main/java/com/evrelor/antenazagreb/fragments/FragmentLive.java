/*
 * Shows the live radio screen: a play/pause button that drives the live player held by the
 * activity's bound RadioService, a background image taken from the first live-metadata record, and
 * a list of recently played songs. serviceChangedReceiver attaches the fragment as a listener on
 * that live player. It runs when the service-changed broadcast arrives, right after the view is
 * created, and whenever setLiveChannel supplies a channel. Player callbacks then keep the button
 * icon in step with playback and refresh the song labels and the last-songs list on each new
 * stream metadata. The receiver is unregistered and the listener removed in onDestroyView.
 */
package com.evrelor.antenazagreb.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.evrelor.antenazagreb.MainActivity;
import com.evrelor.antenazagreb.MyApplication;
import com.evrelor.antenazagreb.R;
import com.evrelor.antenazagreb.databinding.FragmentLiveBinding;
import com.evrelor.antenazagreb.databinding.ItemLastSongsBinding;
import com.evrelor.antenazagreb.databinding.TopBarItemBinding;
import com.evrelor.antenazagreb.models.Channel;
import com.evrelor.antenazagreb.models.LiveMetadata;
import com.evrelor.antenazagreb.network.APIClient;
import com.evrelor.antenazagreb.network.APIResponse;
import com.evrelor.antenazagreb.radio.RadioService;
import com.evrelor.antenazagreb.utils.SharedPrefs;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.text.WordUtils;

public class FragmentLive extends BaseFragment implements Player.Listener {

    FragmentLiveBinding binding;
    /**
     * Channel to stream; stays null until setLiveChannel is called, and while null the button only
     * shows a toast and autoplay is skipped.
     */
    private Channel liveChannel;


    TopBarItemBinding topBarItemBinding;

    public FragmentLive() {
        // Required empty public constructor
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Povuci refresh metapodataka pri svakom povratku
        getLiveMetadata();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vanjski receiver (service-changed) osigurava da se korektno bindaju player i ikona.
        IntentFilter intentFilter = new IntentFilter(MyApplication.SERVICE_CHANGED);
        // Registered per view and unregistered in onDestroyView, so each view lifetime holds
        // exactly one registration.
        getContext().registerReceiver(serviceChangedReceiver, intentFilter);

        ClickShrinkUtils.applyClickShrink(binding.liveButton);
        binding.liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the host activity is MainActivity; the service field is null until the
                // activity has bound it.
                RadioService radioService = ((MainActivity)getActivity()).radioService;
                if (radioService == null || liveChannel == null){
                    if (radioService == null){
                        Toast.makeText(getContext(), "Servis nije upaljen", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "Kanal nije dostupan", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // The button toggles, so a stop while playing acts as the pause action.
                    if (radioService.liveExoPlayer.isPlaying()){
                        radioService.liveExoPlayer.stop();
                    }
                    else {
                        // Stopping and clearing before setting a new source makes prepare open the
                        // channel URL afresh instead of resuming an old buffer; provideMediaSource
                        // is inherited from BaseFragment.
                        radioService.liveExoPlayer.stop();
                        radioService.liveExoPlayer.clearMediaItems();
                        radioService.liveExoPlayer.setMediaSource(provideMediaSource(liveChannel.getUrlString()));
                        radioService.liveExoPlayer.prepare();
                        radioService.liveExoPlayer.play();
                        // The other two players are silenced so only live audio plays; the button
                        // icon changes later through onIsPlayingChanged, not here.
                        radioService.channelsExoPlayer.stop();
                        radioService.playlistExoPlayer.pause();
                    }
                }
            }
        });

        // Called directly because onReceive ignores its context and intent, which covers a service
        // that was already bound before this receiver was registered.
        serviceChangedReceiver.onReceive(null , null);
        // Prvi puni refresh kad se fragment postavi
        getLiveMetadata();
        getLastSongs();
    }


    //LIVE METADATA
    private void getLiveMetadata(){
        APIClient.Companion.getShared().getLiveMetadata(new APIResponse<ArrayList<LiveMetadata>>() {
            @Override
            public void onResponse(ArrayList<LiveMetadata> response) {
                // Starts empty so the bundled live_background drawable is used when the list is
                // empty or the first record has no image URL; error() falls back to the same
                // drawable if the remote load fails.
                String metadataCover = "";
                if (!response.isEmpty() && response.get(0).getImageUrl() != null)
                    metadataCover = response.get(0).getImageUrl();
                if (metadataCover != null && !metadataCover.isEmpty()) {
                    Picasso.get()
                            .load(metadataCover)
                            .error(R.drawable.live_background)
                            .fit()
                            .centerInside()
                            .into(binding.liveBackground);
                }
                else {
                    Picasso.get()
                            .load(R.drawable.live_background)
                            .error(R.drawable.live_background)
                            .fit()
                            .centerInside()
                            .into(binding.liveBackground);
                }


            }
        });
    }




    //LAST SONGS
    private void getLastSongs(){
        APIClient.Companion.getShared().getLastSongs(new APIResponse<ArrayList<String>>() {
            @Override
            public void onResponse(ArrayList<String> response) {
                // Old rows are cleared only when something arrived, so an empty reply leaves the
                // previous list on screen.
                if (!response.isEmpty()){
                    binding.lastSongsLayout.removeAllViews();
                }
                for (int i = 0; i < response.size(); i++){
                    try {
                        String songInfo = response.get(i);
                        // Entries are read as "artist - title": "ARTIST - SOME SONG" gives artist
                        // "ARTIST" and name "Some Song". An entry without " - " yields one
                        // element, so index 1 throws and the catch skips that entry. Text after a
                        // second " - " is dropped.
                        String[] songNameArtist = songInfo.split(" - ");
                        String artist = songNameArtist[0];
                        String songName = WordUtils.capitalizeFully(songNameArtist[1]);
                        ItemLastSongsBinding lastSongsItemBinding = ItemLastSongsBinding.inflate(getLayoutInflater(), binding.lastSongsLayout, false);
                        lastSongsItemBinding.name.setText(songName);
                        lastSongsItemBinding.artist.setText(artist);
                        // The last two rows fade out. With 5 entries, index 3 gets 0.5 and index 4
                        // gets 0.25. With a single entry, index 0 is size-1, so it only gets 0.25.
                        if (i == response.size() - 2){
                            lastSongsItemBinding.name.setAlpha(0.5f);
                            lastSongsItemBinding.artist.setAlpha(0.5f);
                        }
                        if (i == response.size() - 1){
                            lastSongsItemBinding.name.setAlpha(0.25f);
                            lastSongsItemBinding.artist.setAlpha(0.25f);
                        }
                        binding.lastSongsLayout.addView(lastSongsItemBinding.getRoot());
                    }
                    catch (Exception ignore){}
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If unregistering throws, for example when the receiver is not registered, removeListener
        // is skipped as well; a null service is also absorbed by the catch.
        try {
            getContext().unregisterReceiver(serviceChangedReceiver);
            ((MainActivity)getActivity()).radioService.liveExoPlayer.removeListener(this);
        }
        catch (Exception ignore){}
    }

    private final BroadcastReceiver serviceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns quietly until the service is bound and its live player exists, so early
            // calls are harmless and a later broadcast completes the binding.
            if (getActivity() == null || !(getActivity() instanceof MainActivity)) return;
            MainActivity mainActivity = (MainActivity) getActivity();
            if (!mainActivity.isServiceBound || mainActivity.radioService == null || mainActivity.radioService.liveExoPlayer == null)
                return;

            // Skinuti pa vratiti listener da se ne doda dvaput
            mainActivity.radioService.liveExoPlayer.removeListener(FragmentLive.this);
            mainActivity.radioService.liveExoPlayer.addListener(FragmentLive.this);

            // Osvježi UI prema stvarnom stanju (play/pause i slično)
            updateUI();

            // Ako fragment nema metapodatak a live svira, povuci ga iz RadioService-a
            if (getMetadata() == null && mainActivity.radioService.liveExoPlayer.isPlaying()) {
                // Fills the labels from the service's last stored metadata only when this fragment
                // has none yet; getMetadata and handleIcyMetadata come from BaseFragment.
                handleIcyMetadata(mainActivity.radioService.getLiveMetadata(), binding.tvSongName, binding.artistName);
            }

            // Autoplay runs only when the service plays nothing, the preference is on and a
            // channel is known. performClick takes the same path as a user tap. Because
            // setLiveChannel calls this receiver, playback can start as soon as the channel
            // arrives.
            if (!mainActivity.radioService.isPlaying() && SharedPrefs.INSTANCE.getAutoPlay() && liveChannel != null) {
                binding.liveButton.performClick();
            }
        }
    };



    @Override
    public void onMetadata(@androidx.annotation.NonNull Metadata metadata) {
        // Storing the metadata makes later receiver runs skip pulling it from the service.
        setMetadata(metadata);
        handleIcyMetadata(metadata, binding.tvSongName, binding.artistName);

        // Dodatno osvježi "Last songs"
        getLastSongs();
    }

    private void updateUI(){
        // Guards against a missing activity, service or player, since this also runs from player
        // callbacks.
        if (getActivity() != null && ((MainActivity)getActivity()).radioService != null && ((MainActivity)getActivity()).radioService.liveExoPlayer != null){
            if (((MainActivity)getActivity()).radioService.liveExoPlayer.isPlaying()) {
                binding.liveButton.setImageResource(R.drawable.pause_red);
            }
            else {
                binding.liveButton.setImageResource(R.drawable.button_play1);
            }
        }
    }


    //region Listener

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Fired by the live player for every start or stop, including ones triggered outside this
        // screen, so the icon always follows real playback.
        updateUI();
    }

    //endregion


    public void setLiveChannel(Channel channel){
        this.liveChannel = channel;
        // Reruns the receiver so the listener binding and the autoplay check see the new channel.
        serviceChangedReceiver.onReceive(null, null);
    }

}
