package com.daldatro.dovechannel.view.fragment

import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController

/**
 * Listener that pops the details fragment and resets navigation context.
 */
class DetailsFragmentPopListener(private val fragment: AssetDetailsFragment) : AlertDialogUtils.AlertDialogListener {
    override fun OnClick() {
        fragment.requireActivity().supportFragmentManager.O("__DETAILS_FRAGMENT__")
        // Clearing the category and shelf means later screens start without the details page's
        // navigation context.
        AppController.instance!!.navCategory = ""
        AppController.instance!!.shelfName = ""
    }
}
