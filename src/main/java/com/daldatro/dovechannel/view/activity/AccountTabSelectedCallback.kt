/*
 * Switches between the profile-edit and password-edit layouts of AccountActivity as the selected
 * tab changes. It works directly on the activity's three password fields. Position 0 shows the
 * profile layout and resets those fields, position 1 shows the password layout, and any other
 * position changes nothing.
 */
package com.daldatro.dovechannel.view.activity

import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import com.daldatro.dovechannel.component.CustomTabComponent.OnTabSelectedCallback
import com.google.android.material.tabs.TabLayout.Tab

class AccountTabSelectedCallback(
    private val editProfileLayout: LinearLayout,
    private val passwordEditLayout: LinearLayout,
    private val activity: AccountActivity
) : OnTabSelectedCallback {

    override fun onTabSelected(tab: Tab) {
        when (tab.position) {
            0 -> {
                // Back on the profile tab: clear and unfocus the password fields
                editProfileLayout.visibility = View.VISIBLE
                passwordEditLayout.visibility = View.GONE
                // One empty Editable is passed to all three password fields.
                var empty: Editable = SpannableStringBuilder("")

                activity.currentPwdEditText.setText(empty)
                activity.newPwdEditText.setText(empty)
                activity.confirmPwdEditText.setText(empty)

                activity.currentPwdEditText.clearFocus()
                activity.newPwdEditText.clearFocus()
                activity.confirmPwdEditText.clearFocus()
            }
            1 -> {
                editProfileLayout.visibility = View.GONE
                passwordEditLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unselect and reselect do nothing, so reselecting the profile tab does not clear the password
     * fields again.
     */
    override fun onTabUnselected(tab: Tab) {
    }

    override fun onTabReselected(tab: Tab) {
    }
    
}
