/*
 * Builds a vertical, centred column with an image above a text label, each wrapped by
 * linearLayoutNoAlign before being added. The view asks for weight 1, so when it is placed in a
 * LinearLayout it shares leftover space with other weighted siblings. Once init has assigned both
 * lateinit fields, setImageDrawable and setText replace the image and label.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

class AssetButtonComponent(
    context: Context,
    drawable: Int,
    text: Int
): LinearLayout(context) {

    private lateinit var imageView: ImageView
    private lateinit var textView: CustomSmallTextView

    init {

        // Wrap-content with weight 1.0 only changes the size when the parent is a LinearLayout
        // that hands out spare space by weight.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )

        orientation = VERTICAL

        gravity = Gravity.CENTER

        imageView = ImageView(context).apply {
            setImageResource(drawable)
        }

        addView(
            linearLayoutNoAlign(
                context,
                imageView,
                25,25,0,0,0,0,5,5,5,5
            )
        )

        textView = CustomSmallTextView(context).apply {
            setResource(resources.getString(text), AppResources.color.black, AppResources.font.open_sans_medium)
        }

        addView(
            linearLayoutNoAlign(
                context,
                textView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0,0,0,0,5,5,5,5
            )
        )
    }

    /**
     * Replaces the image that init set with the drawable resource ID passed in.
     */
    fun setImageDrawable(
        setLeft: Boolean,
        drawable: Int
    ) {

        imageView.setImageResource(drawable)
    }

    /**
     * The text is a string resource ID that is resolved through resources, so an unknown ID throws
     * Resources.NotFoundException.
     */
    fun setText(text: Int) {

        textView.setText(resources.getString(text))
    }
}
