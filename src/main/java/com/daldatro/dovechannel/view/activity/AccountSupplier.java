/*
 * Supplies a value from AccountActivity on demand through m5.a_2's no-argument invoke, choosing
 * the static method by kind.
 */
package com.daldatro.dovechannel.view.activity;

public final class AccountSupplier implements m5.a_2 {
    public final int kind;
    public final AccountActivity owner;

    public AccountSupplier(AccountActivity accountActivity, int i) {
        this.kind = i;
        this.owner = accountActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountActivity.inflateBinding(this.owner);
            // Any non-zero kind returns closeActivity's result each time invoke runs.
            default:
                return AccountActivity.closeActivity(this.owner);
        }
    }
}
