/*
 * Binds the extended top layout: a back ImageButton, an autoplay SwitchView from an external
 * switch widget library, and nine TextViews, all found under a LinearLayout root. The inflate
 * overloads create the root from the layout and pass it to bind. bind resolves the eleven ids one
 * after another. Only when all are present does it construct the binding; otherwise it throws an
 * exception naming the first absent id. Callers then read the public fields instead of calling
 * findViewById themselves.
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

import com.evrelor.antenazagreb.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

@SuppressWarnings("all")
public final class TopLayoutExtendedBinding implements ViewBinding {
  /**
   * This field is typed as LinearLayout so getRoot can return it without a cast. bind performs the
   * one cast when it builds the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final SwitchView switchAutoplay;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewFacebook;

  @NonNull
  public final TextView textViewInstagram;

  @NonNull
  public final TextView textViewPromet;

  @NonNull
  public final TextView textViewTiktok;

  @NonNull
  public final TextView textViewTwitter;

  @NonNull
  public final TextView textViewWeb;

  @NonNull
  public final TextView textViewWhatsapp;

  @NonNull
  public final TextView textViewYoutube;

  /**
   * Only bind calls this constructor, after checking each view, so every public field is non-null
   * for the life of the instance.
   */
  private TopLayoutExtendedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull SwitchView switchAutoplay,
      @NonNull TextView textViewEmail, @NonNull TextView textViewFacebook,
      @NonNull TextView textViewInstagram, @NonNull TextView textViewPromet,
      @NonNull TextView textViewTiktok, @NonNull TextView textViewTwitter,
      @NonNull TextView textViewWeb, @NonNull TextView textViewWhatsapp,
      @NonNull TextView textViewYoutube) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.switchAutoplay = switchAutoplay;
    this.textViewEmail = textViewEmail;
    this.textViewFacebook = textViewFacebook;
    this.textViewInstagram = textViewInstagram;
    this.textViewPromet = textViewPromet;
    this.textViewTiktok = textViewTiktok;
    this.textViewTwitter = textViewTwitter;
    this.textViewWeb = textViewWeb;
    this.textViewWhatsapp = textViewWhatsapp;
    this.textViewYoutube = textViewYoutube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLayoutExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the three-argument form with a null parent and no attaching. The returned root
    // belongs to no hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLayoutExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_layout_extended, parent, false);
    // When attachToParent is true, the root is appended to parent through addView; parent was used
    // during inflation only for its layout parameters. The binding is then built from root, so
    // getRoot returns the inflated LinearLayout, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLayoutExtendedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // There are eleven lookups, in this order: imageButton_back, switch_autoplay, then the
    // TextViews from textView_email to textView_youtube. A null result jumps past the return to
    // the exception code and leaves id set to the id just tried.
    missingId: {
      id = R.id.imageButton_back;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.switch_autoplay;
      // findChildViewById is generic, so assigning its result to SwitchView inserts a cast. A view
      // of any other class declared under switch_autoplay fails here with a ClassCastException,
      // not the missing-view exception.
      SwitchView switchAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoplay == null) {
        break missingId;
      }

      id = R.id.textView_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textView_facebook;
      TextView textViewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textViewFacebook == null) {
        break missingId;
      }

      id = R.id.textView_instagram;
      TextView textViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstagram == null) {
        break missingId;
      }

      id = R.id.textView_promet;
      TextView textViewPromet = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromet == null) {
        break missingId;
      }

      id = R.id.textView_tiktok;
      TextView textViewTiktok = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiktok == null) {
        break missingId;
      }

      id = R.id.textView_twitter;
      TextView textViewTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwitter == null) {
        break missingId;
      }

      id = R.id.textView_web;
      TextView textViewWeb = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeb == null) {
        break missingId;
      }

      id = R.id.textView_whatsapp;
      TextView textViewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhatsapp == null) {
        break missingId;
      }

      id = R.id.textView_youtube;
      TextView textViewYoutube = ViewBindings.findChildViewById(rootView, id);
      if (textViewYoutube == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child has been found.
      return new TopLayoutExtendedBinding((LinearLayout) rootView, imageButtonBack, switchAutoplay,
          textViewEmail, textViewFacebook, textViewInstagram, textViewPromet, textViewTiktok,
          textViewTwitter, textViewWeb, textViewWhatsapp, textViewYoutube);
    }
    // getResourceName resolves the failing id through the root's Resources into its full
    // package:type/name form. For example, the message ends in id/textView_web if that TextView
    // was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
