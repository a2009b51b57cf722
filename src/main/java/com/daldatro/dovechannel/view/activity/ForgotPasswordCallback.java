/*
 * Turns one ForgotPasswordActivity into a one-argument Kotlin function that passes a String result
 * to a static handler selected by lambdaId.
 */
package com.daldatro.dovechannel.view.activity;

import kotlin.jvm.functions.Function1;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class ForgotPasswordCallback implements Function1 {
    public final int lambdaId;

    public final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity forgotPasswordActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast to String, so only the id decides the outcome: 0 goes to
        // onResetSuccess and any other id to onResetError.
        switch (this.lambdaId) {
            case 0:
                return ForgotPasswordActivity.onResetSuccess(this.activity, (String) obj);
            default:
                return ForgotPasswordActivity.onResetError(this.activity, (String) obj);
        }
    }
}
