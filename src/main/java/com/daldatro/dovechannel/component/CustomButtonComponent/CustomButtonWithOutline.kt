package com.daldatro.dovechannel.component.CustomButtonComponent

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.AppResources

/**
 * Transparent button with an app-colour outline and white text.
 */
class CustomButtonWithOutline(context: Context)
    : CustomButtonClass(context) {

    /**
     * s is not used; only title becomes the label.
     */
    fun setResource(s: String, title: String?) {
        val drawable = GradientDrawable()

        // Set the drawable properties
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, AppResources.color.transparent)) // Transparent background
        drawable.setStroke(2, ContextCompat.getColor(context, AppResources.color.appColor)) // Outline in the app colour
        drawable.cornerRadius = 8f

        // Set the drawable as the background of the button
        background = drawable


        text = title
        setTextColor(ContextCompat.getColor(context, AppResources.color.white))
        // textSize assignment is in sp.
        textSize = 18f
    }
}
