/*
 * Wraps one catch-up row built from catchup_item and exposes its image and title views as typed
 * fields. inflate creates the row, attaches it only on request and then delegates to bind. bind
 * checks for the image first and the title second, and throws a NullPointerException naming the
 * first missing id. The root is cast to a RelativeLayout.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrelor.antenazagreb.R;

/**
 * Use the static factory methods to create new CatchupItemBinding objects.
 */
public final class CatchupItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView imageViewCatchUp;

    @NonNull
    public final TextView textViewCatchUpMasterTitle;

    /**
     * Private; bind is the only caller, and it calls this only after both lookups succeed.
     */
    private CatchupItemBinding(@NonNull final RelativeLayout rootView,
            @NonNull final ShapeableImageView imageViewCatchUp,
            @NonNull final TextView textViewCatchUpMasterTitle) {
        this.rootView = rootView;
        this.imageViewCatchUp = imageViewCatchUp;
        this.textViewCatchUpMasterTitle = textViewCatchUpMasterTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CatchupItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CatchupItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent, when given, supplies layout parameters only. With attachToParent true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.catchup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CatchupItemBinding bind(@NonNull final View rootView) {
        int id;
        // Either break skips the constructor. id then holds the id whose lookup returned null, and
        // the code after the block reports it.
        missingId: {
            id = R.id.imageViewCatchUp;
            ShapeableImageView imageViewCatchUp = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCatchUp == null) {
                break missingId;
            }
            id = R.id.textViewCatchUpMasterTitle;
            TextView textViewCatchUpMasterTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCatchUpMasterTitle == null) {
                break missingId;
            }
            // The root is cast last, so a missing child is reported before a wrong root type can
            // show up as a ClassCastException.
            return new CatchupItemBinding((RelativeLayout) rootView, imageViewCatchUp, textViewCatchUpMasterTitle);
        }
        // getResourceName turns the int id into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
