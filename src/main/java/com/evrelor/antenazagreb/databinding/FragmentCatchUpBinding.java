/*
 * Wraps the fragment_catch_up layout and exposes its RecyclerView list and its SwipeRefreshLayout
 * container as typed fields. inflate builds the tree, may attach it to a parent, then calls bind.
 * bind resolves the list first and the swipe layout second. The first one missing ends the lookup
 * with a NullPointerException that names that id. The root must be a RelativeLayout.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelor.antenazagreb.R;

/**
 * Use the static factory methods to create new FragmentCatchUpBinding objects.
 */
public final class FragmentCatchUpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView listViewCatchUp;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * Private, so every instance comes out of bind with both children present.
     */
    private FragmentCatchUpBinding(@NonNull final RelativeLayout rootView,
            @NonNull final RecyclerView listViewCatchUp,
            @NonNull final SwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.listViewCatchUp = listViewCatchUp;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatchUpBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatchUpBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done by hand below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_catch_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatchUpBinding bind(@NonNull final View rootView) {
        int id;
        // Either break sends control past the return. id still holds R.id.listViewCatchUp or
        // R.id.swipe_layout, whichever lookup failed, and the lines after the block report it.
        missingId: {
            id = R.id.listViewCatchUp;
            RecyclerView listViewCatchUp = ViewBindings.findChildViewById(rootView, id);
            if (listViewCatchUp == null) {
                break missingId;
            }
            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }
            // The root is cast only after both children are found, so a wrong root type throws
            // ClassCastException here rather than earlier.
            return new FragmentCatchUpBinding((RelativeLayout) rootView, listViewCatchUp, swipeLayout);
        }
        // Builds the error text from the resource name of the failed id, not its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
