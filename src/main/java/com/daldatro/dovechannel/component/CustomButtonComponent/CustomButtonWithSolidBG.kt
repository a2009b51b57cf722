/*
 * Extends the base button with a gradient background applied during construction. Colour and font
 * come from CustomButtonClass, and so does click forwarding. setResource then sets the label and
 * its size.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.AppResources

@SuppressLint("ResourceAsColor")
class CustomButtonWithSolidBG(context: Context)
    : CustomButtonClass(context) {

    init {

        applyButtonGradient()
    }

    private fun applyButtonGradient() {

        // Define the gradient colors
        val endColor = ContextCompat.getColor(context, AppResources.color.appColor_gradient)

        val startColor = ContextCompat.getColor(context, AppResources.color.appColor)

        // The array order, not the variable names, decides placement: the first entry,
        // appColor_gradient, is at the top, and appColor is at the bottom.
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(endColor, startColor))
        drawable.cornerRadius = 8f


        // Set the drawable as the background of the button
        background = drawable
    }

    fun setResource(
        txt: String,
        txtSize: Float
    ) {

        text = txt
        // The textSize property is in sp, so 18f gives 18sp.
        textSize = txtSize
    }
}
