/*
 * Routes single values to the static handlers of a ShowsFragment. lambdaId sets both the handler
 * and the argument's cast.
 */
package com.daldatro.dovechannel.view.fragment;

import com.daldatro.dovechannel.model.HomeShelfResponse;
import com.daldatro.dovechannel.model.tracking_pixel;

import kotlin.jvm.functions.Function1;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ShowsFragmentCallback implements Function1 {

    public final int lambdaId;

    public final ShowsFragment fragment;

    public ShowsFragmentCallback(ShowsFragment showsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = showsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Here id 0 takes a tracking_pixel and 1 an Integer page, the reverse of the home and
        // movie callbacks. Any other id casts to HomeShelfResponse for onShelfClicked.
        switch (this.lambdaId) {
            case 0:
                return ShowsFragment.onTrackingPixel(this.fragment, (tracking_pixel) obj);
            case 1:
                return ShowsFragment.onPageSelected(this.fragment, (Integer) obj);
            default:
                return ShowsFragment.onShelfClicked(this.fragment, (HomeShelfResponse) obj);
        }
    }
}
