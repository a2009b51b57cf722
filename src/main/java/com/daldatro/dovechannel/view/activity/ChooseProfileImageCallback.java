/*
 * Adapts one ChooseProfileImageActivity to Kotlin's one-argument function type. Each invoke
 * forwards its argument to a static handler on that activity, picked by lambdaId, and returns that
 * handler's value.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class ChooseProfileImageCallback implements Function1 {

    public final int lambdaId;

    public final ChooseProfileImageActivity activity;

    public ChooseProfileImageCallback(ChooseProfileImageActivity chooseProfileImageActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = chooseProfileImageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts the argument to JSONObject for onImagesLoaded. Any other id, such as 1, casts
        // it to String for onImagesError. An argument of the wrong type throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return ChooseProfileImageActivity.onImagesLoaded(this.activity, (JSONObject) obj);
            default:
                return ChooseProfileImageActivity.onImagesError(this.activity, (String) obj);
        }
    }
}
