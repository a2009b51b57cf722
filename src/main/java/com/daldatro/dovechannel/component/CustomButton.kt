/*
 * Provides a button with device-dependent defaults and setters that let callers override its
 * background, size, text, font and enabled state. Every constructor chains into the three-argument
 * one. That constructor applies black centered text, a height of 70 or 56 passed through dpToPx,
 * and a text size of 26 or 20, chosen by checkTablet.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class CustomButton : AppCompatButton {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        setTextColor(Color.BLACK)
        textAlignment = TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
        val isTablet = checkTablet(context)
        val height = if (isTablet) 70 else 56
        setHeight(dpToPx(context, height))
        textSize = if (isTablet) 26f else 20f
    }

    fun setButtonDrawable(drawable: Drawable?) {
        val background = drawable
                ?: ContextCompat.getDrawable(context, AppResources.drawable.button_with_border)
        setBackground(background)
    }

    fun setButtonHeight(height: Int) {
        // The value goes straight to setHeight as pixels, unlike the constructor's default height,
        // which is converted with dpToPx.
        setHeight(height)
    }

    fun setButtonWidth(width: Int) {
        setWidth(width)
    }

    fun setButtonTextSize(size: Float?) {
        // A null size falls back to 20 sp, even on tablets, where the constructor's default is 26.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size ?: 20f)

    }

    fun setButtonTextColor(color: Int) {
        setTextColor(color)
    }

    fun setPaddingLayout(left: Int, top: Int, right: Int, bottom: Int) {
        this.setPadding(left, top, right, bottom)
    }

    fun setText(text: String) {
        this.text = text
    }

    fun setTextFont(context: Context, fontPath: Int?) {
        typeface = ResourcesCompat.getFont(context, fontPath ?: AppStyle.openSansBold)
    }

    fun enableClick(isEnable: Boolean) {
        isEnabled = isEnable
    }

    /**
     * This is the inverse of enableClick: passing true disables the button.
     */
    fun disableClick(isDisable: Boolean) {
        isEnabled = !isDisable
    }
}
