/*
 * Exposes eight no-argument actions of one EditProfileActivity as Kotlin Function0 objects. Each
 * instance keeps its activity and lambdaId, and every invoke calls the matching static handler and
 * returns what it returns.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class EditProfileSupplier implements Function0 {

    public final int lambdaId;

    public final EditProfileActivity activity;

    public EditProfileSupplier(EditProfileActivity editProfileActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        // Delete and pin each use two ids: delete has click id 1 and confirm id 5, pin has click
        // id 4 and confirm id 6. Save is 0, cancel 2 and image 3.
        switch (this.lambdaId) {
            case 0:
                return EditProfileActivity.onSaveClicked(this.activity);
            case 1:
                return EditProfileActivity.onDeleteClicked(this.activity);
            case 2:
                return EditProfileActivity.onCancelClicked(this.activity);
            case 3:
                return EditProfileActivity.onImageClicked(this.activity);
            case 4:
                return EditProfileActivity.onPinClicked(this.activity);
            case 5:
                return EditProfileActivity.onDeleteConfirmed(this.activity);
            case 6:
                return EditProfileActivity.onPinConfirmed(this.activity);
            default:
                // Id 7, and any value outside 0 to 6, reaches onBackClicked.
                return EditProfileActivity.onBackClicked(this.activity);
        }
    }
}
