/*
 * Fills a shelf of HomeShelfResponse items shown as ContinueShelfViewComponent tiles. Each tile
 * gets a progress value and a remaining-time text worked out from the item's duration and pause
 * time. Tile size comes from the shelf width and height given to the constructor, in dp, and is
 * used both when a tile is created and on each bind. A tile tap returns the item at that position
 * to ContinueShelfComponentClick.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.daldatro.dovechannel.component.CustomGridShelfComponent.ContinueShelfViewComponent
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.utils.calculateProgress
import com.daldatro.dovechannel.utils.convertTime
import com.daldatro.dovechannel.utils.dpToPx

import java.util.ArrayList

class StripViewContinueShelfListAdapter(
    private val context: Context,
    shelfWidth: Int,
    shelfHeight: Int,
    private val continueShelfComponentClick: ContinueShelfComponentClick
) : RecyclerView.Adapter<StripViewContinueShelfListAdapter.ViewHolder>() {

    /**
     * Both are kept as raw dp values; dpToPx converts them to pixels only for the layout params in
     * onBindViewHolder.
     */
    var heightParam: Int = shelfHeight
    var widthParam: Int = shelfWidth

    var modelList = arrayListOf<HomeShelfResponse>()

    interface ContinueShelfComponentClick {
        fun onContinueShelfItemClick(homeShelfResponse: HomeShelfResponse)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = modelList[position]
        val duration = response.duration
        // A zero duration sets isDuration to false, and only a type of exactly "episodic" counts
        // as an episode.
        val isDuration = response.duration != 0
        val isEpisode = response.type == "episodic"
        val progress = calculateProgress(
            duration.toDouble(),
            response.pauseTime!!.toDouble()
        )
        // Remaining time is duration minus a non-null pauseTime turned into a string, which
        // convertTime then formats; for example, 3600 and 1200 give "2400".
        val timeLeft = convertTime((response.duration - response.pauseTime!!).toString())

        val params = RelativeLayout.LayoutParams(
            context.dpToPx(widthParam),
            context.dpToPx(heightParam)
        )
        holder.continueShelfViewComponent.layoutParams = params

        holder.continueShelfViewComponent.setData(
            response.thumbnail,
            response.type!!,
            response.subscriberType!!,
            response.getSubChannel(),
            response.product,
            isContinue = true,
            isDuration,
            isEpisode,
            "",
            progressValue = progress,
            durationValue = timeLeft,
            response.selected!!.season.toString(),
            response.selected!!.episode.toString()
        )
        holder.continueShelfViewComponent.continueShelfComponentClickListener {
            // The item is looked up by the position captured at bind time instead of reusing
            // response.
            continueShelfComponentClick.onContinueShelfItemClick(modelList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ContinueShelfViewComponent(
                context, widthParam, heightParam, true
            )
        )
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class ViewHolder(val continueShelfViewComponent: ContinueShelfViewComponent) :
        RecyclerView.ViewHolder(continueShelfViewComponent)

    fun updateList(list: ArrayList<HomeShelfResponse>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
