/*
 * Binds the create-profile screen layout, whose single bound view is the ConstraintLayout root;
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind, which needs no
 * child ids.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ActivityCreateProfileBinding implements ViewBinding {
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    public static ActivityCreateProfileBinding inflate(LayoutInflater layoutInflater) {
        return ActivityCreateProfileBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Passing the parent with false gives the root layout parameters from that parent without
     * attaching it; attaching is done separately below.
     */
    public static ActivityCreateProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.activity_create_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityCreateProfileBinding.bind(view);
    }

    /**
     * Null input throws NullPointerException with the message rootView; a non-ConstraintLayout
     * root throws ClassCastException at the cast.
     */
    public static ActivityCreateProfileBinding bind(View view) {
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout)view;
            return new ActivityCreateProfileBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to build an instance, and it always passes the root for
     * both parameters.
     */
    private ActivityCreateProfileBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }
}
