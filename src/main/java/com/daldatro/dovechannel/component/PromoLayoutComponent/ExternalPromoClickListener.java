/*
 * Routes a view click to one of six static handlers on ExternalPromoVideoComponent, chosen by the
 * kind fixed at construction, so one listener class serves several buttons that share a component.
 */
package com.daldatro.dovechannel.component.PromoLayoutComponent;

import android.view.View;

public final class ExternalPromoClickListener
implements View.OnClickListener {
    public final int kind;
    public final ExternalPromoVideoComponent component;

    public ExternalPromoClickListener(ExternalPromoVideoComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1 to 4 each return right after their handler; kind 0 hits the empty case 0 and
        // leaves the switch to reach the watch-list call at the end, and any other value, for
        // example 5, runs the play-button handler.
        switch (this.kind) {
            default: {
                ExternalPromoVideoComponent.onPlayButtonClick$lambda$0(this.component, view);
                return;
            }
            case 4: {
                ExternalPromoVideoComponent.onPromoInfoButtonClick$lambda$1(this.component, view);
                return;
            }
            case 3: {
                ExternalPromoVideoComponent.onSetInfo$lambda$18(this.component, view);
                return;
            }
            case 2: {
                ExternalPromoVideoComponent.onTabPlayButtonClick$lambda$19(this.component, view);
                return;
            }
            case 1: {
                ExternalPromoVideoComponent.onSetTabInfo$lambda$21(this.component, view);
                return;
            }
            case 0: 
        }
        ExternalPromoVideoComponent.onSetWatchList$lambda$20(this.component, view);
    }
}
