/*
 * Wraps the channels_item layout, a LinearLayout whose required child is one shaped image view,
 * and exposes that image as a typed field. inflate creates the view, attaches it only when asked,
 * then calls bind. bind finds the image or throws a NullPointerException naming its id.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

/**
 * Use the static factory methods to create new ChannelsItemBinding objects.
 */
public final class ChannelsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    /**
     * Private, so instances come only from bind, after imageView is known to exist.
     */
    private ChannelsItemBinding(@NonNull final LinearLayout rootView,
            @NonNull final ShapeableImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelsItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelsItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached and added to the parent afterwards. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.channels_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelsItemBinding bind(@NonNull final View rootView) {
        int id;
        // With one required child, the block has one exit: if imageView is absent, control falls
        // to the throw below with id set to R.id.imageView.
        missingId: {
            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ChannelsItemBinding((LinearLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
