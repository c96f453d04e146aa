/*
 * Binds playlist_tab_item, whose root is itself an AppCompatTextView, so no child lookup is
 * needed; bind exposes that one view both through getRoot and as title.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evrelor.antenazagreb.R;

public final class PlaylistTabItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView title;

  private PlaylistTabItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the text view itself is returned; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.playlist_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistTabItemBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView; without this check the casts below would accept null
    // and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same object, and a root of any other type fails here with
    // ClassCastException.
    AppCompatTextView title = (AppCompatTextView) rootView;

    return new PlaylistTabItemBinding((AppCompatTextView) rootView, title);
  }
}
