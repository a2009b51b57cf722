/*
 * Assembles a four-digit PIN entry: a title text view on top and, below it, a centered horizontal
 * row of four single-digit boxes. The boxes are chained in both directions. A GenericTextWatcher
 * on each box moves focus forward once it holds one character. A GenericKeyEvent on each box
 * clears the previous box and moves focus back when delete is pressed in an empty one. getPinValue
 * joins the four boxes in order, clearPin empties them, and setDataResource sets the title.
 */
package com.daldatro.dovechannel.component.PINInputComponent

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.utils.dpToPx

class PinInputLayout(context: Context) : RelativeLayout(context) {
    private var pinLayout = LinearLayout(context)
    private var customSmTextView : CustomXSmallTextView=CustomXSmallTextView(context)
    private var inputFirstEditTextVIew = InputEditTextVIew(context)
    private var inputSecondEditTextVIew = InputEditTextVIew(context)
    private var inputThirdEditTextVIew = InputEditTextVIew(context)
    private var inputFourthEditTextVIew = InputEditTextVIew(context)
    init {
        inputFirstEditTextVIew.id = View.generateViewId()
        inputSecondEditTextVIew.id = View.generateViewId()
        inputThirdEditTextVIew.id = View.generateViewId()
        inputFourthEditTextVIew.id = View.generateViewId()

        //Setting up Listeners for EditText View
        //Current View, Next View
        inputFirstEditTextVIew.addTextChangedListener(
            GenericTextWatcher(
                inputFirstEditTextVIew,
                inputSecondEditTextVIew
            )
        )
        inputSecondEditTextVIew.addTextChangedListener(
            GenericTextWatcher(
                inputSecondEditTextVIew,
                inputThirdEditTextVIew
            )
        )
        inputThirdEditTextVIew.addTextChangedListener(
            GenericTextWatcher(
                inputThirdEditTextVIew,
                inputFourthEditTextVIew
            )
        )
        // The last box has no next view, so filling it leaves focus where it is.
        inputFourthEditTextVIew.addTextChangedListener(GenericTextWatcher(inputFourthEditTextVIew, null))

        //Setting up the on key listener for del key
        inputFirstEditTextVIew.setOnKeyListener(GenericKeyEvent(inputFirstEditTextVIew, null))
        inputSecondEditTextVIew.setOnKeyListener(
            GenericKeyEvent(
                inputSecondEditTextVIew,
                inputFirstEditTextVIew
            )
        )
        inputThirdEditTextVIew.setOnKeyListener(
            GenericKeyEvent(
                inputThirdEditTextVIew,
                inputSecondEditTextVIew
            )
        )
        inputFourthEditTextVIew.setOnKeyListener(
            GenericKeyEvent(
                inputFourthEditTextVIew,
                inputThirdEditTextVIew
            )
        )

        //Defining the Custom TextView that provide title
        val customSmLayoutParams= RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only a 30dp left margin is set, so the title is indented while the PIN row below spans
        // the full width.
        customSmLayoutParams.setMargins(context.dpToPx(30),0,0,0)
        customSmTextView.layoutParams=customSmLayoutParams
        customSmTextView.setTextColor(Color.WHITE)
        // The title needs an id because the PIN row is placed BELOW it.
        customSmTextView.id = View.generateViewId()
        addView(customSmTextView)

        //Defining all View in LinearLayout
        val layout = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.addRule(BELOW, customSmTextView.id)
        pinLayout.layoutParams=layout
        pinLayout.orientation = LinearLayout.HORIZONTAL
        pinLayout.gravity= Gravity.CENTER

        pinLayout.addView(inputFirstEditTextVIew)
        pinLayout.addView(inputSecondEditTextVIew)
        pinLayout.addView(inputThirdEditTextVIew)
        pinLayout.addView(inputFourthEditTextVIew)
        this.addView(pinLayout)
    }

    fun clearPin() {
        // Each clear fires that box's text watcher with empty text, which does not move focus.
        inputFirstEditTextVIew.text!!.clear()
        inputSecondEditTextVIew.text!!.clear()
        inputThirdEditTextVIew.text!!.clear()
        inputFourthEditTextVIew.text!!.clear()
    }

    fun getPinValue() : String{
        // An empty box adds nothing, so the result can be shorter than four characters. For
        // example, boxes holding 1, nothing, 3 and 4 give 134.
        return ("${inputFirstEditTextVIew.text}${inputSecondEditTextVIew.text}${inputThirdEditTextVIew.text}${inputFourthEditTextVIew.text}")
    }

    fun setDataResource(text:String?){
        // A null title is ignored, and the previous title stays shown.
        text?.let{
            this.customSmTextView.text = it
        }
    }
}
