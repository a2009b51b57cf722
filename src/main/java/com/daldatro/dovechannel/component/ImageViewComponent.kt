/*
 * Wraps AppCompatImageView so that each instance gets a generated view id when it is constructed.
 * It also exposes drawable and padding setters that pass straight through to the platform methods.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ImageViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        id = View.generateViewId()
    }

    fun setDrawable(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    fun setPaddingLayout(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(left, top, right, bottom)
    }
}
