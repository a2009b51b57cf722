/*
 * Gives a ManageProfileActivity a one-argument Kotlin function. Its invoke forwards the argument
 * to a static handler chosen by lambdaId.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class ManageProfileCallback implements Function1 {

    public final int lambdaId;

    public final ManageProfileActivity activity;

    public ManageProfileCallback(ManageProfileActivity manageProfileActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = manageProfileActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts to JSONObject for onProfilesLoaded; any other id casts to String for
        // onProfilesError. A null argument passes through either cast unchanged.
        switch (this.lambdaId) {
            case 0:
                return ManageProfileActivity.onProfilesLoaded(this.activity, (JSONObject) obj);
            default:
                return ManageProfileActivity.onProfilesError(this.activity, (String) obj);
        }
    }
}
