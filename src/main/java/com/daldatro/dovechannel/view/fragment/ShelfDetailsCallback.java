/*
 * Forwards one-argument results to static handlers of a ShelfDetailsFragment, with lambdaId
 * choosing the handler.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ShelfDetailsCallback implements Function1 {

    public final int lambdaId;

    public final ShelfDetailsFragment fragment;

    public ShelfDetailsCallback(ShelfDetailsFragment shelfDetailsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = shelfDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a JSONObject for onShelfLoaded; any other id expects a JSONArray for
        // onItemsLoaded. Sending an object to the items id throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return ShelfDetailsFragment.onShelfLoaded(this.fragment, (JSONObject) obj);
            default:
                return ShelfDetailsFragment.onItemsLoaded(this.fragment, (JSONArray) obj);
        }
    }
}
