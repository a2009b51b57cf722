/*
 * Alert dialog listener whose click does nothing, for dialogs needing no follow-up action.
 */
package com.daldatro.dovechannel.view.fragment

import com.daldatro.dovechannel.utils.AlertDialogUtils

class EmptyAlertDialogListener : AlertDialogUtils.AlertDialogListener {
    override fun OnClick() {
        // Do nothing
    }
}
