/*
 * Lays out a back button and a single-line semibold title in a RelativeLayout, with the title
 * anchored to the button's id. setResource then sets the text and shows or hides the button.
 * backBtnClick attaches the button's handler.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx

/**
 * Shelf page header: a back button on the left with the shelf name beside it. Callers set their
 * own layout params and margins, so none are set here.
 */
@SuppressLint("ViewConstructor")
class ShelfHeaderLayout(context: Context) : RelativeLayout(context) {

    private val headerText = CustomLargeTextView(context)
    private val customBackButton = CustomBackButton(context)

    init {
        // The back button is added first so the title can be placed to its right.
        customBackButtonDesign()
        headerTextDesign()
    }

    fun backBtnClick(listener: () -> Unit) {
        customBackButton.setOnClickListener(listener)
    }

    private fun customBackButtonDesign() {
        val customBackBtnParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        customBackBtnParams.addRule(ALIGN_PARENT_LEFT)
        customBackBtnParams.addRule(CENTER_VERTICAL)
        customBackButton.layoutParams = customBackBtnParams
        // addRule copies the id value at the moment it is called. If this ran after
        // headerTextDesign, the title's RIGHT_OF rule would hold an unset id instead of this
        // button's.
        customBackButton.id = View.generateViewId()
        addView(customBackButton)
    }

    private fun headerTextDesign() {
        val headerTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Without the back button the title keeps this rule; a GONE anchor counts as the parent
        // edge, so the title then starts at the left.
        headerTextParams.addRule(RIGHT_OF, customBackButton.id)
        headerTextParams.addRule(CENTER_VERTICAL)
        headerTextParams.leftMargin = dpToPx(context, 10)
        headerText.layoutParams = headerTextParams
        // The typeface comes from AppStyle's semibold resource, loaded through
        // ResourcesCompat.getFont.
        headerText.typeface = ResourcesCompat.getFont(context, AppStyle.openSansSemiBold)
        // A single line keeps a long shelf name from wrapping and making the header taller.
        headerText.setSingleLine(true)
        addView(headerText)
    }

    /**
     * Sets the title every call; isBack shows or hides the back button.
     */
    fun setResource(headerTxt: String, isBack: Boolean = false) {
        headerText.text = headerTxt
        // isBack defaults to false, so a call that passes only the title hides the button.
        customBackButton.visibility = if (isBack) View.VISIBLE else View.GONE
    }

}
