/*
 * Binds the forgot-password screen layout, whose only bound view is the ConstraintLayout root;
 * inflate creates the tree from the layout resource and bind wraps it, with no child views looked
 * up.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ActivityForgotPasswordBinding implements ViewBinding {
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    public static ActivityForgotPasswordBinding inflate(LayoutInflater layoutInflater) {
        return ActivityForgotPasswordBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup without attaching; when attachToParent is true the view is added
     * with addView, which needs a non-null viewGroup.
     */
    public static ActivityForgotPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.activity_forgot_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityForgotPasswordBinding.bind(view);
    }

    public static ActivityForgotPasswordBinding bind(View view) {
        // Without a view the method throws NullPointerException with the message rootView; a root
        // that is not a ConstraintLayout throws ClassCastException.
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout)view;
            return new ActivityForgotPasswordBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Returns the inflated root, the same object as main.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityForgotPasswordBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }
}
