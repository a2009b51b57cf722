/*
 * Gives the base button a top-to-bottom gradient from button_bg_clr to appColor_gradient with 15px
 * corners. Text is 24sp on tablets and 18sp otherwise. The typeface is AppStyle.openSans, which
 * replaces the bold font set by CustomButtonClass, because the superclass init runs first.
 * setResource sets the label from a string resource, and can also change the colour and font,
 * defaulting to white and open_sans.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet

class CustomButtonWithoutGradient(context: Context)
    : CustomButtonClass(context) {

    init {

        applyButtonGradient()

        // Both lines override what CustomButtonClass's init already set, because superclass
        // initialisation has finished by this point.
        textSize = if (checkTablet(context)) 24f else 18f
        typeface = ResourcesCompat.getFont(context, AppStyle.openSans)
    }

    private fun applyButtonGradient() {

        // Define the gradient colors
        val startColor = ContextCompat.getColor(context, AppResources.color.button_bg_clr)

        val endColor = ContextCompat.getColor(context, AppResources.color.appColor_gradient)

        // Create the gradient drawable
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, endColor)
        ).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 15f // Optional for rounded corners
        }

        // Set the drawable as the background of the button
        background = drawable
    }

    /**
     * All three arguments are resource IDs. txtFont replaces the typeface chosen in init, and an
     * unknown txt ID throws Resources.NotFoundException from getString.
     */
    fun setResource(
        txt: Int,
        txtColor: Int = AppResources.color.white,
        txtFont: Int = AppResources.font.open_sans
    ) {

        text = resources.getString(txt)
        setTextColor(ContextCompat.getColor(context, txtColor))
        typeface = ResourcesCompat.getFont(context, txtFont)
    }
}
