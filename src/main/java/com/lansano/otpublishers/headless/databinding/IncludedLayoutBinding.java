/*
 * Wraps a single IncludedViewBinding as a viewbinding.Binding; the constructor only stores it.
 */
package com.lansano.otpublishers.headless.databinding;

import androidx.annotation.NonNull;

public final class IncludedLayoutBinding implements viewbinding.Binding {

    @NonNull
    public final IncludedViewBinding binding;

    public IncludedLayoutBinding(@NonNull IncludedViewBinding includedViewBinding) {
        this.binding = includedViewBinding;
    }
}
