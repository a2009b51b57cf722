/*
 * Routes a click to one of three static handlers on the owning AssetInfoDetailsLayout. The integer
 * kind, fixed at construction, picks the handler, so one listener class can serve several buttons.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.view.View;

public final class AssetInfoDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final AssetInfoDetailsLayout owner;

    public AssetInfoDetailsClickListener(AssetInfoDetailsLayout assetInfoDetailsLayout, int i) {
        this.kind = i;
        this.owner = assetInfoDetailsLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AssetInfoDetailsLayout.handleLikeClick(this.owner, view);
                return;
            case 1:
                AssetInfoDetailsLayout.handleDislikeClick(this.owner, view);
                return;
            // Any kind other than 0 or 1 lands here, so 2, 7 or -1 all trigger the watchlist
            // handler. A new button needs its own case before this default.
            default:
                AssetInfoDetailsLayout.handleWatchlistClick(this.owner, view);
                return;
        }
    }
}
