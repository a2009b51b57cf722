/*
 * Delivers one-argument results to the static handlers of the InputPinActivity it holds. lambdaId
 * picks verify, save, reset or error handling, and the handler's result is returned as is.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class InputPinCallback implements Function1 {
    public final int lambdaId;

    public final InputPinActivity activity;

    public InputPinCallback(InputPinActivity inputPinActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = inputPinActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 2 cast to JSONObject, while the default casts to String. Id 3, or any unlisted
        // id, therefore needs a String argument, or the cast throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return InputPinActivity.onPinVerified(this.activity, (JSONObject) obj);
            case 1:
                return InputPinActivity.onPinSaved(this.activity, (JSONObject) obj);
            case 2:
                return InputPinActivity.onPinReset(this.activity, (JSONObject) obj);
            default:
                return InputPinActivity.onPinError(this.activity, (String) obj);
        }
    }
}
