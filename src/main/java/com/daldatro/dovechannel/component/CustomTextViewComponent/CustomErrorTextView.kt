/*
 * Error text view: 14sp OpenSans Regular, coloured from the app's red colour resource.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppStyle

class CustomErrorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(
    context,
    attrs,
    defStyleAttr
) {
    init {
        setTextColor(Color.RED)
        setTextSize(14f)
        // Replaces the Color.RED set above, so the red resource decides the final colour.
        setTextColor(context.getColor(R.color.red))

        setTypeface(ResourcesCompat.getFont(context, AppStyle.openSansRegular))
    }
}
