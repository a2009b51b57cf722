/*
 * Ties a ConfirmPayFragment and a JSONObject captured at construction to a one-argument Kotlin
 * function. Each invoke passes both, plus the incoming response, to a static handler chosen by
 * lambdaId.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ConfirmPayCallback implements Function1 {

    public final int lambdaId;

    public final ConfirmPayFragment fragment;

    /**
     * Held for the callback's lifetime and given to either handler alongside the response, so the
     * handler receives this object and the new result side by side.
     */
    public final JSONObject data;

    public ConfirmPayCallback(ConfirmPayFragment confirmPayFragment, JSONObject jSONObject, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = confirmPayFragment;
        this.data = jSONObject;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 reaches onPaymentCreated; any other id reaches onPaymentVerified. Both cast the
        // response to JSONObject.
        switch (this.lambdaId) {
            case 0:
                return ConfirmPayFragment.onPaymentCreated(this.fragment, this.data, (JSONObject) obj);
            default:
                return ConfirmPayFragment.onPaymentVerified(this.fragment, this.data, (JSONObject) obj);
        }
    }
}
