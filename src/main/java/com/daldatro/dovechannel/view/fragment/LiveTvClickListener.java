/*
 * Click listener for a LiveTvFragment that sends each click and its view to one of two static
 * handlers, according to lambdaId.
 */
package com.daldatro.dovechannel.view.fragment;

import android.view.View;

// Shared click listener: lambdaId selects which fragment handler runs.
public final class LiveTvClickListener implements View.OnClickListener {

    public final int lambdaId;

    public final LiveTvFragment fragment;

    public LiveTvClickListener(LiveTvFragment liveTvFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = liveTvFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 calls onPlayClicked and any other id calls onGuideClicked. The void onClick drops
        // any result.
        switch (this.lambdaId) {
            case 0:
                LiveTvFragment.onPlayClicked(this.fragment, view);
                return;
            default:
                LiveTvFragment.onGuideClicked(this.fragment, view);
                return;
        }
    }
}
