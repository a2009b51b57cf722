/*
 * Delivers a String result to one of two AccountActivity handlers, together with a String captured
 * at construction, and returns the handler's value.
 */
package com.daldatro.dovechannel.view.activity;

public final class AccountStringCallback implements m5.l_2 {
    public final int kind;
    public final AccountActivity owner;
    /**
     * Captured once and passed unchanged as the second argument on every invoke. Kind 0 routes it
     * to the email handler, any other kind to the password handler.
     */
    public final String params;

    public AccountStringCallback(AccountActivity accountActivity, String str, int i) {
        this.kind = i;
        this.owner = accountActivity;
        this.params = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AccountActivity.onEmailUpdateResult(this.owner, this.params, (String) obj);
            default:
                return AccountActivity.onPasswordUpdateResult(this.owner, this.params, (String) obj);
        }
    }
}
