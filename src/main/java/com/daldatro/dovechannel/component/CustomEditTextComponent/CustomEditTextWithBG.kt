/*
 * Builds an outlined variant of CustomEditText. On construction it sets the hint and text to the
 * same dimmed white and replaces the container background with a transparent rounded rectangle
 * bordered in the app color. setResource then sets input type, hint and font in one call.
 */
package com.daldatro.dovechannel.component.CustomEditTextComponent

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.AppResources

class CustomEditTextWithBG(
    context: Context,
) : CustomEditText(context) {

    init {
        setHintColor(ContextCompat.getColor(context, AppResources.color.white_60))
        setTextColor(ContextCompat.getColor(context, AppResources.color.white_60))
        applyButtonShape()
    }

    /**
     * The stroke width of 1 and the corner radius of 15 are raw pixels, not dp, so the border
     * looks thinner on denser screens.
     */
    private fun applyButtonShape() {
        val shapeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(
                ContextCompat.getColor(
                    context,
                    AppResources.color.transparent
                )
            )
            setStroke(1, ContextCompat.getColor(context, AppResources.color.appColor))
            cornerRadius = 15f
        }
        background = shapeDrawable
    }

    fun setResource(inputType: String, hintTxt: String, txtFont: Int) {
        setInputType(inputType)
        setHint(hintTxt)
        setTextFont(context, txtFont)
    }
}
