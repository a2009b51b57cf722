/*
 * Binds a SplashActivity and a second l_2 callback, then passes both with the incoming result to a
 * static SplashActivity handler. Kind 0 expects a JSONObject; other kinds expect a Boolean.
 */
package com.daldatro.dovechannel.view.activity;

import org.json.JSONObject;

public final class SplashResultHandler implements m5.l_2 {
    public final int kind;
    public final SplashActivity owner;
    /**
     * Passed unchanged as the second argument every time invoke runs, for either kind.
     */
    public final m5.l_2 params;

    public SplashResultHandler(SplashActivity splashActivity, m5.l_2 resultCallback, int i) {
        this.kind = i;
        this.owner = splashActivity;
        this.params = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SplashActivity.profileStatusCallback(this.owner, this.params, (JSONObject) obj);
            default:
                return SplashActivity.forcefullyLogoutCallback(this.owner, this.params, (Boolean) obj);
        }
    }
}
