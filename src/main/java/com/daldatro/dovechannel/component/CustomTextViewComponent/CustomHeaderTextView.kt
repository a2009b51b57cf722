/*
 * Header text view in OpenSans Medium, 28sp on tablets and 18sp otherwise. The size is chosen
 * once, at construction.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet

class CustomHeaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(
    context,
    attrs,
    defStyleAttr
) {
    init {
        setTextSize(if(checkTablet(context))28f else 18f)
        setTypeface(ResourcesCompat.getFont(context,AppStyle.openSansMedium))
    }
}
