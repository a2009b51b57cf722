/*
 * Puts a single 25 dp edit icon inside a RelativeLayout and passes taps on that icon to a Kotlin
 * lambda that is registered after construction.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.dpToPx

class EditProfileIconComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val imageView: ImageView = ImageView(context)
    private var onClickListener: (() -> Unit)? = null

    init {
        val layoutParams =
            LayoutParams(context.dpToPx(25), context.dpToPx(25))

        imageView.layoutParams = layoutParams
        imageView.setImageResource(R.drawable.image_edit_icon)
        // The listener is read when the tap happens, so a lambda set after construction still
        // takes effect; with none set, the tap does nothing.
        imageView.setOnClickListener { onClickListener?.invoke() }
        this.addView(imageView)
    }

    // Method to set click listener
    fun setOnClickListener(listener: () -> Unit) {
        onClickListener = listener
    }
}
