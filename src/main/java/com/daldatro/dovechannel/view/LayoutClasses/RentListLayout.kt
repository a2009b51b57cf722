/*
 * Holds one RentListAdapter built with the product click listener, shown through a vertical
 * RecyclerView that relativeLayoutNoAlign wraps. setData hands the rentals and their asset type to
 * the adapter in a single updateList call.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.BuyRentProductListAdapter
import com.daldatro.dovechannel.adapter.RentListAdapter
import com.daldatro.dovechannel.model.Ivod
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

/**
 * The Rent counterpart of BuyListLayout: a vertical RecyclerView of rental offers that fills the
 * width and wraps its height.
 */
@SuppressLint("ViewConstructor")
class RentListLayout(
    context: Context,
    val productClick : BuyRentProductListAdapter.ProductClick
) : RelativeLayout(context) {

    /**
     * productClick is a public val, so callers can read back the listener this layout was built
     * with.
     */
    private var recyclerView : RecyclerView
    private var rentListAdapter: RentListAdapter

    init {
        // One adapter for the layout's lifetime; new data goes through updateList.
        rentListAdapter = RentListAdapter(context, productClick)
        recyclerView = RecyclerView(context)

        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = rentListAdapter
        // The wrapper gets MATCH_PARENT by WRAP_CONTENT, the same as this layout, so the list
        // takes the full width and only the height its rows need.
        addView(relativeLayoutNoAlign(context, recyclerView, MATCH_PARENT, WRAP_CONTENT))
    }

    fun setData(rentList : ArrayList<Ivod>, assetType: String) {
        // The asset type goes with the list in the same call, so the adapter receives both
        // together.
        rentListAdapter.updateList(rentList, assetType)
    }
}
