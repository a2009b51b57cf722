/*
 * Routes one-argument results into static handlers of the CreateProfileActivity it holds. lambdaId
 * chooses the handler, and the handler's return value is passed back unchanged.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class CreateProfileResultCallback implements Function1 {

    public final int lambdaId;

    public final CreateProfileActivity activity;

    public CreateProfileResultCallback(CreateProfileActivity createProfileActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = createProfileActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a String and calls onCreateError; every other id expects a JSONObject for
        // onProfileCreated. This is the reverse of ChooseProfileImageCallback's order, so ids
        // cannot be reused between the two classes.
        switch (this.lambdaId) {
            case 0:
                return CreateProfileActivity.onCreateError(this.activity, (String) obj);
            default:
                return CreateProfileActivity.onProfileCreated(this.activity, (JSONObject) obj);
        }
    }
}
