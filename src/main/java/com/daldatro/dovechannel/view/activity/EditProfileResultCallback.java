/*
 * Feeds one-argument results into static handlers of the EditProfileActivity it holds. lambdaId,
 * fixed at construction, picks the handler, and the handler's return value is handed back.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class EditProfileResultCallback implements Function1 {

    public final int lambdaId;

    public final EditProfileActivity activity;

    public EditProfileResultCallback(EditProfileActivity editProfileActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke(Object obj
    ) {
        // Ids 0 and 1 and the default all cast to JSONObject; only id 2 casts to String. An error
        // message sent to one of the JSON ids therefore throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return EditProfileActivity.onProfileLoaded(this.activity, (JSONObject) obj);
            case 1:
                return EditProfileActivity.onProfileUpdated(this.activity, (JSONObject) obj);
            case 2:
                return EditProfileActivity.onRequestError(this.activity, (String) obj);
            default:
                // Any id from 3 upward, or below 0, lands on onProfileDeleted.
                return EditProfileActivity.onProfileDeleted(this.activity, (JSONObject) obj);
        }
    }
}
