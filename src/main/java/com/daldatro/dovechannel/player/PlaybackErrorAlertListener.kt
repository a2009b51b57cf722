/*
 * Implements AlertDialogUtils' click callback; OnClick does nothing when invoked.
 */
package com.daldatro.dovechannel.player

import com.daldatro.dovechannel.utils.AlertDialogUtils

class PlaybackErrorAlertListener() : AlertDialogUtils.AlertDialogListener {
    override fun OnClick() {

    }
}
