/*
 * Receives the selected, unselected and reselected events that CustomTabComponentLayout forwards
 * from its TabLayout.
 */
package com.daldatro.dovechannel.component.CustomTabComponent

import com.google.android.material.tabs.TabLayout

interface OnTabSelectedCallback {
    fun onTabSelected(tab: TabLayout.Tab)
    fun onTabUnselected(tab: TabLayout.Tab)
    fun onTabReselected(tab: TabLayout.Tab)
}
