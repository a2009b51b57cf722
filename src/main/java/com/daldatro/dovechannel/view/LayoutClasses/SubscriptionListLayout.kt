/*
 * Shows subscriptions in a CustomRecyclerView whose SubsAdapter is built once from the given
 * models and click listener; no method here replaces that data.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.widget.RelativeLayout
import com.daldatro.dovechannel.adapter.SubsAdapter
import com.daldatro.dovechannel.component.CustomRecyclerView
import com.daldatro.dovechannel.model.SubscriptionDataModel

class SubscriptionListLayout(context : Context, modelList : ArrayList<SubscriptionDataModel>, onItemClick : SubsAdapter.OnClickSubscriptionItem) : RelativeLayout(context)
{
    private val customRecyclerView: CustomRecyclerView = CustomRecyclerView(context)

    private val subsAdapter: SubsAdapter = SubsAdapter(context, modelList, onItemClick)

    /**
     * Property initializers run before init, so subsAdapter already exists when it is attached
     * here.
     */
    init {
        customRecyclerView.adapter = subsAdapter
        addView(customRecyclerView)
    }
}
