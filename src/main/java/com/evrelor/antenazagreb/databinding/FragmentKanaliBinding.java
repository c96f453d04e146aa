/*
 * Binds the fragment_kanali layout to typed fields: a LinearLayout root holding two text views, an
 * image button and a LoopingViewPager. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order. It returns a fully populated
 * instance, or it throws naming the first id it could not find.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.evrelor.antenazagreb.R;

public final class FragmentKanaliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView songName;

  @NonNull
  public final LoopingViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup.
   */
  private FragmentKanaliBinding(@NonNull LinearLayout rootView, @NonNull TextView artistName,
      @NonNull ImageButton playButton, @NonNull TextView songName,
      @NonNull LoopingViewPager viewPager) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.playButton = playButton;
    this.songName = songName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKanaliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKanaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_kanali, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKanaliBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      LoopingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentKanaliBinding((LinearLayout) rootView, artistName, playButton, songName,
          viewPager);
    }
    // Reached only through a break, with id holding the lookup that returned null; for example, if
    // song_name is absent, artistName and playButton were found, view_pager is never searched and
    // the message names song_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
