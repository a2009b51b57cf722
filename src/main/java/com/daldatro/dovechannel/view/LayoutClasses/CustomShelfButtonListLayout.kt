/*
 * Shows a vertically scrolling list of shelf buttons, set up entirely in the init block. A
 * RecyclerView with a vertical LinearLayoutManager stacks the rows top to bottom, and
 * CustomShelfButtonAdapter builds them, receiving the ActionButtonClick callback. The outer layout
 * fills its parent, while the list inside wraps its own height.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

class CustomShelfButtonListLayout(context: Context, actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick) : RelativeLayout(context) {
    private val recyclerView = RecyclerView(context)
    private val buttonAdapter = CustomShelfButtonAdapter(context, actionButtonClick)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        recyclerView.adapter = buttonAdapter

        addView(relativeLayoutNoAlign(context, recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Hands the list straight to the adapter; this class keeps no reference to it.
     */
    fun setData(actionButtonList: ArrayList<Btn>) {
        buttonAdapter.updateList(actionButtonList)
    }
}
