/*
 * Forwards a click on a grid header to a static handler on HeaderGridLayout, selected by the
 * constructor's kind. Kind 0 handles the right text.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.view.View;

public final class HeaderGridClickListener implements View.OnClickListener {
    public final int kind;
    public final HeaderGridLayout owner;

    public HeaderGridClickListener(HeaderGridLayout headerGridLayout, int i) {
        this.kind = i;
        this.owner = headerGridLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HeaderGridLayout.onRightTextClick(this.owner, view);
                return;
            // Any non-zero kind falls through to the left-text handler, so callers must use
            // exactly 0 for the right text.
            default:
                HeaderGridLayout.onLeftTextClick(this.owner, view);
                return;
        }
    }
}
