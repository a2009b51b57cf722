/*
 * Forwards one result to SplashActivity. Kind 0 casts it to Boolean for configSuccessCallback; any
 * other kind casts it to String for onOfflineDialogResult.
 */
package com.daldatro.dovechannel.view.activity;

public final class SplashCallback implements m5.l_2 {
    public final int kind;
    public final SplashActivity owner;

    public SplashCallback(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.owner = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SplashActivity.configSuccessCallback(this.owner, (Boolean) obj);
            default:
                return SplashActivity.onOfflineDialogResult(this.owner, (String) obj);
        }
    }
}
