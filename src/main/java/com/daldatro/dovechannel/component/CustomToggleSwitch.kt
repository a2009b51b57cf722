/*
 * A SwitchCompat that swaps in the switch_thumb and switch_track drawables at construction. The !!
 * calls make construction throw if either drawable cannot be loaded. onDraw only defers to the
 * default drawing.
 */
package com.daldatro.dovechannel.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.R

@SuppressLint("UseCompatLoadingForDrawables")
class CustomToggleSwitch(context: Context) : SwitchCompat(context) {
    init {
        val customThumpDrawable:Drawable = ContextCompat.getDrawable(context, R.drawable.switch_thumb)!!
        setThumbDrawable(customThumpDrawable)
        val customTrackDrawable:Drawable = ContextCompat.getDrawable(context, R.drawable.switch_track)!!
        setTrackDrawable(customTrackDrawable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
