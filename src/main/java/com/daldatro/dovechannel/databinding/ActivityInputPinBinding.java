/*
 * Binds the PIN input screen layout, exposing only its ConstraintLayout root; inflation builds the
 * tree and bind wraps it as both the root and main, with no child lookups.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ActivityInputPinBinding implements ViewBinding {
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    /**
     * Inflates detached, so the root gets no layout parameters from a parent and is never added to
     * one.
     */
    public static ActivityInputPinBinding inflate(LayoutInflater layoutInflater) {
        return ActivityInputPinBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityInputPinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.activity_input_pin, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityInputPinBinding.bind(view);
    }

    public static ActivityInputPinBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView; a root of another
        // type fails the cast with ClassCastException.
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout)view;
            return new ActivityInputPinBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to obtain an instance, and it supplies the root for both
     * parameters.
     */
    private ActivityInputPinBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }
}
