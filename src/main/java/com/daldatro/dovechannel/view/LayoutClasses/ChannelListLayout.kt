/*
 * Horizontal channel strip: a RecyclerView that stays hidden until the fetch in setData returns at
 * least one channel. The fetched JSON array is mapped to ChannelList objects with Gson and handed
 * to the adapter.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.adapter.ChannelListAdapter
import com.daldatro.dovechannel.model.ChannelList
import com.daldatro.dovechannel.parser.ChannelListParser

class ChannelListLayout(context: Context, channelClick: ChannelListAdapter.ChannelClick) : RelativeLayout(context) {

    private val channelRecyclerView = RecyclerView(context)
    private val channelListAdapter = ChannelListAdapter(context, channelClick)

    init {
        channelRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        channelRecyclerView.adapter = channelListAdapter
        this.addView(channelRecyclerView)
        channelRecyclerView.visibility = GONE
    }

    /**
     * An empty URL skips the fetch, and the strip stays hidden. Inside the callback Gson parses
     * the array's string form; an empty result leaves the strip hidden and the adapter unchanged.
     */
    fun setData(channelListUrl:String) {
        if (channelListUrl.isNotEmpty())
            ChannelListParser().getChannelList { array ->
                val builder = GsonBuilder().create()
                val result = builder.fromJson(array.toString(), Array<ChannelList>::class.java)
                val list = ArrayList(result.toList())
                if(list.isNotEmpty()){
                    channelRecyclerView.visibility = VISIBLE
                    channelListAdapter.updateList(list)
                }
            }
    }

}
