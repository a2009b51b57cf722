/*
 * Adapts a ConfirmPayFragment to a one-argument Kotlin function that forwards a JSONObject result
 * to a static handler chosen by lambdaId.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ConfirmPayJsonCallback implements Function1 {

    public final int lambdaId;

    public final ConfirmPayFragment fragment;

    public ConfirmPayJsonCallback(ConfirmPayFragment confirmPayFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = confirmPayFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike ConfirmPayCallback, no extra data is captured. Id 0 goes to onOrderLoaded and any
        // other id to onOrderCompleted.
        switch (this.lambdaId) {
            case 0:
                return ConfirmPayFragment.onOrderLoaded(this.fragment, (JSONObject) obj);
            default:
                return ConfirmPayFragment.onOrderCompleted(this.fragment, (JSONObject) obj);
        }
    }
}
