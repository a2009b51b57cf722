/*
 * Wraps two no-argument actions of a ManageProfileActivity as Kotlin Function0 objects, selected
 * by lambdaId.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class ManageProfileSupplier implements Function0 {

    public final int lambdaId;

    public final ManageProfileActivity activity;

    public ManageProfileSupplier(ManageProfileActivity manageProfileActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = manageProfileActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs onDoneClicked; every other value, not only 1, runs onAddProfileClicked. The
        // handler's value is returned.
        switch (this.lambdaId) {
            case 0:
                return ManageProfileActivity.onDoneClicked(this.activity);
            default:
                return ManageProfileActivity.onAddProfileClicked(this.activity);
        }
    }
}
