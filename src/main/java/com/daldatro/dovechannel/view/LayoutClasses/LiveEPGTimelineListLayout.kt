/*
 * Shows the timeline labels in a horizontal RecyclerView backed by one TimeLineCellAdapter, and
 * setData hands the label list to that adapter.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.TimeLineCellAdapter
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import java.util.ArrayList

/**
 * The half-hour labels above the EPG grid, one TIME_CELL_WIDTH cell each, so a label sits over
 * the 30 minutes of programs it names. Like the program rows it does not scroll by itself.
 */
class LiveEPGTimelineListLayout(context: Context) : RelativeLayout(context) {

    private val timelineRecyclerView = RecyclerView(context)
    private val timeLineCellAdapter = TimeLineCellAdapter(context)

    init {
        // These are the same settings as the program rows in LiveEPGProgramListLayout: horizontal,
        // not reversed, nested scrolling off. That way the cells run in the same direction as the
        // programs beneath them.
        timelineRecyclerView.isNestedScrollingEnabled = false
        timelineRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        timelineRecyclerView.adapter = timeLineCellAdapter
        addView(
            relativeLayoutNoAlign(
                context, timelineRecyclerView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * timeLineData holds the labels, e.g. "0:00" to "23:30"; the adapter copies them.
     */
    fun setData(timeLineData: ArrayList<String>) {
        timeLineCellAdapter.updateList(timeLineData)
    }
}
