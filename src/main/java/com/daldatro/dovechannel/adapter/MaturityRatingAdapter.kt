/*
 * Lists ProfileRatingModel entries as MaturityRatingComponent views and reports a tapped rating to
 * the ProfileRatingClick passed in. The list is swapped as a whole through updateList, which
 * triggers a full rebind.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daldatro.dovechannel.component.MaturityRatingComponent
import com.daldatro.dovechannel.model.ProfileRatingModel

import java.util.ArrayList

class MaturityRatingAdapter(private val context: Context, private val profileRatingClick: ProfileRatingClick) :
    RecyclerView.Adapter<MaturityRatingAdapter.ViewHolder>() {

    interface ProfileRatingClick {
        fun onClickRating(rating: ProfileRatingModel)
    }

    var modelList = arrayListOf<ProfileRatingModel>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = modelList[position]
        holder.maturityRatingComponent.setResource(model)
        // The lambda captures the model bound at this position, so the rating reported is the one
        // shown when the view was last bound.
        holder.maturityRatingComponent.ratingClickListener {
            profileRatingClick.onClickRating(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MaturityRatingComponent(context))
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class ViewHolder(val maturityRatingComponent: MaturityRatingComponent) :
        RecyclerView.ViewHolder(maturityRatingComponent)

    fun updateList(list: ArrayList<ProfileRatingModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
