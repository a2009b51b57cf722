/*
 * Renders a list of LiveFeedModel entries, each as a LiveEPGProgramListLayout filled from that
 * entry's scheduleModel. Every layout is built with this adapter as its LiveChannelProgramClick. A
 * program click inside any row therefore comes back through onLiveChannelProgramClick and is
 * passed on unchanged to the LiveChannelScheduleInterface given at construction. updateList
 * replaces the whole list and redraws every row.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.view.LayoutClasses.LiveEPGProgramListLayout

import java.util.ArrayList

class LiveEPGScheduleListAdapter(
    private var context: Context,
    private val liveChannelScheduleInterface: LiveChannelScheduleInterface
) :
    RecyclerView.Adapter<LiveEPGScheduleListAdapter.ViewHolder>(),
    LiveEPGProgramListAdapter.LiveChannelProgramClick {

    var modelList = arrayListOf<LiveFeedModel>()

    interface LiveChannelScheduleInterface {
        fun onLiveChannelScheduleInterface(channelId: String?)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val schedule = modelList[position]
        // Rows whose scheduleModel is null hide the layout, since setData is skipped and a
        // recycled layout would still hold another channel's programs.
        if (schedule.scheduleModel != null) {
            holder.liveEPGProgramListLayout.visibility = View.VISIBLE
            holder.liveEPGProgramListLayout.setData(schedule.scheduleModel!!)
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so an entry without a schedule
            // still takes its slot in the list.
            holder.liveEPGProgramListLayout.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LiveEPGProgramListLayout(context, this))
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class ViewHolder(val liveEPGProgramListLayout: LiveEPGProgramListLayout) :
        RecyclerView.ViewHolder(liveEPGProgramListLayout)


    /**
     * The channel id is relayed as it arrives, including null.
     */
    override fun onLiveChannelProgramClick(channelId: String?) {
        liveChannelScheduleInterface.onLiveChannelScheduleInterface(channelId)
    }

    fun updateList(list: ArrayList<LiveFeedModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
