/*
 * Routes single values to a HomeFragment's static handlers. lambdaId both picks the handler and
 * fixes the argument type.
 */
package com.daldatro.dovechannel.view.fragment;

import com.daldatro.dovechannel.model.HomeShelfResponse;
import com.daldatro.dovechannel.model.tracking_pixel;

import kotlin.jvm.functions.Function1;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class HomeFragmentCallback implements Function1 {

    public final int lambdaId;

    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both fields are read into locals once before the switch; the behaviour is the same as
        // reading the final fields directly.
        int id = this.lambdaId;
        HomeFragment homeFragment = this.fragment;
        // Id 0 takes an Integer page, 1 a tracking_pixel, and any other id a HomeShelfResponse.
        // MovieFragmentCallback swaps ids 1 and the default, so the numbers cannot be copied
        // between the two classes.
        switch (id) {
            case 0:
                return HomeFragment.onPageSelected(homeFragment, (Integer) obj);
            case 1:
                return HomeFragment.onTrackingPixel(homeFragment, (tracking_pixel) obj);
            default:
                return HomeFragment.onShelfClicked(homeFragment, (HomeShelfResponse) obj);
        }
    }
}
