/*
 * Wraps the fragment_exclusive layout, a LinearLayout whose required child is one shaped image
 * view, and exposes that image as a typed field. inflate creates the tree, attaches it to a parent
 * only on request, then calls bind. bind returns the binding or throws a NullPointerException
 * naming R.id.image_exclusive when that view is absent.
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
 * Use the static factory methods to create new FragmentExclusiveBinding objects.
 */
public final class FragmentExclusiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView imageExclusive;

    /**
     * Private, so instances exist only through bind, with imageExclusive already checked for null.
     */
    private FragmentExclusiveBinding(@NonNull final LinearLayout rootView,
            @NonNull final ShapeableImageView imageExclusive) {
        this.rootView = rootView;
        this.imageExclusive = imageExclusive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExclusiveBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExclusiveBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached and added afterwards. With attachToParent true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_exclusive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExclusiveBinding bind(@NonNull final View rootView) {
        int id;
        // If the image lookup returns null, the break skips the return, and the code after the
        // block reports id, which is R.id.image_exclusive.
        missingId: {
            id = R.id.image_exclusive;
            ShapeableImageView imageExclusive = ViewBindings.findChildViewById(rootView, id);
            if (imageExclusive == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FragmentExclusiveBinding((LinearLayout) rootView, imageExclusive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
