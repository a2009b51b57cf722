/*
 * Provides a text view that starts in regular Open Sans at 12sp, or at 18sp on tablets.
 * setResource restyles it from a hex color string parsed by Color.parseColor, so an unparseable
 * string throws IllegalArgumentException. Its tablet check fires only for a size of exactly 14,
 * not for the default 12, which is applied unchanged on every device.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet

class CustomXSmallTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(
    context,
    attrs,
    defStyleAttr
) {

    init {
        textSize =if (checkTablet(context)) 18f else 12f
        typeface = ResourcesCompat.getFont(context, AppStyle.openSansRegular)
    }

    fun setResource(
        txt: String,
        txtColor: String = "#FFFFFF",
        textSize: Float = 12f,
        textFont: Int = AppStyle.openSansRegular
    ) {
        this.text = txt
        setTextColor(Color.parseColor(txtColor))
        if (textSize == 14f)//I know little hard coding here :p
            this.textSize =
                if (checkTablet(context)) 18f else 14f
        else {
            this.textSize = textSize
        }
        typeface = ResourcesCompat.getFont(context, textFont)
    }
}
