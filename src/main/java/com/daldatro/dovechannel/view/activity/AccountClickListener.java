/*
 * Routes clicks on AccountActivity's controls to one of five static handlers, chosen by the kind
 * given at construction. The activity and the clicked view are passed through unchanged.
 */
package com.daldatro.dovechannel.view.activity;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountActivity owner;

    public AccountClickListener(AccountActivity accountActivity, int i) {
        this.kind = i;
        this.owner = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountActivity.onChooseImageClicked(this.owner, view);
                return;
            case 1:
                AccountActivity.onDeleteAccountClicked(this.owner, view);
                return;
            case 2:
                AccountActivity.toggleCurrentPwdVisibility(this.owner, view);
                return;
            case 3:
                AccountActivity.toggleNewPwdVisibility(this.owner, view);
                return;
            // Kind 4 and any value outside 0 to 3 reach the confirm-password handler.
            default:
                AccountActivity.toggleConfirmPwdVisibility(this.owner, view);
                return;
        }
    }
}
