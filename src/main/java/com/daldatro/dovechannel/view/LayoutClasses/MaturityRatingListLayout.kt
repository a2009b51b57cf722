/*
 * Hosts a vertical RecyclerView that fills this layout, backed by one MaturityRatingAdapter built
 * with the click listener. setData passes each new rating list to the adapter's updateList.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.MaturityRatingAdapter
import com.daldatro.dovechannel.model.ProfileRatingModel

/**
 * The rating list of the maturity rating screen: one MaturityRatingComponent per rating, stacked
 * vertically; taps go to profileRatingClick.
 */
@SuppressLint("ViewConstructor")
class MaturityRatingListLayout(context: Context, profileRatingClick: MaturityRatingAdapter.ProfileRatingClick) : RelativeLayout(context) {

    private val recyclerView = RecyclerView(context)
    private val adapter = MaturityRatingAdapter(context, profileRatingClick)

    init {
        // MATCH_PARENT both ways, so the list scrolls inside whatever space the screen gives this
        // layout rather than growing with its rows.
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView)
    }

    /**
     * Replaces the shown ratings; each row shows its model's selected state.
     */
    fun setData(list: ArrayList<ProfileRatingModel>) {
        adapter.updateList(list)
    }
}
