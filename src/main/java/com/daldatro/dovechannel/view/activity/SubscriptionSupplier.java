/*
 * Supplies header actions from SubscriptionActivityNew through the no-argument invoke. Kind 0 runs
 * the back method and returns its result.
 */
package com.daldatro.dovechannel.view.activity;

public final class SubscriptionSupplier implements m5.a_2 {
    public final int kind;
    public final SubscriptionActivityNew owner;

    public SubscriptionSupplier(SubscriptionActivityNew subscriptionActivityNew, int i) {
        this.kind = i;
        this.owner = subscriptionActivityNew;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionActivityNew.onHeaderBackClick(this.owner);
            // Every kind other than 0 runs the close method and returns its result.
            default:
                return SubscriptionActivityNew.onHeaderCloseClick(this.owner);
        }
    }
}
