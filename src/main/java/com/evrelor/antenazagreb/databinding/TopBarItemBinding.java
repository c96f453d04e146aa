/*
 * Gives typed access to the six views of the top bar layout, five ImageViews and a RelativeLayout,
 * found under a LinearLayout root. Either inflate overload builds a fresh root from the layout and
 * hands it to bind. bind finds each child id in turn and constructs the binding, or throws an
 * exception naming the first missing id. bind can also wrap a root that was inflated elsewhere.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelor.antenazagreb.R;

@SuppressWarnings("all")
public final class TopBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOpenOne;

  @NonNull
  public final ImageView imageOpenThree;

  @NonNull
  public final ImageView imageOpenTwo;

  @NonNull
  public final ImageView imageViewLogotip;

  @NonNull
  public final ImageView imageWhatsapp;

  @NonNull
  public final RelativeLayout menuBarLayout;

  private TopBarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOpenOne,
      @NonNull ImageView imageOpenThree, @NonNull ImageView imageOpenTwo,
      @NonNull ImageView imageViewLogotip, @NonNull ImageView imageWhatsapp,
      @NonNull RelativeLayout menuBarLayout) {
    this.rootView = rootView;
    this.imageOpenOne = imageOpenOne;
    this.imageOpenThree = imageOpenThree;
    this.imageOpenTwo = imageOpenTwo;
    this.imageViewLogotip = imageViewLogotip;
    this.imageWhatsapp = imageWhatsapp;
    this.menuBarLayout = menuBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout parameters from a parent
    // and is not attached anywhere. The caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than parent. A
    // non-null parent still supplies layout parameters for the root. Attaching is then done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.top_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The checks run in field order, from image_open_one to menuBar_layout. Only the first missing
    // id reaches the exception below.
    missingId: {
      id = R.id.image_open_one;
      ImageView imageOpenOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenOne == null) {
        break missingId;
      }

      id = R.id.image_open_three;
      ImageView imageOpenThree = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenThree == null) {
        break missingId;
      }

      id = R.id.image_open_two;
      ImageView imageOpenTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenTwo == null) {
        break missingId;
      }

      id = R.id.image_view_logotip;
      ImageView imageViewLogotip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogotip == null) {
        break missingId;
      }

      id = R.id.image_whatsapp;
      ImageView imageWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsapp == null) {
        break missingId;
      }

      id = R.id.menuBar_layout;
      RelativeLayout menuBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBarLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed. A root of another
      // type that contains every child therefore passes the lookups and fails here with a
      // ClassCastException, not the missing-view exception.
      return new TopBarItemBinding((LinearLayout) rootView, imageOpenOne, imageOpenThree,
          imageOpenTwo, imageViewLogotip, imageWhatsapp, menuBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
