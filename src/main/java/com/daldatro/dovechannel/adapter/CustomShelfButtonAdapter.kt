/*
 * Renders a column of outlined action buttons, one CustomButtonWithOutline per Btn, each coloured
 * and labelled from that Btn. updateList replaces the buttons and redraws them, and a tap passes
 * the bound Btn to ActionButtonClick.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithOutline
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.utils.dpToPx

class CustomShelfButtonAdapter(
    private val context: Context,
    private val actionButtonClick: ActionButtonClick
) : RecyclerView.Adapter<CustomShelfButtonAdapter.ViewHolder>() {
    var modelList: ArrayList<Btn> = ArrayList()

    /**
     * There is no getItemViewType override, so all rows share one view type and holders are
     * recycled across positions; binding resets layout, style and listener each time.
     */
    class ViewHolder(val actionButton: CustomButtonWithOutline) : RecyclerView.ViewHolder(actionButton)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val actionButtonComponent = CustomButtonWithOutline(context)
        return ViewHolder(actionButtonComponent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = modelList[position]
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Spacing sits only below each button: a 10dp bottom margin, none on the sides or top.
        params.setMargins(0,0,0,context.dpToPx(10))
        holder.actionButton.layoutParams = params
        holder.actionButton.setResource(item.getBtnColor(), item.getLabel())
        holder.actionButton.setOnClickListener {
            actionButtonClick.onClickAction(item)
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    fun updateList(list: ArrayList<Btn>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    interface ActionButtonClick {
        fun onClickAction(actionButtonModel: Btn)
    }
}
