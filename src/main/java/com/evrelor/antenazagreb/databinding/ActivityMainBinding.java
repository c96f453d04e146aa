/*
 * Inflates or wraps the activity_main layout and exposes its required child views as typed fields,
 * so callers skip repeated id lookups and casts. inflate builds the view tree, attaches it to a
 * parent only on request, then hands the root to bind. bind looks up each required child in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The progress
 * bar and the top bar are wrapped in their own nested bindings rather than exposed as raw views.
 */
package com.evrelor.antenazagreb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelor.antenazagreb.R;
import com.evrelor.antenazagreb.views.CustomViewPager;

/**
 * Use the static factory methods to create new ActivityMainBinding objects.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the same view object as the public rootView field; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ProgressBarBinding progressBar;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TopBarItemBinding topBarToolbar;

    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Private, so bind is the only caller, and it calls this only after every required view has
     * been found.
     */
    private ActivityMainBinding(@NonNull final RelativeLayout root, @NonNull final ProgressBarBinding progressBar,
            @NonNull final RelativeLayout rootView, @NonNull final TopBarItemBinding topBarToolbar,
            @NonNull final CustomViewPager viewPager) {
        this.root = root;
        this.progressBar = progressBar;
        this.rootView = rootView;
        this.topBarToolbar = topBarToolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent with false lets the inflater use it for layout parameters without
        // attaching the view; attaching happens below. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull final View rootView) {
        int id;
        // Breaking out of this labelled block skips the constructor call. id keeps the last id
        // tried, so the code after the block names the view whose lookup failed.
        missingId: {
            id = R.id.progressBar;
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            ProgressBarBinding progressBar = ProgressBarBinding.bind(progressBarView);
            // A root that is not a RelativeLayout throws ClassCastException here, before the
            // toolbar is looked up.
            RelativeLayout rootView_ = (RelativeLayout) rootView;
            id = R.id.top_bar_toolbar;
            View topBarToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarToolbarView == null) {
                break missingId;
            }
            TopBarItemBinding topBarToolbar = TopBarItemBinding.bind(topBarToolbarView);
            id = R.id.view_pager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The same root is passed twice: once as the value getRoot returns and once as the
            // public rootView field.
            return new ActivityMainBinding((RelativeLayout) rootView, progressBar, rootView_, topBarToolbar, (CustomViewPager) viewPager);
        }
        // Turns the numeric id into its resource name. For example, a missing toolbar is reported
        // by the name of R.id.top_bar_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
