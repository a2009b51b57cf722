/*
 * Wraps the inflated splash layout so callers reach its two views through fields instead of
 * lookups. Both inflate overloads end in bind, which finds the views under the root and builds the
 * binding; bind can also wrap a view inflated elsewhere.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatro.dovechannel.AppResources;

/**
 * Binding for activity_splash: the splash image and the progress bar. The root is exposed as both
 * getRoot() and main.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final ImageView imgSplash;
    public final ConstraintLayout main;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;

    private ActivitySplashBinding(ConstraintLayout rootView, ImageView imgSplash, ConstraintLayout main, ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgSplash = imgSplash;
        this.main = main;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the layout's root is inflated without parent layout params and is not
     * attached anywhere.
     */
    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the view by hand when attachToParent is true (viewGroup must then
     * be non-null).
     */
    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root; with true, inflate
        // would return the parent and bind would search the wrong view.
        View view = layoutInflater.inflate(AppResources.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Both children are required; a missing one throws NullPointerException naming its id.
     */
    public static ActivitySplashBinding bind(View view) {
        // id always holds the id being looked up, so the exception names the first missing view;
        // with imgSplash present and progressBar missing, it names progressBar.
        int id = AppResources.id.imgSplash;
        ImageView imgSplash = ViewBindings.findChildViewById(view, id);
        if (imgSplash != null) {
            id = AppResources.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // The root itself must be a ConstraintLayout, or this cast throws.
                ConstraintLayout main = (ConstraintLayout) view;
                return new ActivitySplashBinding(main, imgSplash, main, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
