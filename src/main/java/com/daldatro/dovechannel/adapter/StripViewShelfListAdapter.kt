/*
 * Shows one horizontal shelf of StripViewShelfComponent items, each sized from the width and
 * height given at construction. A tap is reported through the ShelfComponentClick interface along
 * with the tapped HomeShelfResponse. updateList replaces the contents and redraws the whole shelf.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.StripViewShelfComponent
import com.daldatro.dovechannel.model.HomeShelfResponse

class StripViewShelfListAdapter(
    private val context: Context,
    shelfWidth: Int,
    shelfHeight: Int,
    private val shelfItemClick: ShelfComponentClick
) :
    RecyclerView.Adapter<StripViewShelfListAdapter.ViewHolder>() {
    var modelList: ArrayList<HomeShelfResponse> = ArrayList()
    /**
     * Read only when a component is created, so a later change affects only holders built after
     * it.
     */
    var widthParam: Int = shelfWidth
    var heightParam: Int = shelfHeight

    class ViewHolder(val stripViewShelfComponent: StripViewShelfComponent) :
        RecyclerView.ViewHolder(stripViewShelfComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.stripViewShelfComponent.setStripData(modelList[position])

        /**
         * The listener is reattached on every bind, so a recycled component reports the model now
         * at its position.
         */
        holder.stripViewShelfComponent.shelfComponentClickListener {
            shelfItemClick.onShelfItemClick(modelList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val componentView = StripViewShelfComponent(context, widthParam, heightParam)
        return ViewHolder(componentView)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    fun updateList(list: ArrayList<HomeShelfResponse>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    interface ShelfComponentClick{
        fun onShelfItemClick(homeShelfResponse: HomeShelfResponse)
    }

}
