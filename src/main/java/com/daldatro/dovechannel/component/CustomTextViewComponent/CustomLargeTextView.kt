/*
 * Text view set to 22sp OpenSans Medium that follows the same lambda click pattern as
 * CustomExLargeTextView: clickable only after setOnClickListener(lambda). setResource sets text,
 * colour, font and, optionally, a shadow in one call.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppStyle

class CustomLargeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(
    context,
    attrs,
    defStyleAttr
) {
    private var onClickListener: (() -> Unit)? = null
    init {
        setTextSize(22f)
        setTypeface(ResourcesCompat.getFont(context, AppStyle.openSansMedium))
        this.setOnClickListener(View.OnClickListener {
            onClickListener?.invoke()
        })
        isClickable = false
    }

    fun setOnClickListener(listener: () -> Unit){
        onClickListener = listener
        isClickable = true
    }

    /**
     * txt may be null, which shows empty text; txtColor and txtFont are resource ids.
     */
    fun setResource(
        txt: String?,
        txtColor: Int = R.color.white,
        txtFont: Int? = R.font.open_sans_medium, // Default font
        applyShadow: Boolean = false // Determines whether shadow styling is applied
    ) {
        text = txt
        setTextColor(ContextCompat.getColor(context, txtColor))

        // Load the font resource when one is given, otherwise clear the typeface
        typeface = txtFont?.let { ResourcesCompat.getFont(context, it) }

        // A false flag leaves any existing shadow as it is.
        if (applyShadow) {
            applyShadowColor()
        }
    }
}
