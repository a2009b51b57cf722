/*
 * Packages five no-argument actions of an AssetDetailsFragment as Kotlin Function0 objects. Each
 * invoke calls the static handler matching lambdaId and returns its value.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class AssetDetailsSupplier implements Function0 {

    public final int lambdaId;

    public final AssetDetailsFragment fragment;

    public AssetDetailsSupplier(AssetDetailsFragment assetDetailsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = assetDetailsFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 map to play, trailer, watchlist and share; 4 and any other value reach
        // onBuyClicked. The numbering differs from AssetDetailsClickListener, where 1 is the
        // watchlist button.
        switch (this.lambdaId) {
            case 0:
                return AssetDetailsFragment.onPlayClicked(this.fragment);
            case 1:
                return AssetDetailsFragment.onTrailerClicked(this.fragment);
            case 2:
                return AssetDetailsFragment.onWatchlistClicked(this.fragment);
            case 3:
                return AssetDetailsFragment.onShareClicked(this.fragment);
            default:
                return AssetDetailsFragment.onBuyClicked(this.fragment);
        }
    }
}
