/*
 * Wraps a vertical RecyclerView that lists live channels through LiveEPGChannelListAdapter. Clicks
 * go to the callback given to the constructor, and new data arrives through setData.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.LiveEPGChannelListAdapter
import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import java.util.ArrayList

class LiveEPGChannelListLayout(context: Context, liveChannelClick: LiveEPGChannelListAdapter.LiveChannelClick) : RelativeLayout(context) {

    companion object
    {
        // This field lives in the companion object and is shared by all instances, so each
        // construction replaces it and it always points to the newest list. Reading it before any
        // instance exists throws UninitializedPropertyAccessException.
        lateinit var epgRecyclerView : RecyclerView
    }

    private lateinit var epgAdapter: LiveEPGChannelListAdapter

    init {
        epgRecyclerView = RecyclerView(context)
        // With nested scrolling off, the list does not pass its scrolls on to a scrolling parent.
        epgRecyclerView.isNestedScrollingEnabled = false

        epgRecyclerView.layoutManager = LinearLayoutManager(context)
        epgAdapter = LiveEPGChannelListAdapter(context,liveChannelClick)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        epgRecyclerView.adapter = epgAdapter

        val params  = relativeLayoutNoAlign(context,epgRecyclerView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(params)
    }


    /**
     * Passes the list straight to the adapter's updateList, and the adapter decides how the rows
     * refresh.
     */
    fun setData(liveFeedsList :ArrayList<LiveFeedModel>)
    {
        epgAdapter.updateList(liveFeedsList)
    }

}
