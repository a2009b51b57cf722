/*
 * Binds the edit-profile screen layout, exposing only its ConstraintLayout root; inflate builds
 * the tree and hands it to bind, which checks for null and wraps it as both the root and main.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ActivityEditProfileBinding implements ViewBinding {
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    /**
     * Delegates with a null parent and attachToParent false, so the view is returned detached.
     */
    public static ActivityEditProfileBinding inflate(LayoutInflater layoutInflater) {
        return ActivityEditProfileBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityEditProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.activity_edit_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityEditProfileBinding.bind(view);
    }

    public static ActivityEditProfileBinding bind(View view) {
        // A null view ends in NullPointerException with the message rootView; a root of the wrong
        // type fails the cast with ClassCastException.
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout)view;
            // rootView and main receive the same object, so getRoot and main are interchangeable.
            return new ActivityEditProfileBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityEditProfileBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }
}
