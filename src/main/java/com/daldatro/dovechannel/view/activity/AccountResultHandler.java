/*
 * Forwards single results to AccountActivity's static handlers and returns their value. Kind 0
 * expects a JSONObject; any other kind expects a String.
 */
package com.daldatro.dovechannel.view.activity;

import org.json.JSONObject;

public final class AccountResultHandler implements m5.l_2 {
    public final int kind;
    public final AccountActivity owner;

    public AccountResultHandler(AccountActivity accountActivity, int i) {
        this.kind = i;
        this.owner = accountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AccountActivity.onRemoveUserImageResult(this.owner, (JSONObject) obj);
            // A non-zero kind given a JSONObject fails the String cast with ClassCastException.
            default:
                return AccountActivity.onSettingsDialogResult(this.owner, (String) obj);
        }
    }
}
