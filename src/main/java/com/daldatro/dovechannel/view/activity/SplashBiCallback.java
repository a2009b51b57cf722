/*
 * Adapts two-argument results, a Boolean and a UserAuthenticationModel, to one of three
 * SplashActivity handlers selected by kind, returning the handler's value.
 */
package com.daldatro.dovechannel.view.activity;

import com.daldatro.dovechannel.model.UserAuthenticationModel;

public final class SplashBiCallback implements m5.p_2 {
    public final int kind;
    public final SplashActivity owner;

    public SplashBiCallback(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.owner = splashActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing runs before the switch, so every kind needs a non-null Boolean first argument
        // or invoke throws NullPointerException. The model cast also runs for every kind.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        UserAuthenticationModel userAuthenticationModel = (UserAuthenticationModel) obj2;
        // Kind 0 selects the external user check and kind 1 authentication; any other value goes
        // to external login.
        switch (this.kind) {
            case 0:
                return SplashActivity.externalUserCheckCallback(this.owner, booleanValue, userAuthenticationModel);
            case 1:
                return SplashActivity.authenticateUserCallback(this.owner, booleanValue, userAuthenticationModel);
            default:
                return SplashActivity.externalUserLoginCallback(this.owner, booleanValue, userAuthenticationModel);
        }
    }
}
