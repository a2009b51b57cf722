/*
 * Implements AlertDialogUtils' click callback; OnClick does nothing when invoked.
 */
package com.daldatro.dovechannel.player

import com.daldatro.dovechannel.utils.AlertDialogUtils

class GetVideoDataAlertListener() : AlertDialogUtils.AlertDialogListener {
    override fun OnClick() {

    }

}
