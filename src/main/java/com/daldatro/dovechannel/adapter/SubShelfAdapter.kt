/*
 * Shows a grid of sub-shelf items. Each thumbnail is loaded with Coil, and paid or rental items
 * get badge icons. A tapped item is sent to AppInterface as a JSONObject. Cell size comes from
 * setScreenDimensions, which must run before rows are bound; otherwise cells are 0 by 0. A shared
 * isDisable flag blocks taps on every cell, not just the tapped one, for one second after any
 * click.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.SearchGridLayoutBinding
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.SubShelfModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SubShelfAdapter(
    private var context: Context,
    private val onClick: AppInterface
) :
    RecyclerView.Adapter<SubShelfAdapter.ViewHolder>() {
    var modelList: ArrayList<SubShelfModel> = ArrayList()
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Shared by all holders, and cell clicks are ignored while it is true. It is set on a click
     * and cleared by a coroutine after one second.
     */
    var isDisable = false

    inner class ViewHolder(private val binding: SearchGridLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setDataToView(position: Int) {
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(mWidth, mHeight)
            binding.llCell.layoutParams = params
            val imageLoader: ImageLoader = Coil.imageLoader(binding.image.context)
            // The placeholder shows while the thumbnail loads, and crossfade animates the swap
            // when the image arrives.
            val builder: ImageRequest.Builder = ImageRequest.Builder(binding.image.context).data(modelList[position].thumbnail).target(binding.image)
            builder.crossfade(true)
            builder.placeholder(R.drawable.no_thum_portrait)
            imageLoader.enqueue(builder.build())
            if (modelList[position].subscriberType == "paid") {
                binding.imgPremium.visibility = View.VISIBLE
            }
            if (modelList[position].subChannel != null) {
                // An empty subChannel list, or one whose first entry is "row8", picks the imgRow8
                // badge; any other first entry picks imgRent. Either badge appears only for rental
                // items, and neither does when subChannel is null.
                if (modelList[position].subChannel!!.isEmpty() || modelList[position].subChannel!![0] == "row8") {
                    if (modelList[position].subscriberType == "rental")
                        binding.imgRow8.visibility = View.VISIBLE
                } else {
                    if (modelList[position].subscriberType == "rental")
                        binding.imgRent.visibility = View.VISIBLE
                }
            }
            binding.llCell.setOnClickListener {
                // Ignore repeated taps for one second after a click
                if(!isDisable) {
                    isDisable = true
                    // The model is serialized with Gson and parsed again, so the listener gets a
                    // generic JSONObject whose keys follow the model's Gson field names.
                    val gson: Gson = Gson()
                    val json: String = gson.toJson(modelList[position])
                    val itemData = JSONObject(json)
                    onClick.onAssetItemClickForBottomSheet(itemData)
                    // The reset runs in a new coroutine scope on the IO dispatcher. That scope is
                    // not tied to any lifecycle, so it fires even after the view is gone.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000)
                        isDisable = false
                    }
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SearchGridLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Only stores the values. Cells already bound keep their old size until they are bound again,
     * for example after updatedList.
     */
    fun setScreenDimensions(width: Int, height: Int) {
        Log.e("width" + "_____", " " + width)
        Log.e("height" + "_____", " " + height)
        mWidth = width
        mHeight = height
    }

    fun updatedList(updatedList: ArrayList<SubShelfModel>) {
        modelList.clear()
        modelList.addAll(updatedList)
        notifyDataSetChanged()
    }
}
