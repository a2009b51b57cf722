/*
 * Mid-size text view in OpenSans Medium, 24sp on tablets and 18sp otherwise. setFontSize and
 * setResource can later change its size, text, colour and font.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet

class CustomMidTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(
    context,
    attrs,
    defStyleAttr
) {
    init {

        setTextSize(if(checkTablet(context)) 24f else 18f)
        setTypeface(ResourcesCompat.getFont(context,AppStyle.openSansMedium))
    }

    /**
     * size is in sp, the default unit of setTextSize(Float).
     */
    fun setFontSize(size: Float){
        setTextSize(size)
    }

    fun setResource(
        txt: String,
        txtColor: Int,
        txtFont: Int = R.font.open_sans
    ){
        text = txt
        setTextColor(ContextCompat.getColor(context, txtColor))
        // txtFont defaults to R.font.open_sans, so setResource replaces the Medium typeface from
        // init unless a font is passed.
        typeface = ResourcesCompat.getFont(context, txtFont)
    }
}
