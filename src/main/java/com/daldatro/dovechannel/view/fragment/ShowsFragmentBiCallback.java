/*
 * Two-argument Kotlin function for a ShowsFragment that passes a shelf and a second value to a
 * static handler chosen by lambdaId. It is numbered as in the home and movie variants.
 */
package com.daldatro.dovechannel.view.fragment;

import com.daldatro.dovechannel.model.HomeShelfResponse;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ShowsFragmentBiCallback implements Function2 {

    public final int lambdaId;

    public final ShowsFragment fragment;

    public ShowsFragmentBiCallback(ShowsFragment showsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = showsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to HomeShelfResponse. The second is a Boolean only
        // for id 1 and a JSONObject for 0 or any other id; null passes through either cast.
        switch (this.lambdaId) {
            case 0:
                return ShowsFragment.onShelfItemClicked(this.fragment, (HomeShelfResponse) obj, (JSONObject) obj2);
            case 1:
                return ShowsFragment.onShelfFocusChanged(this.fragment, (HomeShelfResponse) obj, (Boolean) obj2);
            default:
                return ShowsFragment.onShelfItemFocused(this.fragment, (HomeShelfResponse) obj, (JSONObject) obj2);
        }
    }
}
