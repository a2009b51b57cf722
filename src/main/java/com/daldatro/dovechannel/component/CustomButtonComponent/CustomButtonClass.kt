/*
 * Base button that the other buttons extend: black text, no forced caps, open_sans_bold font, and
 * text centred both by alignment and by gravity. Taps go to the lambda stored through
 * onClickListener. It is looked up on each click, so it can be set after construction, and a later
 * call replaces the earlier one.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.AppResources

@SuppressLint("ResourceAsColor")
open class CustomButtonClass(context: Context): AppCompatButton(context, null) {

    private var onClickListener: (() -> Unit)? = null

    fun onClickListener(listener: () -> Unit) {
        this.onClickListener = listener
    }

    init {

        setTextColor(android.graphics.Color.BLACK)
        isAllCaps = false

        val font = ResourcesCompat.getFont(context, AppResources.font.open_sans_bold)

        val text_gravity_center = View.TEXT_ALIGNMENT_CENTER
        setTextAlignment(text_gravity_center)
        setTypeface(font)
        val gravity = Gravity.CENTER
        setGravity(gravity)
        // If a caller later calls View.setOnClickListener directly, this forwarding listener is
        // replaced and the stored lambda stops firing.
        setOnClickListener {
            onClickListener?.let {
                it()
            }
        }
    }
}
