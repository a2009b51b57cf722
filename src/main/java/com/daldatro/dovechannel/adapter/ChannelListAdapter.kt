/*
 * Shows channel logos in a RecyclerView, one ChannelListComponent per ChannelList, and reports
 * taps through ChannelClick. updateList replaces all entries and redraws them. Binding passes only
 * the logo URL to the row, while a tap sends the logo URL, navigation URL and name.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.ChannelListComponent
import com.daldatro.dovechannel.model.ChannelList
import com.daldatro.dovechannel.utils.dpToPx

class ChannelListAdapter(private var context: Context, private val channelClick: ChannelClick) :
    RecyclerView.Adapter<ChannelListAdapter.ViewHolder>() {
    var modelList: ArrayList<ChannelList> = ArrayList()

    class ViewHolder(val channelListComponent: ChannelListComponent) :
        RecyclerView.ViewHolder(channelListComponent)

    /**
     * Returning the position gives each row its own view type, so holders are never shared between
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val channelListComponent = ChannelListComponent(context)
        return ViewHolder(channelListComponent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Width wraps content, so each logo row is only as wide as its component; margins are 5dp
        // at the sides and 10dp on top.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(context.dpToPx(5),context.dpToPx(10),context.dpToPx(5), 0)
        holder.channelListComponent.layoutParams = params
        holder.channelListComponent.setResource(modelList[position].logoUrl)
        holder.channelListComponent.channelListComponentListener {
            channelClick.onClickChannel(modelList[position].logoUrl, modelList[position].navUrl, modelList[position].name)
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    fun updateList(list: List<ChannelList>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    interface ChannelClick {
        fun onClickChannel(logo_url: String?, nav_url: String?, channel_name: String?)
    }
}
