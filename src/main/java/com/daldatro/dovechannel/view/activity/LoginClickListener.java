/*
 * Click listener for a LoginActivity that forwards each click, with its view, to one of two static
 * handlers selected by lambdaId.
 */
package com.daldatro.dovechannel.view.activity;

import android.view.View;

// Shared click listener: lambdaId selects which activity handler runs.
public final class LoginClickListener implements View.OnClickListener {

    public final int lambdaId;

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs onLoginClicked and any other id runs onForgotPasswordClicked. Neither result
        // is returned, since onClick is void.
        switch (this.lambdaId) {
            case 0:
                LoginActivity.onLoginClicked(this.activity, view);
                return;
            default:
                LoginActivity.onForgotPasswordClicked(this.activity, view);
                return;
        }
    }
}
