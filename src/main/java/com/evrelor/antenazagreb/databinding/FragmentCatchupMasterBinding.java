/*
 * Wraps fragment_catchup_master, a LinearLayout whose one required child is a FrameLayout
 * container, and exposes that container as a typed field. inflate builds the tree and attaches it
 * only when asked, then bind finds the container or throws a NullPointerException naming
 * R.id.container_catchUp.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelor.antenazagreb.R;

/**
 * Use the static factory methods to create new FragmentCatchupMasterBinding objects.
 */
public final class FragmentCatchupMasterBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns it. The constructor takes it from the cast in bind.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout containerCatchUp;

    private FragmentCatchupMasterBinding(@NonNull final LinearLayout root,
            @NonNull final FrameLayout containerCatchUp) {
        this.root = root;
        this.containerCatchUp = containerCatchUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCatchupMasterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatchupMasterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent gives layout parameters only. Attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_catchup_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatchupMasterBinding bind(@NonNull final View rootView) {
        int id;
        // A single lookup, so the only way out through the break is a missing container, with id
        // already set for the message below.
        missingId: {
            id = R.id.container_catchUp;
            FrameLayout containerCatchUp = ViewBindings.findChildViewById(rootView, id);
            if (containerCatchUp == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after the
            // container check has passed.
            return new FragmentCatchupMasterBinding((LinearLayout) rootView, containerCatchUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
