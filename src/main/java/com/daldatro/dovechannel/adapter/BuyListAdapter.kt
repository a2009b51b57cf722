/*
 * Shows a vertical list of Est entries, one BuyRentComponent per row, and hands every row the same
 * product click callback and asset type. Callers feed data through updateList, which stores the
 * asset type, replaces the rows and redraws them all. Binding then reads both the row's Est and
 * that shared asset type.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.BuyRentComponent
import com.daldatro.dovechannel.model.Est
import com.daldatro.dovechannel.utils.dpToPx

class BuyListAdapter(
    private val context: Context,
    val productClick: BuyRentProductListAdapter.ProductClick
) : RecyclerView.Adapter<BuyListAdapter.ViewHolder>() {
    /**
     * The adapter's own list of rows: updateList copies elements in, so later changes to the
     * caller's list do not show until the next update.
     */
    var modelList: ArrayList<Est> = ArrayList()
    var assetType = ""

    class ViewHolder(
        val buyRentComponent: BuyRentComponent
    ) : RecyclerView.ViewHolder(buyRentComponent)

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val buyRent = BuyRentComponent(context, productClick)
        return ViewHolder(buyRent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = modelList[position]
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(context.dpToPx(5),context.dpToPx(10),context.dpToPx(5), 0)
        holder.buyRentComponent.layoutParams = params
        // Throws if an Est arrives with null products; an empty list hides the row instead.
        val estList = item.products!!
        if (estList.isNotEmpty()){
            holder.buyRentComponent.visibility = View.VISIBLE
            holder.buyRentComponent.setEstData(item, assetType)
        } else {
            holder.buyRentComponent.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    fun updateList(list: ArrayList<Est>, assetType: String) {
        this.assetType = assetType
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
