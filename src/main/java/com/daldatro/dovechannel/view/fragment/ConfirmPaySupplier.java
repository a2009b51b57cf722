/*
 * Exposes six no-argument actions of a ConfirmPayFragment as Kotlin Function0 objects. Each invoke
 * runs the static handler matching lambdaId and returns its value.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ConfirmPaySupplier implements Function0 {

    public final int lambdaId;

    public final ConfirmPayFragment fragment;

    public ConfirmPaySupplier(ConfirmPayFragment confirmPayFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = confirmPayFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 are pay and cancel clicks, 2 and 3 the confirmed and cancelled payment
        // handlers, and 4 is retry. Id 5 and any unlisted id fall to onBackClicked.
        switch (this.lambdaId
        ) {
            case 0:
                return ConfirmPayFragment.onPayClicked(this.fragment);
            case 1:
                return ConfirmPayFragment.onCancelClicked(this.fragment);
            case 2:
                return ConfirmPayFragment.onPaymentConfirmed(this.fragment);
            case 3:
                return ConfirmPayFragment.onPaymentCancelled(this.fragment);
            case 4:
                return ConfirmPayFragment.onRetryClicked(this.fragment);
            default:
                return ConfirmPayFragment.onBackClicked(this.fragment);
        }
    }
}
