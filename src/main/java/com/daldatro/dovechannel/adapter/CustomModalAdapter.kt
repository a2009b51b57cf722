/*
 * Fills a popup drop-down with text options, styling each in regular type and the option equal to
 * selectedItem in bold and larger. A tap bolds the tapped row, reports its position and text to
 * AppInterface.onDropDownItemClick, then dismisses the PopupWindow it was given, so one adapter
 * serves one showing of the popup. The list, selected value and popup are fixed at construction,
 * and there is no update method.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.CustomModalTextLayoutBinding
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.utils.AppStyle

class CustomModalAdapter(
    private val context: Context,
    private val modelList: ArrayList<String>,
    private val selectedItem: String,
    private val appInterface: AppInterface,
    private val popupWindow: PopupWindow
) : RecyclerView.Adapter<CustomModalAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: CustomModalTextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Applies the base style first and then overrides it for the selected row, so a reused
         * holder starts from regular styling before the check.
         */
        fun setDataToView(position: Int) {
            binding.txt.setContentText(modelList[position])
            binding.txt.setContentTextSize(18f)
            binding.txt.setContentTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.appBlack
                )
            )
            binding.txt.setContentTextAlignment(Gravity.CENTER)
            binding.txt.setTextFont(context, AppStyle.openSansRegular)
            // Highlight the currently selected entry in bold
            itemPosition = getItemPos(selectedItem)
            // indexOf gives -1 when selectedItem is not in the list, so no row is bolded; with
            // duplicates only the first match is.
            if (position == itemPosition) {
                binding.txt.setContentTextSize(20f)
                binding.txt.setContentTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.appBlack
                    )
                )
                binding.txt.setContentTextAlignment(Gravity.CENTER)
                binding.txt.setTextFont(context, AppStyle.openSansBold)

            }
            binding.txt.setOnClickListener {
                binding.txt.setContentTextSize(20f)
                binding.txt.setContentTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.appBlack
                    )
                )
                binding.txt.setContentTextAlignment(Gravity.CENTER)
                binding.txt.setTextFont(context, AppStyle.openSansBold)
                // Reports before dismissing, so the handler runs while the popup is still showing.
                appInterface.onDropDownItemClick(position,modelList[position])
                popupWindow.dismiss()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CustomModalTextLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    /**
     * Shared by all holders and recomputed on every bind, so it always holds the index of
     * selectedItem rather than any per-row state.
     */
    var itemPosition: Int = 0
    private fun getItemPos(selectedItem: String): Int {
        return modelList.indexOf(selectedItem)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }
}
