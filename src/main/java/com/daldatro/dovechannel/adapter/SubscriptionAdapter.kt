/*
 * Shows a list of subscription plans as selectable boxes and reports the chosen plan through an
 * OnClickSubscriptionItem callback. onBindViewHolder hands each row to ViewHolder.setDataToView,
 * which fills the texts and styles the box as selected or unselected by comparing its position
 * with selectedPosition. It also installs the click listener. A tap stores the new position,
 * reports the plan and calls notifyDataSetChanged, so every row is rebound and the old selection
 * loses its highlight.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.SubscriptionlayoutBinding
import com.daldatro.dovechannel.model.SubscriptionDataModel

/**
 * modelList is a public var that every bind reads, so after replacing or editing it a notify call
 * is needed before the rows show the change.
 */
class SubscriptionAdapter(
    private var context: Context,
    var modelList: ArrayList<SubscriptionDataModel>,
    val onClickSubscriptionItem: OnClickSubscriptionItem,
) :
    RecyclerView.Adapter<SubscriptionAdapter.ViewHolder>() {

    /**
     * Index into modelList of the highlighted plan. Because it starts at 0, the first plan is
     * highlighted and reported as soon as it is bound. An empty list binds nothing and reports
     * nothing.
     */
    var selectedPosition: Int = 0

    inner class ViewHolder(private val binding: SubscriptionlayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setDataToView(position: Int) {

            binding.title.text = modelList[position].subscriptionTitle
            binding.price.text = modelList[position].subscriptionPriceDesc
            binding.save.text = modelList[position].save
            binding.free.text = modelList[position].freeDays
            binding.description.text = modelList[position].subscriptionDesc

            // Both branches set the same text color, so the selected and unselected states differ
            // only in the background drawable.
            if (selectedPosition == position) {
                binding.subscriptionLL.background =
                    ContextCompat.getDrawable(context, R.drawable.subscription_box_selected)
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.price.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.description.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.save.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.free.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                // Report the currently selected plan whenever it is bound
                onClickSubscriptionItem.onClickItem(
                    modelList[position].subscriptionPlanId,
                    modelList[position].subscriptionPrice,
                    modelList[position].subscriptionPeriod
                )

            } else {
                binding.subscriptionLL.background =
                    ContextCompat.getDrawable(context, R.drawable.subscription_box_unselected)
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.price.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.description.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.save.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.free.setTextColor(ContextCompat.getColor(context, R.color.appColor))
            }

            // Take a tap on row 2 while row 0 is selected. The listener sets selectedPosition to
            // 2, reports plan 2 and highlights this row at once. notifyDataSetChanged then rebinds
            // all rows, which gives row 0 the unselected box and reports plan 2 a second time from
            // the bind branch.
            binding.subscriptionLL.setOnClickListener {
                selectedPosition = position
                onClickSubscriptionItem.onClickItem(
                    modelList[position].subscriptionPlanId,
                    modelList[position].subscriptionPrice,
                    modelList[position].subscriptionPeriod
                )
                binding.subscriptionLL.background =
                    ContextCompat.getDrawable(context, R.drawable.subscription_box_selected)
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.price.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.description.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.save.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                binding.free.setTextColor(ContextCompat.getColor(context, R.color.appColor))
                notifyDataSetChanged()
            }

        }
    }

    /**
    Callback for a chosen subscription plan
     **/
    interface OnClickSubscriptionItem {
        /**
         * Receives the plan id, price and period of the selected plan, passed straight from the
         * model; any of them may be null.
         */
        fun onClickItem(
            subscriptionId: String?,
            subscriptionPrice: String?,
            subscriptionPeriod: String?
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SubscriptionlayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

}
