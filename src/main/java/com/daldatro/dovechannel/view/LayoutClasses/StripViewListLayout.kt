/*
 * Wraps one vertical RecyclerView inside a RelativeLayout and fills it with shelves of
 * HomeShowsMovieResponseModel through StripViewListAdapter, which receives the three click
 * listeners and the isFromMoreLikeThis flag unchanged. Shelf data reaches the adapter in one of
 * two ways. setResource passes in a list the caller already holds. getApiResponse fetches related
 * shelves for an item through RelatedShelfParser, converts the "subCategories" JSON array with
 * Gson, reports the shelf count to the caller and then updates the adapter. The adapter is created
 * and attached in init, so both methods can be called as soon as the layout exists.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.parser.RelatedShelfParser

class StripViewListLayout(context: Context,
                          shelfComponentClick: StripViewShelfListAdapter.ShelfComponentClick,
                          actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick,
                          continueShelfComponentClick: StripViewContinueShelfListAdapter.ContinueShelfComponentClick,
                          isFromMoreLikeThis: Boolean = false) : RelativeLayout(context) {

    private var homeShowsMovieResponseModelList: ArrayList<HomeShowsMovieResponseModel> = ArrayList()

    /**
     * WRAP_CONTENT height lets the list grow with the number of shelves, and reverseLayout false
     * keeps the first shelf on top.
     */
    private val parentRecyclerView: RecyclerView = RecyclerView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private val stripViewListAdapter: StripViewListAdapter

    init {
        stripViewListAdapter = StripViewListAdapter(context,shelfComponentClick,actionButtonClick,continueShelfComponentClick,isFromMoreLikeThis)
        parentRecyclerView.adapter = stripViewListAdapter
        addView(parentRecyclerView)
    }

    /**
     * The callback and the adapter update both run only when the result is non-null, contains
     * "subCategories" and that array is non-empty; in every other case nothing happens, so the
     * caller gets no signal. For example, an array of 3 entries gives myCallback(3) and then an
     * adapter list of 3 models.
     */
    fun getApiResponse(item_id: String, myCallback: (Int) -> Unit) {
        val relatedShelfParser = RelatedShelfParser()
        relatedShelfParser.callRelatedShelf(item_id) { result ->
            if (result != null && result.has("subCategories")) {
                val jsonArray = result.getJSONArray("subCategories")
                if (jsonArray.length() > 0) {
                    homeShowsMovieResponseModelList = ArrayList()
                    val responseArray = Gson().fromJson(jsonArray.toString(), Array<HomeShowsMovieResponseModel>::class.java)
                    homeShowsMovieResponseModelList = ArrayList(listOf(*responseArray))
                    // The count is reported before the adapter receives the new list.
                    myCallback.invoke(jsonArray.length())
                    stripViewListAdapter.updateList(homeShowsMovieResponseModelList)
                }
            }
        }
    }

    /**
     * Hands the given list straight to the adapter and leaves homeShowsMovieResponseModelList as
     * it was.
     */
    fun setResource(homeShowsMovieResponseModelList: ArrayList<HomeShowsMovieResponseModel>){
        stripViewListAdapter.updateList(homeShowsMovieResponseModelList)
    }
    
}
