/*
 * Adapts a LoginActivity to Kotlin's one-argument function type. Each result goes to a static
 * handler chosen by lambdaId, and that handler's value is returned.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class LoginResultCallback implements Function1 {

    public final int lambdaId;

    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity loginActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 cast to Boolean and pass it still boxed, so a null argument arrives as null.
        // Any other id casts to String for onLoginError.
        switch (this.lambdaId) {
            case 0:
                return LoginActivity.onLoginResult(this.activity, (Boolean) obj);
            case 1:
                return LoginActivity.onSessionResult(this.activity, (Boolean) obj);
            default:
                return LoginActivity.onLoginError(this.activity, (String) obj);
        }
    }
}
