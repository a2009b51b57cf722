/*
 * Moves focus to the next PIN field as soon as the watched field holds exactly one character. With
 * no next view, or with any other length, nothing happens. The before and on-change callbacks are
 * empty.
 */
package com.daldatro.dovechannel.component.PINInputComponent

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class GenericTextWatcher(private val currentView: View, private val nextView: View?) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()

        if (nextView != null && text.length == 1) nextView.requestFocus()
    }

    override fun beforeTextChanged(
        arg0: CharSequence,
        arg1: Int,
        arg2: Int,
        arg3: Int
    ) {
    }

    override fun onTextChanged(
        arg0: CharSequence,
        arg1: Int,
        arg2: Int,
        arg3: Int
    ) {
    }
}
