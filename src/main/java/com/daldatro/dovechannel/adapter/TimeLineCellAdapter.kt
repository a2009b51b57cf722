/*
 * Renders a list of time labels as fixed-size text cells styled by LiveTvStyle constants.
 * updateList replaces the contents of modelList and triggers a full rebind. Each bind in
 * ViewHolder.setDataToView recomputes the cell size, font and text size before setting the label
 * for that position.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.databinding.TimeLineCellItemBinding
import com.daldatro.dovechannel.utils.LiveTvStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx

class TimeLineCellAdapter(
    private var context: Context,
) :
    RecyclerView.Adapter<TimeLineCellAdapter.ViewHolder>() {

    /**
     * Shared by all holders and overwritten on every bind, so it only holds the size last chosen
     * through checkTablet.
     */
    private var fontSize = 0

    var modelList = arrayListOf<String>()

    inner class ViewHolder(private val binding: TimeLineCellItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setDataToView(position: Int) {
            fontSize = if (checkTablet(context)) {
                LiveTvStyle.TIME_CELL_TEXT_SIZE_TAB
            } else {
                LiveTvStyle.TIME_CELL_TEXT_SIZE
            }
            // On each bind, the cell size and the 10dp top margin are converted to pixels with
            // dpToPx and applied as new RelativeLayout params.
            val h: Int = dpToPx(context, LiveTvStyle.TIME_CELL_HEIGHT)
            val w: Int = dpToPx(context, LiveTvStyle.TIME_CELL_WIDTH)
            val timeLineCellRl = RelativeLayout.LayoutParams(w, h)
            timeLineCellRl.topMargin = dpToPx(context, 10)
            binding.timeLineCellRl.layoutParams = timeLineCellRl

            val typeface = ResourcesCompat.getFont(context, LiveTvStyle.TIME_CELL_TEXT_FONT)
            binding.timelineCellText.typeface = typeface
            binding.timelineCellText.setTextColor(LiveTvStyle.TIME_CELL_TEXT_COLOR)
            binding.timelineCellText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding.timelineCellText.textSize = fontSize.toFloat()

            binding.timelineCellText.text = modelList[position]

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TimeLineCellItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Copies the given items into modelList rather than keeping the caller's list. Passing this
     * adapter's own modelList leaves it empty, because clear runs before addAll.
     */
    fun updateList(list: ArrayList<String>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
