/*
 * Wraps a horizontal RecyclerView of one channel's programs in a RelativeLayout, and keeps a
 * single adapter for the row's lifetime. The adapter is built with the click listener, so program
 * taps reach that listener through the adapter. setData then only forwards a new schedule to it.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.LiveEPGProgramListAdapter
import com.daldatro.dovechannel.model.LiveChannelScheduleModel
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

/**
 * One channel's row of the EPG grid: its programs side by side. The row does not scroll by itself;
 * the horizontal scroll view around the whole grid moves all rows and the timeline together.
 */
@SuppressLint("ViewConstructor")
class LiveEPGProgramListLayout(
    context: Context,
    liveChannelProgramClick: LiveEPGProgramListAdapter.LiveChannelProgramClick
) : RelativeLayout(context) {

    private val programRecyclerView = RecyclerView(context)
    private val programAdapter = LiveEPGProgramListAdapter(context, liveChannelProgramClick)

    init {
        // RecyclerView.LayoutParams lets this view serve directly as an item view of a
        // RecyclerView; wrapping both ways makes the row exactly as wide as its programs.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With nested scrolling off, the row does not pass its scroll gestures up to enclosing
        // scrolling parents.
        programRecyclerView.isNestedScrollingEnabled = false
        programRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        programRecyclerView.adapter = programAdapter
        addView(
            relativeLayoutNoAlign(
                context, programRecyclerView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Hands the channel's schedule to the adapter, which keeps the reference.
     */
    fun setData(liveChannelScheduleModel: LiveChannelScheduleModel) {
        programAdapter.updateList(liveChannelScheduleModel)
    }
}
