/*
 * Lists subscription plans, one SubscriptionComponent for each, and highlights the plan at
 * selectedPosition, which starts at the first plan. Binding the selected row calls onClickItem
 * with its plan id, so the listener learns of the default selection without a tap. A tap stores
 * the new position, reports the plan id and calls notifyDataSetChanged. Every row then rebinds,
 * which clears the old highlight.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.SubscriptionComponent
import com.daldatro.dovechannel.model.SubscriptionDataModel
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx

class SubsAdapter(
    private val context: Context,
    private var modelList: ArrayList<SubscriptionDataModel>,
    private val onItemClick: OnClickSubscriptionItem
) :
    RecyclerView.Adapter<SubsAdapter.ViewHolder>() {

    /**
     * Index of the highlighted plan. The value 0 selects the first plan until the user taps
     * another one.
     */
    var selectedPosition: Int = 0

    class ViewHolder(val subscriptionComponent: SubscriptionComponent) : RecyclerView.ViewHolder(subscriptionComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subscriptionDataModel = modelList[position]

        val isTablet = checkTablet(context)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val smallHorizontalMargin = dpToPx(context, 0)
        /**
         * Top margin in dp: 25 on tablets and 15 otherwise, converted to pixels below. All other
         * margins are 0.
         */
        val large = if (isTablet) {
            25
        } else {
            15
        }
        val mediumVerMargin = dpToPx(context, large)
        val smallVerMargin = dpToPx(context, 0)
        params.setMargins(smallHorizontalMargin, mediumVerMargin, smallVerMargin, smallVerMargin)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        holder.subscriptionComponent.layoutParams = params


        holder.subscriptionComponent.setData(subscriptionDataModel.popular, subscriptionDataModel.subscriptionTitle, subscriptionDataModel.freeDays, subscriptionDataModel.subscriptionPrice, subscriptionDataModel.save, subscriptionDataModel.subscriptionDesc)

        if (selectedPosition == position) {
            holder.subscriptionComponent.selectedParentView()
            // Runs on every bind of the selected row, so the listener can get the same plan id
            // more than once, for example during the full rebind that follows a tap.
            onItemClick.onClickItem(subscriptionDataModel.subscriptionPlanId)
        } else {
            holder.subscriptionComponent.unselectedParentView()
        }

        holder.subscriptionComponent.parentViewOnClickListener {
            // position is the value captured when this row was bound. The full rebind below
            // updates the highlight on every row.
            selectedPosition = position
            onItemClick.onClickItem(subscriptionDataModel.subscriptionPlanId)
            holder.subscriptionComponent.selectedParentView()
            notifyDataSetChanged()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val componentView = SubscriptionComponent(context)
        return ViewHolder(componentView)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    interface OnClickSubscriptionItem {
        fun onClickItem(subscriptionId: String?)
    }
}
