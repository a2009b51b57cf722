/*
 * Lists episodes as EpisodeListComponent views and reports a tapped episode to the host through
 * EpisodeClick. Sizes depend on checkTablet. onCreateViewHolder stores the image size in
 * episodeImageWidth and episodeImageHeight, and on tablets onBindViewHolder reuses that width for
 * the item, so a holder must be created before it is bound, which RecyclerView does. Data enters
 * only through updateEpisodeList.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.component.EpisodeListComponent
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import java.util.ArrayList

class EpisodeListAdapter(
    private var context: Context,
    private val episodeClick: EpisodeClick
) : RecyclerView.Adapter<EpisodeListAdapter.ViewHolder>() {
    /**
     * Set on every onCreateViewHolder call: 200 dp on tablets and 50 dp otherwise, converted to
     * pixels. The height is 120 dp or 35 dp in the same way.
     */
    var episodeImageWidth = 0
    var episodeImageHeight = 0


    var modelList = ArrayList<Episode>()

    class ViewHolder(val episodeListComponent: EpisodeListComponent) :
        RecyclerView.ViewHolder(episodeListComponent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // On a tablet the item width is fixed to the image width (200 dp). On a phone both
        // dimensions wrap the content.
        val layoutParams = if (checkTablet(context)) {
            RelativeLayout.LayoutParams(
                episodeImageWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }

        layoutParams.topMargin = dpToPx(context, 10)
        layoutParams.bottomMargin = dpToPx(context, 10)
        holder.episodeListComponent.layoutParams = layoutParams


        // Binding reads from modelList at bind time, so the row shows whatever updateEpisodeList
        // last copied in.
        holder.episodeListComponent.setData(modelList[position])

        holder.episodeListComponent.onEpisodeClickListener {
            episodeClick.onEpisodeClick(modelList[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeListAdapter.ViewHolder {
        episodeImageWidth = if (checkTablet(context)) {
            dpToPx(context, 200)
        } else {
            dpToPx(context, 50)
        }

        episodeImageHeight = if (checkTablet(context)) {
            dpToPx(context, 120)
        } else {
            dpToPx(context, 35)
        }
        val episodeListComponent =
            EpisodeListComponent(context, episodeImageWidth, episodeImageHeight)
        return ViewHolder(episodeListComponent)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Returning the position gives each row its own view type, so a holder is never reused for
     * another position and onCreateViewHolder runs once for each position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Copies the episodes into modelList and redraws every row.
     */
    fun updateEpisodeList(list: ArrayList<Episode>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    interface EpisodeClick {
        fun onEpisodeClick(episode: Episode)
    }
}
