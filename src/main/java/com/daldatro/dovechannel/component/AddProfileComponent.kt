/*
 * Builds a fixed "Add Profile" tile inside a RelativeLayout. An add-profile icon sits centered
 * horizontally with a 15dp bottom margin, and a text view is placed below it.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx

class AddProfileComponent @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0)  : RelativeLayout(context, attributes, defStyleAttr) {

    private val addProfileText = CustomMidTextView(context)
    private val imageView = ImageView(context)

    init {

        // Tablets get a 50dp square icon, other devices 40dp.
        val height = if (checkTablet(context)) 50 else 40

        val width = if (checkTablet(context)) 50 else 40

        val imageViewParams = LayoutParams(dpToPx(context, width),dpToPx(context, height))

        imageViewParams.addRule(CENTER_HORIZONTAL)
        imageViewParams.setMargins(0, 0, 0, dpToPx(context, 15))

        imageView.layoutParams = imageViewParams
        // A generated id is needed because the text is positioned with a BELOW rule that refers to
        // this id; without one the rule has no view to anchor to.
        imageView.id = View.generateViewId()
        imageView.setImageResource(R.drawable.add_profile)

        addView(imageView)

        val addProfileTextParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addProfileTextParams.addRule(BELOW, imageView.id)

        addProfileText.layoutParams = addProfileTextParams
        // The label is a fixed string, not a string resource.
        addProfileText.setText("Add Profile")

        addView(addProfileText)

    }
}
