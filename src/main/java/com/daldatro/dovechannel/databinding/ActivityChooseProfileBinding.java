/*
 * Binds the choose-profile screen layout, whose only bound view is its ConstraintLayout root; the
 * inflate overloads create the tree and pass it to bind, which wraps it without any child lookups.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ActivityChooseProfileBinding implements ViewBinding {
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    /**
     * Inflates detached, so the root gets no layout parameters from a parent and addView is never
     * reached.
     */
    public static ActivityChooseProfileBinding inflate(LayoutInflater layoutInflater) {
        return ActivityChooseProfileBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityChooseProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.activity_choose_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityChooseProfileBinding.bind(view);
    }

    public static ActivityChooseProfileBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView, and a root that is
        // not a ConstraintLayout fails the cast with ClassCastException.
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout)view;
            // The same root object fills both rootView and main.
            return new ActivityChooseProfileBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityChooseProfileBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }
}
