/*
 * Wraps a CreateProfileActivity as a no-argument Kotlin function. On each invoke, lambdaId decides
 * which static handler runs, and that handler's value is returned.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class CreateProfileSupplier implements Function0 {

    public final int lambdaId;

    public final CreateProfileActivity activity;

    public CreateProfileSupplier(CreateProfileActivity createProfileActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = createProfileActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 is save and 1 is cancel. Any other value, including negatives or 5, falls through
        // to onImageClicked.
        switch (this.lambdaId) {
            case 0:
                return CreateProfileActivity.onSaveClicked(this.activity);
            case 1:
                return CreateProfileActivity.onCancelClicked(this.activity);
            default:
                return CreateProfileActivity.onImageClicked(this.activity);
        }
    }
}
