/*
 * Shows a vertical list of strips, one StripViewComponent for each HomeShowsMovieResponseModel.
 * Every component it creates gets the three click callbacks from the constructor, so taps inside
 * nested shelves reach the hosting screen. Data arrives through updateList, which replaces
 * modelList and redraws everything. onBindViewHolder then sizes each row and hands it its model
 * along with the isFromMoreLikeThis flag.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.StripViewComponent
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.utils.getUserEmail

class StripViewListAdapter(
    private val context: Context,
    var shelfComponentClick: StripViewShelfListAdapter.ShelfComponentClick,
    var actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick,
    var continueShelfComponentClick: StripViewContinueShelfListAdapter.ContinueShelfComponentClick,
    private val isFromMoreLikeThis: Boolean = false
) :
    RecyclerView.Adapter<StripViewListAdapter.ViewHolder>() {
    /**
     * Backing list, read by position when binding. Replace its contents through updateList so the
     * RecyclerView is told of the change; direct edits are not announced.
     */
    var modelList: ArrayList<HomeShowsMovieResponseModel> = ArrayList()

    class ViewHolder(val stripViewComponent: StripViewComponent) :
        RecyclerView.ViewHolder(stripViewComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The continue-watching strip is collapsed when no user is signed in
        val layoutParams: RelativeLayout.LayoutParams =  if (modelList[position].type == "JTV_CONTINUE_WATCH".toString() && getUserEmail() == ""){
            // A zero-by-zero size keeps the item in the count while it takes no space on screen,
            // so the positions of the other strips do not move.
            RelativeLayout.LayoutParams(0, 0)
        }else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Layout parameters are set on every bind, not only at creation, because a recycled
        // component may have been collapsed for another row earlier.
        holder.stripViewComponent.setLayoutParams(layoutParams)

        holder.stripViewComponent.setData(modelList[position], isFromMoreLikeThis)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // The parent ViewGroup is not used. The component is built from the adapter's stored
        // context and gets its layout parameters in onBindViewHolder.
        val componentView = StripViewComponent(context, shelfComponentClick, actionButtonClick, continueShelfComponentClick)
        return ViewHolder(componentView)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter. notifyDataSetChanged then rebinds every visible row.
     */
    fun updateList(list: ArrayList<HomeShowsMovieResponseModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
