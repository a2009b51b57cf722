/*
 * Shows one channel's schedule as LiveEPGProgramComponent rows and reports the channel id of a
 * tapped programme through LiveChannelProgramClick. The adapter holds a single
 * LiveChannelScheduleModel, which updateList replaces and all other methods read.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.LiveEPGProgramComponent
import com.daldatro.dovechannel.model.LiveChannelScheduleModel

class LiveEPGProgramListAdapter(
    private var context: Context,
    private val liveChannelProgramClick: LiveChannelProgramClick
) : RecyclerView.Adapter<LiveEPGProgramListAdapter.ViewHolder>() {

    /**
     * Set only by updateList. getItemCount and binding read it, so updateList must run before the
     * adapter is first queried, or the lateinit access throws.
     */
    private lateinit var liveChannelScheduleModel: LiveChannelScheduleModel

    class ViewHolder(val liveEPGProgramComponent: LiveEPGProgramComponent) :
        RecyclerView.ViewHolder(liveEPGProgramComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        /**
         * The schedule's list must be non-null, or the !! throws.
         */
        holder.liveEPGProgramComponent.setData(liveChannelScheduleModel.list!![position])

        holder.liveEPGProgramComponent.onProgramClickListener {
            liveChannelProgramClick.onLiveChannelProgramClick(liveChannelScheduleModel.list!![position].channelId)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveEPGProgramListAdapter.ViewHolder {
        val liveEPGProgramComponent = LiveEPGProgramComponent(context)

        return ViewHolder(liveEPGProgramComponent)
    }

    override fun getItemCount(): Int {
        return liveChannelScheduleModel.list!!.size
    }


    /**
     * Stores the reference without copying, so changes to the model's list appear on the next
     * rebind.
     */
    fun updateList(modelData: LiveChannelScheduleModel) {
        liveChannelScheduleModel = modelData
        notifyDataSetChanged()
    }

    interface LiveChannelProgramClick {
        fun onLiveChannelProgramClick(channelId: String?)
    }
}
