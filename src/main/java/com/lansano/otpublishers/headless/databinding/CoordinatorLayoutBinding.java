/*
 * Pairs an OtSearchLayoutBinding, kept as rootView, with a CoordinatorLayout so both travel as one
 * viewbinding.Binding; the constructor only stores the two references.
 */
package com.lansano.otpublishers.headless.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutBinding implements viewbinding.Binding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final OtSearchLayoutBinding rootView;

    public CoordinatorLayoutBinding(@NonNull OtSearchLayoutBinding otSearchLayoutBinding, @NonNull CoordinatorLayout coordinatorLayout) {
        this.rootView = otSearchLayoutBinding;
        this.coordinatorLayout = coordinatorLayout;
    }
}
