/*
 * Serves as the base for the custom text views. It sets white text, routes clicks to the optional
 * callback held in onClickListener, and can add a fixed black drop shadow on request.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class CustomTextViewClass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {
    private var onClickListener: (() -> Unit?)? = null

    init {
        setTextColor(Color.WHITE)
        setOnClickListener {
            onClickListener?.invoke()
        }
        // setOnClickListener turns clickability on, so this resets it and the view starts out
        // non-clickable.
        isClickable = false
    }

    fun applyShadowColor() {
        setShadowLayer(6f, 0f, 3f, Color.BLACK)
    }
}
