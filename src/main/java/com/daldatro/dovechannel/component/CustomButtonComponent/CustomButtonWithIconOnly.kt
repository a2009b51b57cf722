/*
 * Icon-only button: a RelativeLayout that holds an ImageView added through
 * relativeLayoutCenterInParentAlign with the arguments 25 and 25. It shows no icon or border until
 * setImageResource runs. That method draws a transparent rounded rectangle with a coloured stroke
 * and sets the icon, defaulting to the watchlist icon and an appBlack stroke. Click handling comes
 * only from the standard View APIs.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign

class CustomButtonWithIconOnly(
    context: Context
): RelativeLayout(context) {

    private lateinit var imageView: ImageView

    init {

        imageView = ImageView(
            context
        )

        this.addView(
            relativeLayoutCenterInParentAlign(
                context
                ,imageView
                ,25
                ,25
            )
        )
    }

    /**
     * Both parameters are resource IDs. Each call builds a new drawable with a 2px stroke and 20px
     * corners, replacing the previous background.
     */
    fun setImageResource(
        image: Int = AppResources.drawable.watchlist,
        strokeColor: Int = AppResources.color.appBlack,
    ) {

        // Create a GradientDrawable for the border
        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.RECTANGLE)
        drawable.setColor(ContextCompat.getColor(context, AppResources.color.transparent)) // Transparent background
        drawable.setStroke(2, ContextCompat.getColor(context, strokeColor))
        drawable.cornerRadius = 20f // Optional for rounded corners

        // Set the drawable as the background
        background = drawable

        imageView.setImageResource(image)
    }
}
