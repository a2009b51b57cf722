/*
 * Sends clicks from the image header to one of three static handlers on HeaderLayoutWithImage. The
 * kind passed at construction picks search (0), share (1) or profile.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.view.View;

public final class HeaderWithImageClickListener implements View.OnClickListener {
    public final int kind;
    public final HeaderLayoutWithImage owner;

    public HeaderWithImageClickListener(HeaderLayoutWithImage headerLayoutWithImage, int i) {
        this.kind = i;
        this.owner = headerLayoutWithImage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HeaderLayoutWithImage.onSearchIconClick(this.owner, view);
                return;
            case 1:
                HeaderLayoutWithImage.onShareButtonClick(this.owner, view);
                return;
            // Every kind other than 0 and 1 reaches the profile handler, so an unexpected kind is
            // treated as a profile click.
            default:
                HeaderLayoutWithImage.onProfileIconClick(this.owner, view);
                return;
        }
    }
}
