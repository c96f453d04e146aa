/*
 * Binds the playlist_item layout, a LinearLayout root holding a ShapeableImageView and a TextView,
 * to typed fields. inflate creates the layout and passes its root to bind. bind finds
 * playlist_imageView and then playlist_title by id, and throws naming the first missing one.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

public final class PlaylistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView playlistImageView;

  @NonNull
  public final TextView playlistTitle;

  private PlaylistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView playlistImageView, @NonNull TextView playlistTitle) {
    this.rootView = rootView;
    this.playlistImageView = playlistImageView;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the result; parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.playlist_item, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.playlist_imageView;
      ShapeableImageView playlistImageView = ViewBindings.findChildViewById(rootView, id);
      if (playlistImageView == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new PlaylistItemBinding((LinearLayout) rootView, playlistImageView, playlistTitle);
    }
    // If playlist_imageView is absent, playlist_title is never searched and the message names
    // playlist_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
