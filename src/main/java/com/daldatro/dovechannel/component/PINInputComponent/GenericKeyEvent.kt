/*
 * Handles the delete key for one PIN digit field. When delete is pressed down in an empty field
 * that has a predecessor, it clears the previous field, moves focus there and consumes the event.
 * In every other case it returns false, so default key handling continues.
 */
package com.daldatro.dovechannel.component.PINInputComponent

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) :
    View.OnKeyListener {
    override fun onKey(p0: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (previousView != null && event!!.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (currentView.text!!.isEmpty()) {
                    //If current is empty then previous EditText's number will also be deleted
                    previousView.text = null
                    previousView.requestFocus()
                    return true
                }
            }
        }
        return false
    }
}
