/*
 * Hosts a vertical RecyclerView of avatar groups backed by one ProfileImageShelfAdapter. setData
 * edits the adapter's items list directly rather than calling an update method.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.model.ProfileImageModel
import unnamed.ImageSelectionListener
import unnamed.ProfileImageShelfAdapter

/**
 * The avatar groups of the choose-profile-image screen: one ProfileImageShelfComponent per group,
 * stacked vertically; image taps go to imageSelectionListener.
 */
@SuppressLint("ViewConstructor")
class ProfileImageShelfListLayout(context: Context, imageSelectionListener: ImageSelectionListener) : RelativeLayout(context) {

    private val recyclerView = RecyclerView(context)
    private val adapter = ProfileImageShelfAdapter(context, imageSelectionListener)

    init {
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView)
    }

    /**
     * Replaces the shown groups.
     */
    fun setData(list: ArrayList<ProfileImageModel>) {
        // Clearing and then adding copies the elements into the adapter's own list, so the adapter
        // never holds the caller's list itself. notifyDataSetChanged then redraws every group,
        // since no finer change is reported.
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
