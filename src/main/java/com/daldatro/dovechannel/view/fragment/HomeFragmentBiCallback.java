/*
 * Acts as a two-argument Kotlin function for a HomeFragment. It gives a shelf plus a second value
 * to a static handler chosen by lambdaId.
 */
package com.daldatro.dovechannel.view.fragment;

import com.daldatro.dovechannel.model.HomeShelfResponse;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class HomeFragmentBiCallback implements Function2 {

    public final int lambdaId;
    public final HomeFragment fragment;

    public HomeFragmentBiCallback(HomeFragment homeFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is always cast to HomeShelfResponse. The second is a JSONObject for
        // id 0 and the default but a Boolean for id 1, so passing JSON to id 1 throws
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return HomeFragment.onShelfItemClicked(this.fragment, (HomeShelfResponse) obj, (JSONObject) obj2);
            case 1:
                return HomeFragment.onShelfFocusChanged(this.fragment, (HomeShelfResponse) obj, (Boolean) obj2);
            default:
                // Reached by id 2 and by any unlisted id.
                return HomeFragment.onShelfItemFocused(this.fragment, (HomeShelfResponse) obj, (JSONObject) obj2);
        }
    }
}
