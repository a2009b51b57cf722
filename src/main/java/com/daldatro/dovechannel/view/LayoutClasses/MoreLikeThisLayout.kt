/*
 * Wraps a single StripViewListLayout, passing it the three click listeners and a trailing true.
 * updateMoreLikeThisTab asks that strip list to fetch the shelves for one item id.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

/**
 * The More Like This tab of the details page: the related shelves of one title, shown with the
 * strip list in its more-like-this form.
 */
@SuppressLint("ViewConstructor")
class MoreLikeThisLayout(
    context: Context,
    shelfComponentClick: StripViewShelfListAdapter.ShelfComponentClick,
    actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick,
    continueShelfComponentClick: StripViewContinueShelfListAdapter.ContinueShelfComponentClick
) : LinearLayout(context) {

    private val stripViewListLayout = StripViewListLayout(
        context, shelfComponentClick, actionButtonClick, continueShelfComponentClick, true
    )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // The strip list spans the width and wraps its height, matching this layout's own params.
        addView(linearLayoutNoAlign(context, stripViewListLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Loads the related shelves of item_id; an empty id leaves the current shelves in place.
     */
    fun updateMoreLikeThisTab(item_id: String) {
        if (item_id.isNotEmpty()) {
            // The completion callback is empty, so nothing here runs after the response arrives.
            stripViewListLayout.getApiResponse(item_id) { }
        }
    }
}
