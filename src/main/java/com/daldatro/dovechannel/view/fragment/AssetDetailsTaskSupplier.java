/*
 * Binds a String to an AssetDetailsFragment as a no-argument Kotlin function. The text captured at
 * construction is handed to a static handler when invoke runs later, and lambdaId picks that
 * handler.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class AssetDetailsTaskSupplier implements Function0 {

    public final int lambdaId;

    public final AssetDetailsFragment fragment;

    /**
     * Passed unchanged to whichever handler runs; it is never checked for null.
     */
    public final String text;

    /**
     * This two-argument form fixes lambdaId at 3, which matches no case label. Every invoke of
     * such an instance therefore ends in onRequestError, with text as the argument.
     */
    public AssetDetailsTaskSupplier(AssetDetailsFragment assetDetailsFragment, String str) {
        this.lambdaId = 3;
        this.fragment = assetDetailsFragment;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return AssetDetailsFragment.onPlayUrlReady(this.fragment, this.text);
            case 1:
                return AssetDetailsFragment.onTrailerUrlReady(this.fragment, this.text);
            case 2:
                return AssetDetailsFragment.onPurchaseSelected(this.fragment, this.text);
            default:
                return AssetDetailsFragment.onRequestError(this.fragment, this.text);
        }
    }

    /**
     * Takes its arguments in the reverse order of the two-argument constructor and accepts any id.
     * Ids 0 to 2 select the play URL, trailer URL or purchase handlers.
     */
    public AssetDetailsTaskSupplier(String str, AssetDetailsFragment assetDetailsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.text = str;
        this.fragment = assetDetailsFragment;
    }
}
