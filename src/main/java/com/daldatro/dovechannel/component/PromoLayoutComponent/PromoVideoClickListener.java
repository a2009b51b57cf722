/*
 * Dispatches clicks to one of six static handlers on PromoVideoLayoutComponent, selected by an
 * integer kind stored with the component, letting different buttons reuse this single listener
 * type.
 */
package com.daldatro.dovechannel.component.PromoLayoutComponent;

import android.view.View;

public final class PromoVideoClickListener
implements View.OnClickListener {
    public final int kind;
    public final PromoVideoLayoutComponent component;

    public PromoVideoClickListener(PromoVideoLayoutComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1, 2, 3 and 4 call the promo info, set watch list, tab info and promo watch-list
        // handlers; kind 0 passes the empty case 0 and falls out to the tab watch-list handler
        // after the switch, while values outside 0 to 4 run the play-button handler.
        switch (this.kind) {
            default: {
                PromoVideoLayoutComponent.onPlayButtonClick$lambda$0(this.component, view);
                return;
            }
            case 4: {
                PromoVideoLayoutComponent.onPromoWatchListButtonClick$lambda$25(this.component, view);
                return;
            }
            case 3: {
                PromoVideoLayoutComponent.onTabInfoButtonClick$lambda$24(this.component, view);
                return;
            }
            case 2: {
                PromoVideoLayoutComponent.onSetWatchList$lambda$37(this.component, view);
                return;
            }
            case 1: {
                PromoVideoLayoutComponent.onPromoInfoButtonClick$lambda$1(this.component, view);
                return;
            }
            case 0: 
        }
        PromoVideoLayoutComponent.onTabWatchListButtonClick$lambda$23(this.component, view);
    }
}
