/*
 * A RecyclerView that presets a grid layout, wraps its content in both directions and centres
 * itself in a RelativeLayout parent. It uses three columns on tablets and two otherwise.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.utils.checkTablet

class CustomProfileGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0):
    RecyclerView(context, attrs, defStyleAttr) {
    init {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        // If the view is inflated from XML, the parent's layout params replace these.
        layoutParams = params

        val isTablet = checkTablet(context)
        val span = if (isTablet == true) { 3 }
        else { 2 }

        layoutManager = GridLayoutManager(context, span)
    }
}
