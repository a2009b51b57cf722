/*
 * Dispatches clicks to SubscriptionActivityNew's static handlers, with the activity and clicked
 * view passed through. Kind 0 goes to the no-thanks handler and any other kind to subscribe.
 */
package com.daldatro.dovechannel.view.activity;

import android.view.View;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionActivityNew owner;

    public SubscriptionClickListener(SubscriptionActivityNew subscriptionActivityNew, int i) {
        this.kind = i;
        this.owner = subscriptionActivityNew;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SubscriptionActivityNew.onNoThanksClick(this.owner, view);
                return;
            // Because this is the default, any out-of-range kind, negative or above 1, triggers
            // the subscribe handler.
            default:
                SubscriptionActivityNew.onSubscribeClick(this.owner, view);
                return;
        }
    }
}
