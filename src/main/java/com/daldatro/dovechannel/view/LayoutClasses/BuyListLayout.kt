/*
 * Wraps a RecyclerView with a vertical LinearLayoutManager inside a full-width RelativeLayout.
 * Init makes the adapter once, with the click handler. After that, setData hands each new list and
 * asset type to that same adapter through updateList.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.BuyListAdapter
import com.daldatro.dovechannel.adapter.BuyRentProductListAdapter
import com.daldatro.dovechannel.model.Est
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

@SuppressLint("ViewConstructor")
class BuyListLayout(
    context: Context,
    val productClick : BuyRentProductListAdapter.ProductClick
) : RelativeLayout(context) {

    private lateinit var recyclerView : RecyclerView
    private lateinit var buyListAdapter: BuyListAdapter

    init {
        // Created once and kept as a field so that setData can reach it after init.
        buyListAdapter = BuyListAdapter(context, productClick)
        recyclerView = RecyclerView(context)

        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // Passing false for reverseLayout keeps the items in list order from top to bottom.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = buyListAdapter
        addView(relativeLayoutNoAlign(context, recyclerView, MATCH_PARENT, WRAP_CONTENT))
    }

    fun setData(buyList : ArrayList<Est>, assetType: String) {
        buyListAdapter.updateList(buyList, assetType)
    }


}
