/*
 * Forwards one-argument results to the static handlers of the BuyRentFragment it holds, with
 * lambdaId choosing the handler.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class BuyRentCallback implements Function1 {

    public final int lambdaId;

    public final BuyRentFragment fragment;

    public BuyRentCallback(BuyRentFragment buyRentFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = buyRentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts to Boolean for onPurchaseStateChanged; any other id casts to JSONObject for
        // onPlansLoaded. Any other argument type throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return BuyRentFragment.onPurchaseStateChanged(this.fragment, (Boolean) obj);
            default:
                return BuyRentFragment.onPlansLoaded(this.fragment, (JSONObject) obj);
        }
    }
}
