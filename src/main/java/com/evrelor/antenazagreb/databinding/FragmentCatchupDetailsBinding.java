/*
 * Wraps fragment_catchup_details and exposes its back button, header image, title text and WebView
 * as typed fields. inflate creates the tree, attaches it only when asked, and passes the root to
 * bind. bind resolves the four children in a fixed order: button, image, title, then web view. It
 * stops at the first missing one and throws a NullPointerException that names its id. Every field
 * is final and set once in the constructor.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

/**
 * Use the static factory methods to create new FragmentCatchupDetailsBinding objects.
 */
public final class FragmentCatchupDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ShapeableImageView imageViewCatchUpDetails;

    @NonNull
    public final TextView textViewCatchUpDetailsTitle;

    @NonNull
    public final WebView webView;

    /**
     * Private, so bind is the only caller, and it calls this only after all four lookups return
     * non-null views.
     */
    private FragmentCatchupDetailsBinding(@NonNull final RelativeLayout rootView,
            @NonNull final ImageButton backButton,
            @NonNull final ShapeableImageView imageViewCatchUpDetails,
            @NonNull final TextView textViewCatchUpDetailsTitle,
            @NonNull final WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageViewCatchUpDetails = imageViewCatchUpDetails;
        this.textViewCatchUpDetailsTitle = textViewCatchUpDetailsTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatchupDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatchupDetailsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated without attaching, then added to the parent only if attachToParent
        // is true. That case needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_catchup_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatchupDetailsBinding bind(@NonNull final View rootView) {
        int id;
        // The four lookups share one exit. For example, if the button, image and title exist but
        // the web view does not, id equals R.id.webView when control leaves the block, so the
        // message names the web view. Changing the order of lookups changes which missing view is
        // reported first.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.imageViewCatchUpDetails;
            ShapeableImageView imageViewCatchUpDetails = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCatchUpDetails == null) {
                break missingId;
            }
            id = R.id.textViewCatchUpDetailsTitle;
            TextView textViewCatchUpDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCatchUpDetailsTitle == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The RelativeLayout cast runs only once every child is found, so a wrong root type
            // fails here with ClassCastException.
            return new FragmentCatchupDetailsBinding((RelativeLayout) rootView, backButton, imageViewCatchUpDetails, textViewCatchUpDetailsTitle, webView);
        }
        // Maps the failed id to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
