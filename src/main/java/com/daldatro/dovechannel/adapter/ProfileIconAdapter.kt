/*
 * Turns a list of menu labels into CustomItemComponent rows, each showing its label in the app's
 * black colour with a right arrow icon. A tap on a row hands that row's label to the
 * OnItemSelected callback. Labels are replaced as a whole through updateList, which redraws every
 * row.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomItemComponent
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.checkTablet

import java.util.ArrayList

class ProfileIconAdapter(
    private val context: Context,
    val onSelect: OnItemSelected,
    val userStatus: Boolean,
    val logInParams: Boolean,
) :
    RecyclerView.Adapter<ProfileIconAdapter.ViewHolder>() {

    var modelList = arrayListOf<String>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menuName = modelList[position]
        val isTablet = checkTablet(context)

        holder.customItemComponent.setTextInput(context.getColor(R.color.appBlack), menuName)

        // Both size arguments are 15dp on tablets and 7dp otherwise, decided again on each bind
        // through checkTablet.
        holder.customItemComponent.setRightImageDrawable(
            R.drawable.right_arrow,
            if (isTablet) context.dpToPx(15) else context.dpToPx(7),
            if (isTablet) context.dpToPx(15) else context.dpToPx(7)
        )

        holder.customItemComponent.setOnLayerClickListener {
            onSelect.getSelectedItem(menuName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CustomItemComponent(context, context.dpToPx(70)))
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class ViewHolder(val customItemComponent: CustomItemComponent) :
        RecyclerView.ViewHolder(customItemComponent)


    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder built for one position at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun updateList(list: ArrayList<String>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
