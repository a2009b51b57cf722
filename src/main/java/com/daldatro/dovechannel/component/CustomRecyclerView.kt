/*
 * A RecyclerView preset as a vertical list that fills the parent's width, wraps its height and is
 * centred in a RelativeLayout parent.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0):
    RecyclerView(context, attrs, defStyleAttr) {
    init {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        // Params from XML inflation or from a later addView replace these.
        layoutParams = params
        layoutManager = LinearLayoutManager(context)
    }
}
