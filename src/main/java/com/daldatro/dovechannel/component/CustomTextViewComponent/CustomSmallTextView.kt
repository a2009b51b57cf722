/*
 * Provides a text view that starts in Open Sans at 14sp, or at 18sp when checkTablet reports a
 * tablet, and offers two ways to restyle it later. htmlFormatText renders HTML content in a color
 * looked up from a resource id. setResource replaces text, color, font and size together. It keeps
 * the tablet upscaling only when the default size of 14 is passed.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet

class CustomSmallTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(context, attrs, defStyleAttr) {

    init {
        textSize = if (checkTablet(context)) 18f else 14f
        typeface = ResourcesCompat.getFont(context, AppStyle.openSans)
    }

    /**
     * textColor is a color resource id, not a color value; null content is shown as empty
     * text.
     */
    fun htmlFormatText(textContent: String?, textColor: Int = R.color.white) {
        setTextColor(ContextCompat.getColor(context, textColor))
        text =
            Html.fromHtml(textContent ?: "", Html.FROM_HTML_MODE_COMPACT)
    }

    fun setResource(
        txt: String? = "",
        txtColor: Int = R.color.white,
        txtFont: Int = R.font.open_sans,
        txtSize: Float = 14f
    ) {
        this.text = txt
        this.setTextColor(ContextCompat.getColor(context, txtColor))
        typeface = ResourcesCompat.getFont(context, txtFont)
        // Only an exact 14 triggers the tablet check. For example, 16 is applied as 16 on phones
        // and tablets alike.
        if (txtSize == 14f)//I know little hard coding here :p
            this.textSize =
                if (checkTablet(context)) 18f else 14f
        else {
            this.textSize = txtSize
        }
    }
}
