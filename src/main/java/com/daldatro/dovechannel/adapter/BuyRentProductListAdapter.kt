/*
 * Lists purchase options, one BuyRentProductComponent per Product showing its price and message.
 * updateList sets the season number, purchase type and description shared by every row, then
 * replaces the rows and redraws them. A row click reports its Product together with those shared
 * values through ProductClick.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.BuyRentProductComponent
import com.daldatro.dovechannel.model.Product
import com.daldatro.dovechannel.utils.dpToPx

class BuyRentProductListAdapter(
    private val context: Context,
    private val productClick: ProductClick
) : RecyclerView.Adapter<BuyRentProductListAdapter.ViewHolder>() {
    var modelList: ArrayList<Product> = ArrayList()
    /**
     * purchaseType, buyRentDescription and seasonNo apply to the whole list, not to single rows;
     * the click lambda reads them when tapped, so it sends whatever the last updateList stored.
     */
    var purchaseType = ""
    var buyRentDescription = ""
    var seasonNo: Int = 0

    class ViewHolder(
        val buyRentProductComponent: BuyRentProductComponent
    ) : RecyclerView.ViewHolder(buyRentProductComponent)

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val buyRent = BuyRentProductComponent(context)
        return ViewHolder(buyRent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = modelList[position]
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(context.dpToPx(5),context.dpToPx(10),context.dpToPx(5), 0)
        holder.buyRentProductComponent.layoutParams = params
        // Both fields must be non-null; a Product missing either throws here during binding.
        holder.buyRentProductComponent.setData(item.displayPrice!!, item.message!!)
        holder.buyRentProductComponent.productComponentListener {
            productClick.onClickProduct(item, seasonNo, purchaseType, buyRentDescription)
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    fun updateList(list: ArrayList<Product>, seasonNo: Int, purchaseType: String, description: String) {
        modelList.clear()
        this.seasonNo = seasonNo
        this.purchaseType = purchaseType
        this.buyRentDescription = description
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Receives the tapped Product plus the list-wide season, purchase type and description, so the
     * handler needs no other state from this adapter.
     */
    interface ProductClick {
        fun onClickProduct(product: Product, seasonNo: Int, purchaseType: String, buyRentDescription: String)
    }
}
