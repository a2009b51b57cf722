/*
 * Shows profile menu rows as EditProfileMenuComponent views and forwards row clicks and toggle
 * changes to the host through EditProfileMenuInterface, keyed by the row's uname. The host
 * supplies rows through updateList. onBindViewHolder then sizes, pads and fills each component
 * from its model and wires both listeners.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.EditProfileMenuComponent
import com.daldatro.dovechannel.model.EditProfileMenuModel
import com.daldatro.dovechannel.utils.dpToPx
import java.util.ArrayList

class EditProfileMenuAdapter(
    private val context: Context,
    private val editProfileMenuInterface: EditProfileMenuInterface
) : RecyclerView.Adapter<EditProfileMenuAdapter.ViewHolder>() {

    /**
     * Backs getItemCount and every bind. updateList replaces its contents in place.
     */
    var modelList = ArrayList<EditProfileMenuModel>()

    class ViewHolder(val editProfileMenuComponent: EditProfileMenuComponent) :
        RecyclerView.ViewHolder(editProfileMenuComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Side margins and padding are converted from dp, while the top margin of 30 is passed as
        // raw pixels.
        layoutParams.setMargins(dpToPx(context, 15), 30, dpToPx(context, 15), 0)
        holder.editProfileMenuComponent.layoutParams = layoutParams
        holder.editProfileMenuComponent.setPadding(
            dpToPx(context, 15),
            dpToPx(context, 18),
            dpToPx(context, 15),
            dpToPx(context, 18)
        )
        holder.editProfileMenuComponent.setMenuResource(modelList[position])
        // Sets the switch state from the model so that a recycled component does not keep the
        // previous row's toggle.
        holder.editProfileMenuComponent.toggleValue = modelList[position].isToggleOn
        holder.editProfileMenuComponent.menuClickListener {
            editProfileMenuInterface.menuOnClick(modelList[position].uname)
        }
        // The toggle callback sends the component's toggleValue as read when the listener fires,
        // not the model's stored isToggleOn.
        holder.editProfileMenuComponent.menuToggleListener {
            editProfileMenuInterface.menuOnToggle(
                modelList[position].uname, holder.editProfileMenuComponent.toggleValue
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditProfileMenuAdapter.ViewHolder {
        val editProfileMenuComponent = EditProfileMenuComponent(context)
        return ViewHolder(editProfileMenuComponent)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }


    /**
     * Copies the given rows into modelList, so later changes to the caller's list are not seen
     * until the next call. notifyDataSetChanged rebinds every row.
     */
    fun updateList(list: ArrayList<EditProfileMenuModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    interface EditProfileMenuInterface {
        fun menuOnClick(uname:String)
        fun menuOnToggle(uname:String,isEnable:Boolean)
    }
}
