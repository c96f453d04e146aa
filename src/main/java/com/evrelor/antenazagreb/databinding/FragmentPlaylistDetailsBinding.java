/*
 * Binds the fragment_playlist_details layout, a LinearLayout root, to four typed child views: a
 * ShapeableImageView, a TextView and two RecyclerViews. inflate creates the layout and passes its
 * root to bind. bind resolves each child by id in declaration order and either builds the binding
 * or throws naming the first id that was not found.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

public final class FragmentPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView playlistName;

  /**
   * Declared, looked up and cast as a RecyclerView, the same type as listView, so callers use it
   * as a list rather than a tab widget.
   */
  @NonNull
  public final RecyclerView tabLayout;

  private FragmentPlaylistDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull RecyclerView listView,
      @NonNull TextView playlistName, @NonNull RecyclerView tabLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.listView = listView;
    this.playlistName = playlistName;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value; parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_playlist_details, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks here with id naming that view, so the constructor runs
    // only when all four were found.
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.playlistName;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentPlaylistDetailsBinding((LinearLayout) rootView, imageView, listView,
          playlistName, tabLayout);
    }
    // For example, a missing playlistName means imageView and listView were found, tabLayout was
    // never queried, and the message names playlistName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
