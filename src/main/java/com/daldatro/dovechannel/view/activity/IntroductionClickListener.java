/*
 * Serves as a View click listener for an IntroductionActivity. Each click forwards the clicked
 * view plus two activity references to a static handler chosen by lambdaId.
 */
package com.daldatro.dovechannel.view.activity;

import android.view.View;

// Shared click listener: lambdaId selects which activity handler runs.
public final class IntroductionClickListener implements View.OnClickListener {

    public final int lambdaId;

    public final IntroductionActivity activity;

    /**
     * Set from the constructor's second IntroductionActivity argument, which may be the same
     * object as activity. It is always passed as the handler's second argument.
     */
    public final IntroductionActivity targetActivity;

    public IntroductionClickListener(IntroductionActivity introductionActivity, IntroductionActivity introductionActivity1, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = introductionActivity;
        this.targetActivity = introductionActivity1;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 calls onNextClicked; any other id calls onSkipClicked. Because onClick returns
        // nothing, handler results are dropped.
        switch (this.lambdaId) {
            case 0:
                IntroductionActivity.onNextClicked(this.activity, this.targetActivity, view);
                return;
            default:
                IntroductionActivity.onSkipClicked(this.activity, this.targetActivity, view);
                return;
        }
    }
}
