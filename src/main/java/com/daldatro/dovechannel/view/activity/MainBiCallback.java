/*
 * Acts as a two-argument Kotlin function on a MainActivity. It passes a boolean flag and a
 * UserAuthenticationModel to one of two static handlers selected by lambdaId.
 */
package com.daldatro.dovechannel.view.activity;

import com.daldatro.dovechannel.model.UserAuthenticationModel;

import kotlin.jvm.functions.Function2;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class MainBiCallback implements Function2 {
    public final int lambdaId;

    public final MainActivity activity;

    public MainBiCallback(MainActivity mainActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // Unboxing with booleanValue() throws NullPointerException when the first argument
                // is null. A non-Boolean first argument throws ClassCastException, and the default
                // branch behaves the same way.
                return MainActivity.onLoginStateChanged(this.activity, ((Boolean) obj).booleanValue(), (UserAuthenticationModel) obj2);
            default:
                // Any id other than 0 reaches onProfileStateChanged.
                return MainActivity.onProfileStateChanged(this.activity, ((Boolean) obj).booleanValue(), (UserAuthenticationModel) obj2);
        }
    }
}
