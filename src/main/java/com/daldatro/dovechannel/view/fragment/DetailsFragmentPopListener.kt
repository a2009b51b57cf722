/*
 * Alert dialog click handler that closes the details screen and clears the stored navigation
 * context.
 */
package com.daldatro.dovechannel.view.fragment

import androidx.fragment.app.FragmentManager
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController

class DetailsFragmentPopListener(private val fragment: AssetDetailsFragment) : AlertDialogUtils.AlertDialogListener {
    override fun OnClick() {
        // The inclusive flag pops every entry above the named one and that entry itself.
        fragment.requireActivity().supportFragmentManager.popBackStack("__DETAILS_FRAGMENT__", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        AppController.instance!!.navCategory = ""
        AppController.instance!!.shelfName = ""
    }
}
