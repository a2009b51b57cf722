/*
 * Shows the expanded Cast controller screen and adds the app's own menu on top of the framework's.
 * The Cast route button is wired into that menu only while a Cast session is active.
 */
package com.daldatro.dovechannel.player.expandedcontrols

import android.view.Menu

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.daldatro.dovechannel.R

class ExpandedControlsActivity : ExpandedControllerActivity() {

    private var mCastContext: CastContext? = null
    private var mCastSession: CastSession? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The super call runs first so the framework's menu setup happens before the app menu is
        // inflated into the same Menu.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        mCastContext = CastContext.getSharedInstance()
        mCastSession = mCastContext!!.sessionManager.currentCastSession
        // With no current session, media_route_menu_item is inflated but never set up as a route
        // button.
        if (mCastSession != null) {
            CastButtonFactory.setUpMediaRouteButton(
                this, menu, R.id.media_route_menu_item
            )
        }
        // Returning true makes the menu display.
        return true
    }
}
