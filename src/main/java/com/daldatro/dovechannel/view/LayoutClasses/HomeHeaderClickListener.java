/*
 * Dispatches clicks on the home header to HomeHeaderLayout's static handlers. Kind 0 goes to the
 * menu, 1 to the profile icon and any other value to search.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.view.View;

public final class HomeHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeHeaderLayout owner;

    public HomeHeaderClickListener(HomeHeaderLayout homeHeaderLayout, int i) {
        this.kind = i;
        this.owner = homeHeaderLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeHeaderLayout.onMenuClick(this.owner, view);
                return;
            case 1:
                HomeHeaderLayout.onProfileIconClick(this.owner, view);
                return;
            // This is the default rather than case 2, so values beyond 2, and negative ones, reach
            // the search handler too.
            default:
                HomeHeaderLayout.onSearchIconClick(this.owner, view);
                return;
        }
    }
}
