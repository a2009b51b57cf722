/*
 * Supplies actions from MaturityRatingActivity through the no-argument invoke, choosing the static
 * method by kind and returning its result.
 */
package com.daldatro.dovechannel.view.activity;

public final class MaturityRatingSupplier implements m5.a_2 {
    public final int kind;
    public final MaturityRatingActivity owner;

    public MaturityRatingSupplier(MaturityRatingActivity maturityRatingActivity, int i) {
        this.kind = i;
        this.owner = maturityRatingActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MaturityRatingActivity.onHeaderBackClick(this.owner);
            // Kind 1 and every other value except 0 run the save-and-continue method.
            default:
                return MaturityRatingActivity.onSaveContinueClick(this.owner);
        }
    }
}
