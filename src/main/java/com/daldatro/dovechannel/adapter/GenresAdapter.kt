/*
 * Shows genre names from a list fixed at construction. When a name is tapped, it passes that
 * genre's name and url, and the whole list, to the host through NavigateToGenres. ViewHolder is
 * inner so that setDataToView can read the adapter's modelList and navigationInterface.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.databinding.NavGenresLayoutBinding
import com.daldatro.dovechannel.model.GenresResponseModel
import java.util.ArrayList

class GenresAdapter(
    private var context: Context,
    private var modelList: List<GenresResponseModel>,
    var navigationInterface: NavigateToGenres
) : RecyclerView.Adapter<GenresAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: NavGenresLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setDataToView(pos: Int) {
            binding.navItems.text = modelList[pos].name

            // The string templates turn a null name or url into the text "null". The list is cast
            // to ArrayList, so the constructor argument must be an ArrayList at runtime or the
            // cast throws when the item is tapped.
            binding.navItems.setOnClickListener {
                navigationInterface.navigateToGenresSection(
                    "${modelList[pos].name}", "${modelList[pos].url}",
                    modelList as ArrayList<GenresResponseModel>
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            NavGenresLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    interface NavigateToGenres {
        fun navigateToGenresSection(
            name: String,
            url: String,
            modelList: ArrayList<GenresResponseModel>
        )
    }
}
