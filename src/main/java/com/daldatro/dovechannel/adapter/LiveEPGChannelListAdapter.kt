/*
 * Lays out live TV channel tiles for the programme guide, one LiveEPGChannelComponent for each
 * LiveFeedModel, and reports the tapped channel's id to the host through LiveChannelClick. Rows
 * arrive through updateList, which copies them into modelList and redraws them all.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.LiveEPGChannelComponent
import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.utils.LiveTvStyle
import com.daldatro.dovechannel.utils.dpToPx
import java.util.ArrayList

class LiveEPGChannelListAdapter(
    private var context: Context,
    private val liveChannelClick: LiveChannelClick
) : RecyclerView.Adapter<LiveEPGChannelListAdapter.ViewHolder>() {

    var modelList = ArrayList<LiveFeedModel>()

    class ViewHolder(val liveEPGChannelComponent: LiveEPGChannelComponent) :
        RecyclerView.ViewHolder(liveEPGChannelComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every tile gets the same fixed size from LiveTvStyle, converted from dp to pixels,
        // whatever the parent's size.
        holder.liveEPGChannelComponent.layoutParams = RelativeLayout.LayoutParams(
            dpToPx(context, LiveTvStyle.CHANNEL_ITEM_WIDTH),
            dpToPx(context, LiveTvStyle.CHANNEL_ITEM_HEIGHT)
        )
        holder.liveEPGChannelComponent.setData(modelList[position])

        holder.liveEPGChannelComponent.liveChannelListComponentListener {
            // The !! requires the item's id to be non-null when the tile is tapped. A null id
            // throws instead of reaching the callback.
            liveChannelClick.onLiveChannelClick(modelList[position].id!!)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveEPGChannelListAdapter.ViewHolder {
        val liveEPGChannelComponent = LiveEPGChannelComponent(context)

        return ViewHolder(liveEPGChannelComponent)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Replaces the contents of modelList with a copy of the given rows, and then rebinds every
     * tile.
     */
    fun updateList(list: ArrayList<LiveFeedModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    interface LiveChannelClick {
        fun onLiveChannelClick(id: String?)
    }
}
