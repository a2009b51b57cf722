/*
 * Dispatches header clicks to HeaderLayout's static handlers, picking the handler from the kind
 * value set when the listener is created.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final HeaderLayout owner;

    public HeaderClickListener(HeaderLayout headerLayout, int i) {
        this.kind = i;
        this.owner = headerLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HeaderLayout.onLeftTextClick(this.owner, view);
                return;
            // Every kind except 0, not only 1, reaches the back-button handler.
            default:
                HeaderLayout.onCustomBackButtonClick(this.owner, view);
                return;
        }
    }
}
