/*
 * Builds a text-based screen header with a centered bold title, a left "Cancel" label or back
 * button, and a right "Done" label. The left label and the back button sit in the same left slot,
 * and setResource makes exactly one of them visible. Tap handlers for the two labels are stored in
 * fields and looked up only when a tap happens, so callers can register them at any time after
 * construction.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx
import callbacks.ClickAction

class HeaderLayout(context: Context) : RelativeLayout(context) {

    private val headerText: CustomLargeTextView = CustomLargeTextView(context)
    private val leftText: CustomMidTextView = CustomMidTextView(context)
    private val rightText: CustomMidTextView = CustomMidTextView(context)
    private val customBackButton = CustomBackButton(context)

    /**
     * Both handlers are invoked through null-safe calls, so a tap before registration does
     * nothing.
     */
    private var leftTextListener: ClickAction? = null
    private var rightTextListener: ClickAction? = null

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are 15dp on the left, top and right and 0 on the bottom, and these params
        // replace any layout params given earlier.
        params.setMargins(
            dpToPx(context, 15),
            dpToPx(context, 15),
            dpToPx(context, 15),
            dpToPx(context, 0)
        )
        layoutParams = params

        // Children are added in this order, so the back button is added after leftText and draws
        // over it in the shared left slot. The right label's click wiring runs inside
        // customBackButtonDesign, before rightTextDesign adds that label.
        leftTextDesign()
        customBackButtonDesign()
        headerTextDesign()
        rightTextDesign()

    }


    /**
     * Unlike the two labels, the back button gets the listener directly rather than through a
     * stored field, and each call replaces the previous listener.
     */
    fun backBtnClick(listener: ClickAction)
    {
        customBackButton.setOnClickListener(listener)
    }

    fun leftTextClick(listener: ClickAction)
    {
        leftTextListener = listener
    }
    fun rightTextClick(listener: ClickAction)
    {
        rightTextListener = listener
    }


    private fun customBackButtonDesign()
    {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is the same parent-left rule that leftText uses, so until setResource or hide/show
        // is called, both are visible on top of each other.
        params.addRule(ALIGN_PARENT_LEFT)
        customBackButton.layoutParams = params
        // The right text's click handler is wired here, not in rightTextDesign()
        rightText.setOnClickListener { view ->
            rightTextListener?.invoke()
        }
        addView(customBackButton)
    }

    private fun headerTextDesign()
    {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(CENTER_IN_PARENT)
        headerText.layoutParams = params
        headerText.typeface = ResourcesCompat.getFont(context,AppStyle.openSansSemiBold)
        addView(headerText)
    }

    private fun leftTextDesign()
    {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(ALIGN_PARENT_LEFT)
        leftText.layoutParams = params
        leftText.text = "Cancel"
        leftText.typeface = ResourcesCompat.getFont(context,AppStyle.openSans)
        leftText.setOnClickListener {
            leftTextListener?.invoke()
        }
        addView(leftText)
    }


    private fun rightTextDesign()
    {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(ALIGN_PARENT_RIGHT)
        params.addRule(CENTER_VERTICAL)
        rightText.layoutParams = params
        rightText.text = "Done"
        rightText.typeface = ResourcesCompat.getFont(context,AppStyle.openSans)

        addView(rightText)
    }

    /**
     * Only the label changes; the tap handler stays the one set through rightTextClick.
     */
    fun changeRightText(txt:String)
    {
        rightText.text = txt
    }

    fun hideCustomBackButton()
    {
        customBackButton.visibility = GONE
    }
    fun showCustomBackButton()
    {
        customBackButton.visibility = VISIBLE
    }

    /**
     * Expects a color resource id, which ContextCompat.getColor resolves; a raw ARGB value is
     * treated as a resource id and will not resolve.
     */
    fun setHeaderTextColor(textColor:Int)
    {
        headerText.setTextColor(ContextCompat.getColor(context,textColor))
    }

    /**
     * For example, setResource("Title", isBack = true) sets the labels to "Done" and "Cancel",
     * hides leftText and shows the back button, while the default isBack = false does the reverse.
     */
    fun setResource(headerTxt:String,rightTxt:String = "Done",leftTxt:String="Cancel",isBack:Boolean = false)
    {
        this.headerText.text = headerTxt
        this.rightText.text = rightTxt
        this.leftText.text = leftTxt

        if (isBack)
        {
            this.leftText.visibility = GONE
            this.customBackButton.visibility = VISIBLE
        }
        else
        {
            this.customBackButton.visibility = GONE
            this.leftText.visibility = VISIBLE
        }
    }

}
