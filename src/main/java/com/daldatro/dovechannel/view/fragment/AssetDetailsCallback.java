/*
 * Passes JSON results to static handlers of an AssetDetailsFragment. A position captured at
 * construction is supplied on every call, along with the fragment.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class AssetDetailsCallback implements Function1 {

    public final int lambdaId;

    /**
     * Fixed when the callback is built, so one instance reports the same position however many
     * times it is invoked.
     */
    public final int position;

    public final AssetDetailsFragment fragment;

    public AssetDetailsCallback(int position, AssetDetailsFragment assetDetailsFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.position = position;
        this.fragment = assetDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 calls onEpisodesLoaded and any other id calls onSeasonLoaded. Both branches cast
        // the argument to JSONObject.
        switch (this.lambdaId) {
            case 0:
                return AssetDetailsFragment.onEpisodesLoaded(this.position, this.fragment, (JSONObject) obj);
            default:
                return AssetDetailsFragment.onSeasonLoaded(this.position, this.fragment, (JSONObject) obj);
        }
    }
}
