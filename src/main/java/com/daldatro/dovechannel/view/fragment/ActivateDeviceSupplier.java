/*
 * Presents an ActivateDeviceFragment's activate and cancel actions as no-argument Kotlin
 * functions. The stored lambdaId decides which static handler each invoke calls, and its value is
 * returned.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ActivateDeviceSupplier implements Function0 {
    public final int lambdaId;

    public final ActivateDeviceFragment fragment;

    public ActivateDeviceSupplier(ActivateDeviceFragment activateDeviceFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = activateDeviceFragment;
    }

    @Override
    public final Object invoke() {
        // Only id 0 activates; 1 and any other id run onCancelClicked.
        switch (this.lambdaId) {
            case 0:
                return ActivateDeviceFragment.onActivateClicked(this.fragment);
            default:
                return ActivateDeviceFragment.onCancelClicked(this.fragment);
        }
    }
}
