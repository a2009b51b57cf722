/*
 * Wraps five no-argument actions of a LiveTvFragment as Kotlin Function0 objects. The stored
 * lambdaId picks which static handler an invoke runs, and that handler's value is returned.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class LiveTvSupplier implements Function0 {

    public final int lambdaId;

    public final LiveTvFragment fragment;

    public LiveTvSupplier(LiveTvFragment liveTvFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = liveTvFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 is player ready, 1 player error, 2 channel changed and 3 guide loaded. Id 4 and
        // every other id reach onFullscreenToggled.
        switch (this.lambdaId) {
            case 0:
                return LiveTvFragment.onPlayerReady(this.fragment);
            case 1:
                return LiveTvFragment.onPlayerError(this.fragment);
            case 2:
                return LiveTvFragment.onChannelChanged(this.fragment);
            case 3:
                return LiveTvFragment.onGuideLoaded(this.fragment);
            default:
                return LiveTvFragment.onFullscreenToggled(this.fragment);
        }
    }
}
