/*
 * Binds the seven views of the fragment_live layout, under a RelativeLayout root, to typed fields:
 * two text views, a LinearLayout, an ImageView, an ImageButton, a ShapeableImageView and a nested
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind looks the children
 * up by id one at a time and stops at the first absent one, throwing with that id's resource name.
 * A returned instance therefore never holds a null view.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final LinearLayout lastSongsLayout;

  @NonNull
  public final ImageView liveBackground;

  @NonNull
  public final ImageButton liveButton;

  @NonNull
  public final ShapeableImageView pinkBackground;

  /**
   * Found by its own id among the root's descendants, so it is a different view from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativiselayout;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentLiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistName,
      @NonNull LinearLayout lastSongsLayout, @NonNull ImageView liveBackground,
      @NonNull ImageButton liveButton, @NonNull ShapeableImageView pinkBackground,
      @NonNull RelativeLayout relativiselayout, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.lastSongsLayout = lastSongsLayout;
    this.liveBackground = liveBackground;
    this.liveButton = liveButton;
    this.pinkBackground = pinkBackground;
    this.relativiselayout = relativiselayout;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself and uses parent only for
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and landing on the
    // shared error path with id still set to the failing view.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.lastSongsLayout;
      LinearLayout lastSongsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastSongsLayout == null) {
        break missingId;
      }

      id = R.id.live_background;
      ImageView liveBackground = ViewBindings.findChildViewById(rootView, id);
      if (liveBackground == null) {
        break missingId;
      }

      id = R.id.liveButton;
      ImageButton liveButton = ViewBindings.findChildViewById(rootView, id);
      if (liveButton == null) {
        break missingId;
      }

      id = R.id.pink_background;
      ShapeableImageView pinkBackground = ViewBindings.findChildViewById(rootView, id);
      if (pinkBackground == null) {
        break missingId;
      }

      id = R.id.relativiselayout;
      RelativeLayout relativiselayout = ViewBindings.findChildViewById(rootView, id);
      if (relativiselayout == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails this cast with ClassCastException.
      return new FragmentLiveBinding((RelativeLayout) rootView, artistName, lastSongsLayout,
          liveBackground, liveButton, pinkBackground, relativiselayout, tvSongName);
    }
    // Example: if liveButton is missing, artistName, lastSongsLayout and live_background were
    // found, pink_background and later ids are never queried, and the message names liveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
