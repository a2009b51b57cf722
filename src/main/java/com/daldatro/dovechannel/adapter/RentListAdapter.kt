/*
 * Lists Ivod items as BuyRentComponent cards and passes each card the ProductClick callback at
 * creation, so product taps are handled inside the card. One assetType string applies to every
 * row. updateList stores it before the refresh, so all rebound rows read the new value.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.daldatro.dovechannel.component.BuyRentComponent
import com.daldatro.dovechannel.model.Ivod
import com.daldatro.dovechannel.utils.dpToPx

import java.util.ArrayList

class RentListAdapter(
    private val context: Context,
    val productClick: BuyRentProductListAdapter.ProductClick
) :
    RecyclerView.Adapter<RentListAdapter.ViewHolder>() {

    var modelList = arrayListOf<Ivod>()
    var assetType = ""

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ivod = modelList[position]
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Cards fill the width, with 5dp side margins, 10dp above and none below.
        params.setMargins(context.dpToPx(5), context.dpToPx(10), context.dpToPx(5), 0)
        holder.buyRentComponent.layoutParams = params

        // products must be non-null; an empty list skips setIvodData and hides the card instead.
        if (ivod.products!!.isNotEmpty()) {
            holder.buyRentComponent.visibility = View.VISIBLE
            holder.buyRentComponent.setIvodData(ivod, assetType)
        } else {
            // GONE, unlike INVISIBLE, gives up the row's space, so an item without products leaves
            // no gap.
            holder.buyRentComponent.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BuyRentComponent(context, productClick))
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class ViewHolder(val buyRentComponent: BuyRentComponent) :
        RecyclerView.ViewHolder(buyRentComponent)

    /**
     * Each position is its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun updateList(list: ArrayList<Ivod>, assetType: String) {
        this.assetType = assetType
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
