/*
 * Holds typed references to the sixteen views of the tab bar layout: five tab groups, each made of
 * a LinearLayout, an ImageButton and a TextView, plus the enclosing tabBar. inflate adds the
 * layout's views to a parent the caller supplies, then calls bind on that parent, so the parent
 * becomes the root. bind can also be called directly on any view that already contains these ids.
 * bind looks up each id in a fixed order and either builds an instance holding all of them or
 * throws an exception naming the first id it could not find.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelor.antenazagreb.R;

@SuppressWarnings("all")
public final class TabBarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout catchUpLayout;

  @NonNull
  public final LinearLayout exclusiveLayout;

  @NonNull
  public final LinearLayout kanaliLayout;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final LinearLayout playlistLayout;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final ImageButton tabCatchUp;

  @NonNull
  public final ImageButton tabExclusive;

  @NonNull
  public final ImageButton tabKanali;

  @NonNull
  public final ImageButton tabLive;

  @NonNull
  public final ImageButton tabPlaylist;

  @NonNull
  public final TextView textViewCatchup;

  @NonNull
  public final TextView textViewExclusive;

  @NonNull
  public final TextView textViewKanali;

  @NonNull
  public final TextView textViewLive;

  @NonNull
  public final TextView textViewPlaylist;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private TabBarItemBinding(@NonNull View rootView, @NonNull LinearLayout catchUpLayout,
      @NonNull LinearLayout exclusiveLayout, @NonNull LinearLayout kanaliLayout,
      @NonNull LinearLayout liveLayout, @NonNull LinearLayout playlistLayout,
      @NonNull LinearLayout tabBar, @NonNull ImageButton tabCatchUp,
      @NonNull ImageButton tabExclusive, @NonNull ImageButton tabKanali,
      @NonNull ImageButton tabLive, @NonNull ImageButton tabPlaylist,
      @NonNull TextView textViewCatchup, @NonNull TextView textViewExclusive,
      @NonNull TextView textViewKanali, @NonNull TextView textViewLive,
      @NonNull TextView textViewPlaylist) {
    this.rootView = rootView;
    this.catchUpLayout = catchUpLayout;
    this.exclusiveLayout = exclusiveLayout;
    this.kanaliLayout = kanaliLayout;
    this.liveLayout = liveLayout;
    this.playlistLayout = playlistLayout;
    this.tabBar = tabBar;
    this.tabCatchUp = tabCatchUp;
    this.tabExclusive = tabExclusive;
    this.tabKanali = tabKanali;
    this.tabLive = tabLive;
    this.tabPlaylist = tabPlaylist;
    this.textViewCatchup = textViewCatchup;
    this.textViewExclusive = textViewExclusive;
    this.textViewKanali = textViewKanali;
    this.textViewLive = textViewLive;
    this.textViewPlaylist = textViewPlaylist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This method has no attach flag. The layout's views are always added to parent, which is why
   * parent cannot be omitted.
   */
  @NonNull
  public static TabBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. A null parent is therefore rejected here, before any
    // inflation, with a NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. Its
    // return value is ignored because bind runs on parent itself, so the lookups start from the
    // container that now holds the new views.
    inflater.inflate(R.layout.tab_bar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TabBarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, from catchUpLayout through textViewPlaylist. The first
    // null result breaks out of the block and skips the constructor call, so when several views
    // are absent only the earliest in this order is reported. For example, if both tab_live and
    // textViewLive are missing, id still holds R.id.tab_live when control leaves the block.
    missingId: {
      id = R.id.catchUpLayout;
      // findChildViewById searches the views under rootView, not rootView itself. When the id is
      // absent it returns null instead of throwing.
      LinearLayout catchUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (catchUpLayout == null) {
        break missingId;
      }

      id = R.id.exclusiveLayout;
      LinearLayout exclusiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLayout == null) {
        break missingId;
      }

      id = R.id.kanaliLayout;
      LinearLayout kanaliLayout = ViewBindings.findChildViewById(rootView, id);
      if (kanaliLayout == null) {
        break missingId;
      }

      id = R.id.liveLayout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.playlistLayout;
      LinearLayout playlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (playlistLayout == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab_catchUp;
      ImageButton tabCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (tabCatchUp == null) {
        break missingId;
      }

      id = R.id.tab_exclusive;
      ImageButton tabExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tabExclusive == null) {
        break missingId;
      }

      id = R.id.tab_kanali;
      ImageButton tabKanali = ViewBindings.findChildViewById(rootView, id);
      if (tabKanali == null) {
        break missingId;
      }

      id = R.id.tab_live;
      ImageButton tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_playlist;
      ImageButton tabPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tabPlaylist == null) {
        break missingId;
      }

      id = R.id.textViewCatchup;
      TextView textViewCatchup = ViewBindings.findChildViewById(rootView, id);
      if (textViewCatchup == null) {
        break missingId;
      }

      id = R.id.textViewExclusive;
      TextView textViewExclusive = ViewBindings.findChildViewById(rootView, id);
      if (textViewExclusive == null) {
        break missingId;
      }

      id = R.id.textViewKanali;
      TextView textViewKanali = ViewBindings.findChildViewById(rootView, id);
      if (textViewKanali == null) {
        break missingId;
      }

      id = R.id.textViewLive;
      TextView textViewLive = ViewBindings.findChildViewById(rootView, id);
      if (textViewLive == null) {
        break missingId;
      }

      id = R.id.textViewPlaylist;
      TextView textViewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaylist == null) {
        break missingId;
      }

      return new TabBarItemBinding(rootView, catchUpLayout, exclusiveLayout, kanaliLayout,
          liveLayout, playlistLayout, tabBar, tabCatchUp, tabExclusive, tabKanali, tabLive,
          tabPlaylist, textViewCatchup, textViewExclusive, textViewKanali, textViewLive,
          textViewPlaylist);
    }
    // This line is reached only through a break, so id is the lookup that failed. getResourceName
    // turns it into the full resource name, and the message then names the view instead of showing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
