/*
 * Routes single values to static handlers of the MovieFragment it holds. lambdaId chooses both the
 * handler and the cast applied to the argument.
 */
package com.daldatro.dovechannel.view.fragment;

import com.daldatro.dovechannel.model.HomeShelfResponse;
import com.daldatro.dovechannel.model.tracking_pixel;

import kotlin.jvm.functions.Function1;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class MovieFragmentCallback implements Function1 {

    public final int lambdaId;

    public final MovieFragment fragment;

    public MovieFragmentCallback(MovieFragment movieFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = movieFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts to Integer, 1 to HomeShelfResponse, and any other id to tracking_pixel.
        // HomeFragmentCallback and ShowsFragmentCallback number the same three handlers
        // differently.
        switch (this.lambdaId) {
            case 0:
                return MovieFragment.onPageSelected(this.fragment, (Integer) obj);
            case 1:
                return MovieFragment.onShelfClicked(this.fragment, (HomeShelfResponse) obj);
            default:
                return MovieFragment.onTrackingPixel(this.fragment, (tracking_pixel) obj);
        }
    }
}
