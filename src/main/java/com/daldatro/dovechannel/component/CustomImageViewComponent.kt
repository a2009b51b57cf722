/*
 * An AppCompatImageView that gives itself a generated id when created and adds helpers for setting
 * a drawable by resource id and for setting padding.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class CustomImageViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // With its own id, the view can serve as an anchor in RelativeLayout rules.
        id = View.generateViewId()
    }
    fun setDrawable(drawable: Int){
        setImageDrawable(context.getDrawable(drawable))
    }

    fun setPaddingLayout(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int){
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
