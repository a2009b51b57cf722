/*
 * A header bar with a centred title, a right-hand text that defaults to "Done", and a left slot
 * that holds either a "Cancel" text or a back button. The init block adds the left text, back
 * button, title and right text in that order, all with wrap-content sizes. Taps on the two texts
 * call stored nullable lambdas, so a listener registered later takes effect without re-attaching
 * anything, and taps before registration do nothing. setResource sets all three labels and chooses
 * which left-slot view is visible.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx

@SuppressLint("ViewConstructor")
class HeaderGridLayout(context: Context) : RelativeLayout(context) {

    private val headerText = CustomLargeTextView(context)
    private val leftText = CustomMidTextView(context)
    private val rightText = CustomMidTextView(context)
    private val customBackButton = CustomBackButton(context)

    /**
     * Null until leftTextClick or rightTextClick is called; the click handlers check for null
     * before invoking.
     */
    private var leftTextListener: (() -> Unit)? = null
    private var rightTextListener: (() -> Unit)? = null
    init{
        // Header layout params with margins
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                dpToPx(context, 15), // Convert margin values to pixels
                dpToPx(context, 15),
                dpToPx(context, 15),
                dpToPx(context, 0)  // Bottom margin as zero
            )
        }

        setLayoutParams(layoutParams) // Set the updated layout params

        // Until setResource is called, both the Cancel text and the back button are visible at the
        // left edge.
        leftTextDesign()
        customBackButtonDesign()
        headerTextDesign()
        rightTextDesign()
    }

    fun backBtnClick(listener: () -> Unit){
        customBackButton.setOnClickListener(listener)
    }

    fun leftTextClick(listener: () -> Unit){
        leftTextListener = listener
    }

    fun rightTextClick(listener: () -> Unit){
        rightTextListener = listener
    }

    private fun customBackButtonDesign(){
        val customBackBtnParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        customBackBtnParams.addRule(ALIGN_PARENT_LEFT)
        customBackButton.layoutParams = customBackBtnParams
        // The right text's tap handler is attached here, inside the back-button setup, rather than
        // in rightTextDesign.
        rightText.setOnClickListener {
            if (rightTextListener != null)
                rightTextListener!!.invoke()
        }
        addView(customBackButton)
    }
    private fun headerTextDesign(){
        val headerTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        headerTextParams.addRule(CENTER_IN_PARENT)
        headerText.layoutParams = headerTextParams
        // The title uses the semibold font from AppStyle, while both side texts use the regular
        // openSans font.
        headerText.typeface  = ResourcesCompat.getFont(context, AppStyle.openSansSemiBold)
        addView(headerText)
    }



    private fun leftTextDesign(){
        val leftTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        leftTextParams.addRule(ALIGN_PARENT_LEFT)
        leftText.layoutParams = leftTextParams
        leftText.text = "Cancel"
        leftText.typeface = ResourcesCompat.getFont(context, AppStyle.openSans)
        leftText.setOnClickListener {
            if (leftTextListener != null)
                leftTextListener!!.invoke()
        }
        addView(leftText)
    }

    private fun rightTextDesign(){
        val rightTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        rightTextParams.addRule(ALIGN_PARENT_RIGHT)
        rightTextParams.addRule(CENTER_VERTICAL)
        rightText.layoutParams = rightTextParams
        rightText.text = "Done"
        rightText.typeface = ResourcesCompat.getFont(context, AppStyle.openSans)
        addView(rightText)
    }

    /**
     * Changes only the right label; visibility and the listener are left as they are.
     */
    fun changeRightText(txt: String){
        rightText.text = txt
    }

    /**
     * textColor is a color resource id, which is resolved through resources before it is applied.
     */
    fun setHeaderTextColor(textColor: Int){
        headerText.setTextColor(resources.getColor(textColor))
    }

    /**
     * The defaults reset the side labels, so setResource("Genres") shows "Done" and "Cancel" even
     * if changeRightText was called earlier.
     */
    fun setResource(headerTxt: String, rightTxt: String = "Done", leftTxt: String = "Cancel", isBack: Boolean = false){
        headerText.text = headerTxt
        rightText.text = rightTxt
        leftText.text = leftTxt

        // With isBack true, the back button replaces the Cancel text in the left slot; otherwise
        // the Cancel text is shown and the back button is hidden.
        if (isBack){
            leftText.visibility = View.GONE
            customBackButton.visibility = View.VISIBLE
        }else{
            customBackButton.visibility = View.GONE
            leftText.visibility = View.VISIBLE
        }
    }

}
