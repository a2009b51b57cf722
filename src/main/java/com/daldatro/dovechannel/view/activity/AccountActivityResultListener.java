/*
 * Receives activity results for AccountActivity through d.b_2 and forwards them to its static
 * handlers. Kind 0 casts the result to Uri; any other kind casts it to Boolean.
 */
package com.daldatro.dovechannel.view.activity;

import android.net.Uri;

public final class AccountActivityResultListener implements d.b_2 {
    public final int kind;
    public final AccountActivity owner;

    public AccountActivityResultListener(AccountActivity accountActivity, int i) {
        this.kind = i;
        this.owner = accountActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                AccountActivity.onPickMediaResult(this.owner, (Uri) obj);
                return;
            // A non-null Uri result wired with a non-zero kind fails the Boolean cast with
            // ClassCastException; a null result passes either cast.
            default:
                AccountActivity.onTakePictureResult(this.owner, (Boolean) obj);
                return;
        }
    }
}
