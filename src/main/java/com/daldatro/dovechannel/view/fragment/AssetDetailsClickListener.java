/*
 * Click listener for an AssetDetailsFragment that forwards each click and its view to a static
 * handler chosen by lambdaId.
 */
package com.daldatro.dovechannel.view.fragment;

import android.view.View;

// Shared click listener: lambdaId selects which fragment handler runs.
public final class AssetDetailsClickListener implements View.OnClickListener {

    public final int lambdaId;

    public final AssetDetailsFragment fragment;

    public AssetDetailsClickListener(AssetDetailsFragment assetDetailsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = assetDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 goes to onPlayButtonClick, 1 to onWatchlistButtonClick, and 2 or any other id to
        // onBackButtonClick. Results are discarded because onClick is void. These ids differ from
        // AssetDetailsSupplier, where 1 means trailer.
        switch (this.lambdaId) {
            case 0:
                AssetDetailsFragment.onPlayButtonClick(this.fragment, view);
                return;
            case 1:
                AssetDetailsFragment.onWatchlistButtonClick(this.fragment, view);
                return;
            default:
                AssetDetailsFragment.onBackButtonClick(this.fragment, view);
                return;
        }
    }
}
