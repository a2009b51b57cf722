/*
 * Pairs a boolean captured at construction with a Boolean result and hands both to a static
 * handler on either SplashActivity or AssetDetailsFragment.
 */
package com.daldatro.dovechannel.view.activity;

import com.daldatro.dovechannel.view.fragment.AssetDetailsFragment;

public final class BooleanActionCallback implements m5.l_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * Kind is fixed by which constructor runs, not passed in; this one sets 0 for a SplashActivity
     * target.
     */
    public BooleanActionCallback(SplashActivity activity, boolean z) {
        this.kind = 0;
        this.target = activity;
        this.flag = z;
    }

    /**
     * Takes the flag first and sets kind 1 for an AssetDetailsFragment target.
     */
    public BooleanActionCallback(boolean z, AssetDetailsFragment fragment) {
        this.kind = 1;
        this.flag = z;
        this.target = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SplashActivity.authenticateExternalUserCallback((SplashActivity) this.target, this.flag, (Boolean) obj);
            default:
                // The flag is passed first here, matching onWatchListUpdated's parameter order,
                // while the Splash branch puts the target first.
                return AssetDetailsFragment.onWatchListUpdated(this.flag, (AssetDetailsFragment) this.target, (Boolean) obj);
        }
    }
}
