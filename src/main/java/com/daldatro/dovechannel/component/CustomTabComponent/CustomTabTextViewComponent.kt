/*
 * Builds the styled TextView that becomes one tab's custom view and hands it to a callback instead
 * of returning it.
 */
package com.daldatro.dovechannel.component.CustomTabComponent

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet

class CustomTabTextViewComponent(context: Context) :
    LinearLayout(context) {

    var textView = TextView(context)

    fun setProperties(
        tabText: String,
        textSize: Float,
        isSelected:Boolean,
        pageName:String,
        tabCount:Int,
        myCallback: (TextView) -> Unit
    ) {
            // This local view shadows the textView property; only the local view is passed to the
            // callback.
            val textView = TextView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    1f
                ).also {
                    // Leaves a 20-pixel bottom margin under the text.
                    it.setMargins(0, 0, 0, 20)
                }


                gravity = Gravity.CENTER
                text = tabText

                // Width in pixels: 480 with exactly two tabs and 280 otherwise, on tablets and
                // phones alike.
                width = if(checkTablet(context))  if(tabCount == 2) 480 else 280 else if(tabCount == 2) 480 else 280
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                setTextSize(textSize)
                setPadding(0,10,10,10)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if(isSelected) R.color.appColor else R.color.appBlack,
                    )
                )
                typeface = ResourcesCompat.getFont(context, AppStyle.openSansRegular)
            }
        // Invoked synchronously, before setProperties returns.
        myCallback.invoke(textView)
    }
}
