/*
 * Binds the choose-profile-image screen layout, exposing only its ConstraintLayout root; inflation
 * builds the tree from the layout resource and bind wraps the root as both fields, with no child
 * lookups.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ActivityChooseProfileImageBinding implements ViewBinding {
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    public static ActivityChooseProfileImageBinding inflate(LayoutInflater layoutInflater) {
        return ActivityChooseProfileImageBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; with attachToParent true it is added by addView
     * afterward, which throws NullPointerException when viewGroup is null.
     */
    public static ActivityChooseProfileImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.activity_choose_profile_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityChooseProfileImageBinding.bind(view);
    }

    public static ActivityChooseProfileImageBinding bind(View view) {
        // Rejects a null view with NullPointerException, and a root of any type other than
        // ConstraintLayout fails the cast.
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout)view;
            return new ActivityChooseProfileImageBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Returns the same object as main.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityChooseProfileImageBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }
}
