/*
 * Builds one PIN digit box: a 40dp square numeric field with white centered text, a custom
 * background and no visible cursor. onTextChanged trims any longer entry back to its first
 * character, so each box holds at most one digit.
 */
package com.daldatro.dovechannel.component.PINInputComponent

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.dpToPx

class InputEditTextVIew(context: Context) : AppCompatEditText(context, null) {

    init {
        val editLayoutParams = ActionBar.LayoutParams(context.dpToPx(40), context.dpToPx(40))
        editLayoutParams.setMargins(
            context.dpToPx(20), context.dpToPx(10),
            context.dpToPx(20), context.dpToPx(10)
        )
        layoutParams = editLayoutParams
        inputType = InputType.TYPE_CLASS_NUMBER
        maxWidth = 1
        setMaxLines(1)
        gravity = Gravity.CENTER_HORIZONTAL or  Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.pin_edit_text_background)
        setTextColor(Color.WHITE)
        textSize = 16f
        isCursorVisible = false
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        //We allow input of only one character.
        if (text!!.length > 1) {
            // The setText call re-enters onTextChanged with one character, which fails the length
            // check, so the trim runs only once. For example, typing 7 into a box holding 3 with
            // the caret after it gives 37, which is trimmed back to 3.
            setText(text.subSequence(0, 1))
            // This places the caret after the kept digit, so the next keystroke appends and is
            // trimmed again.
            setSelection(1)
        }
    }
}
