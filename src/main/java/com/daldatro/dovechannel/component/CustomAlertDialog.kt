/*
 * Builds a non-cancelable alert with a message, an optional title and two buttons, and shows it as
 * soon as the object is constructed. Button taps call the listeners registered afterwards through
 * positiveClick and negativeClick.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.daldatro.dovechannel.AppResources
import callbacks.ClickAction

class CustomAlertDialog(context: Context, title: String, msg: String, negativeTxt: String, positiveTxt: String) :
    AppCompatDialog(context, 0) {

    private val builder: AlertDialog.Builder
    private var positiveClickListener: ClickAction? = null
    private var negativeClickListener: ClickAction? = null

    init {

        builder = AlertDialog.Builder(ContextThemeWrapper(context, AppResources.style.CustomAlertDialogStyle)).apply {
            if (title.isNotEmpty()) setTitle(title)

            setMessage(msg)

            // Listeners are read at click time, so ones set after the dialog is already on screen
            // still run; if none is set, the button just closes the dialog.
            setPositiveButton(positiveTxt) { _, _ ->
                positiveClickListener?.invoke()
            }

            setNegativeButton(negativeTxt) { _, _ ->
                negativeClickListener?.invoke()
            }

            setCancelable(false)
        }

        builder.create().show()
    }

    fun negativeClick(listener: ClickAction) {
        negativeClickListener = listener

    }

    fun positiveClick(listener: ClickAction) {
        positiveClickListener = listener
    }
}
