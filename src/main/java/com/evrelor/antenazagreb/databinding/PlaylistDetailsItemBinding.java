/*
 * Binds the playlist_details_item layout, a RelativeLayout root, to seven typed children: three
 * text views, a nested RelativeLayout, a ShapeableImageView, an ImageButton and a LinearLayout.
 * inflate builds the layout and passes its root to bind. bind resolves the children by id in a
 * fixed order and throws on the first one missing, so a returned binding holds no null view.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

public final class PlaylistDetailsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  /**
   * A descendant found by id, not the root, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView number;

  @NonNull
  public final ShapeableImageView pinkBackground;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView song;

  @NonNull
  public final LinearLayout songLayout;

  private PlaylistDetailsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull RelativeLayout background, @NonNull TextView number,
      @NonNull ShapeableImageView pinkBackground, @NonNull ImageButton playButton,
      @NonNull TextView song, @NonNull LinearLayout songLayout) {
    this.rootView = rootView;
    this.artist = artist;
    this.background = background;
    this.number = number;
    this.pinkBackground = pinkBackground;
    this.playButton = playButton;
    this.song = song;
    this.songLayout = songLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item root, not the parent, is returned; parent only shapes
    // layout parameters.
    View root = inflater.inflate(R.layout.playlist_details_item, parent, false);
    // A true flag needs a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailsItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id set to the view that was not found, bypassing the
    // constructor.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The lookup is limited to this root's descendants, so a pink_background id used in another
      // layout does not interfere.
      id = R.id.pink_background;
      ShapeableImageView pinkBackground = ViewBindings.findChildViewById(rootView, id);
      if (pinkBackground == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.song;
      TextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      id = R.id.songLayout;
      LinearLayout songLayout = ViewBindings.findChildViewById(rootView, id);
      if (songLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, else ClassCastException.
      return new PlaylistDetailsItemBinding((RelativeLayout) rootView, artist, background, number,
          pinkBackground, playButton, song, songLayout);
    }
    // Example: if song is missing, the five lookups before it succeeded, songLayout is never
    // searched, and the message names song.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
