/*
 * Puts one CustomProfileGridRecyclerView into this layout and drives it through a
 * ProfileListAdapter built with the click listener. No layout manager or layout params are set
 * here. setData forwards the list and the edit flag together in one call.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.widget.RelativeLayout
import com.daldatro.dovechannel.adapter.ProfileListAdapter
import com.daldatro.dovechannel.component.CustomProfileGridRecyclerView
import com.daldatro.dovechannel.model.ProfileModel

/**
 * The profile grid of the choose/manage profile screens: a grid of ProfileComponent cards whose
 * taps go to profileClick.
 */
class ProfilesListLayout(context: Context, profileClick: ProfileListAdapter.ProfileClick) : RelativeLayout(context) {

    private val recyclerView = CustomProfileGridRecyclerView(context)
    private val adapter = ProfileListAdapter(context, profileClick)

    init {
        recyclerView.adapter = adapter
        addView(recyclerView)
    }

    /**
     * Replaces the shown profiles; isEdit puts every card in edit mode.
     */
    fun setData(list: ArrayList<ProfileModel>, isEdit: Boolean) {
        adapter.updateList(list, isEdit)
    }
}
