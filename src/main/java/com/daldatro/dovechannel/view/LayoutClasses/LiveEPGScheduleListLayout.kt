/*
 * Builds a vertical RecyclerView of channel rows and publishes it through the companion field so
 * code outside this class can reach the grid's list. One LiveEPGScheduleListAdapter, built with
 * the schedule interface, backs that list for the layout's lifetime. setData forwards each new
 * channel list to that adapter.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.LiveEPGProgramListAdapter
import com.daldatro.dovechannel.adapter.LiveEPGScheduleListAdapter
import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import java.util.ArrayList

/**
 * The EPG grid: one program row per channel, in the same order as LiveEPGChannelListLayout so the
 * two lists can scroll together. Program clicks come back through the schedule adapter as
 * onLiveChannelScheduleInterface.
 */
@SuppressLint("ViewConstructor")
class LiveEPGScheduleListLayout(
    context: Context,
    liveChannelScheduleInterface: LiveEPGScheduleListAdapter.LiveChannelScheduleInterface,
    liveChannelProgramClick: LiveEPGProgramListAdapter.LiveChannelProgramClick
) : RelativeLayout(context) {

    companion object {
        // Shared across all instances: each new layout replaces it, so it refers only to the most
        // recently created grid, and reading it before any instance exists throws.
        lateinit var scheduleRecyclerView: RecyclerView
    }

    private val scheduleAdapter: LiveEPGScheduleListAdapter

    init {
        // Assigned first in init, so the companion field points at this grid's list from the
        // moment construction runs.
        scheduleRecyclerView = RecyclerView(context)
        // Nested scrolling is off, as in the program rows, so this list does not pass its scrolls
        // up to enclosing scrolling parents.
        scheduleRecyclerView.isNestedScrollingEnabled = false
        // The default LinearLayoutManager orientation is vertical, so channel rows stack one under
        // another.
        scheduleRecyclerView.layoutManager = LinearLayoutManager(context)
        // The rows relay program clicks through the schedule adapter itself, so
        // liveChannelProgramClick is not handed to them.
        scheduleAdapter = LiveEPGScheduleListAdapter(context, liveChannelScheduleInterface)
        // Wrapping the width lets the grid grow as wide as its rows instead of being held to the
        // parent's width.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scheduleRecyclerView.adapter = scheduleAdapter

        addView(
            relativeLayoutNoAlign(
                context, scheduleRecyclerView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Hands the channels with their schedules to the adapter, which copies the list.
     */
    fun setData(liveFeedsList: ArrayList<LiveFeedModel>) {
        scheduleAdapter.updateList(liveFeedsList)
    }
}
