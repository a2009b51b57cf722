/*
 * Two-argument Kotlin function for a MovieFragment that hands a shelf and a second value to the
 * static handler lambdaId selects. Its numbering follows HomeFragmentBiCallback.
 */
package com.daldatro.dovechannel.view.fragment;

import com.daldatro.dovechannel.model.HomeShelfResponse;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class MovieFragmentBiCallback implements Function2 {

    public final int lambdaId;

    public final MovieFragment fragment;

    public MovieFragmentBiCallback(MovieFragment movieFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = movieFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to HomeShelfResponse. Id 1 needs a Boolean second
        // argument, while 0 and the default need a JSONObject; a mismatch throws
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return MovieFragment.onShelfItemClicked(this.fragment, (HomeShelfResponse) obj, (JSONObject) obj2);
            case 1:
                return MovieFragment.onShelfFocusChanged(this.fragment, (HomeShelfResponse) obj, (Boolean) obj2);
            default:
                return MovieFragment.onShelfItemFocused(this.fragment, (HomeShelfResponse) obj, (JSONObject) obj2);
        }
    }
}
