/*
 * A vertical LinearLayout that shows a season spinner above a list of episodes for one asset.
 * updateEpisodeLayout starts a fetch through EpisodeDetailsParser. Its callback turns each JSON
 * element into an EpisodeModel with Gson, builds one "Season N" label per model and calls
 * createSpinner. createSpinner either shows both views, with a new EpisodeListAdapter holding the
 * first season's episodes, or hides them. updateEpisodeAdapter then switches the list by season
 * index, so it relies on createSpinner having built the adapter first.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.adapter.EpisodeListAdapter
import com.daldatro.dovechannel.component.CustomModalView
import com.daldatro.dovechannel.component.CustomSpinnerComponent
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.model.EpisodeModel
import com.daldatro.dovechannel.parser.EpisodeDetailsParser
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

@SuppressLint("SetTextI18n", "ViewConstructor")
class EpisodeLayout(
    context: Context,
    var assetId: String,
    private var clickEpisode: EpisodeListAdapter.EpisodeClick,
    private var parentView: View,
    private var appInterface: AppInterface
) : LinearLayout(context) {


    /**
     * One label per EpisodeModel in response order, so label i always describes
     * episodeResponseList[i]; updateEpisodeAdapter depends on this pairing.
     */
    private var seasonNameArray = ArrayList<String>()

    // Response Array
    private lateinit var episodeResponseList: ArrayList<EpisodeModel>

    // Popup Checker
    private var selectedSeason = ""

    // Popup creator
    private val popupWindow = CustomModalView()


    private var episodeSpinner = CustomSpinnerComponent(context)
    private var episodeRecyclerView = RecyclerView(context)

    // Episode adapter
    private lateinit var episodeAdapter: EpisodeListAdapter
    /**
     * Full width, height wraps content, with a 20dp bottom margin; each child is wrapped by
     * linearLayoutNoAlign before being added.
     */
    init {
        val layParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layParams.setMargins(0,0,0, dpToPx(context,20))
        layoutParams = layParams
        orientation = VERTICAL

        addView(linearLayoutNoAlign(context,episodeSpinner,150,60,0,0,0,0,10,10,20,0))
        addView(linearLayoutNoAlign(context,episodeRecyclerView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,0,0,0,0,10,10,20,0))


        // Both stay hidden until a fetch callback reaches createSpinner and finds at least one
        // season.
        episodeSpinner.visibility = View.GONE
        episodeRecyclerView.visibility = View.GONE

    }

    /**
     * Both lists are replaced before the request so that labels from a previously loaded asset are
     * not kept, since the callback appends to seasonNameArray.
     */
    private fun callAssetEpisode(assetId: String) {
        episodeResponseList = ArrayList()
        seasonNameArray = ArrayList()
        EpisodeDetailsParser().getEpisodeList(assetId) { array ->
            // On Episode API Call Back
            val gson  :Gson = GsonBuilder().create()
            val arrayListDt = ArrayList<EpisodeModel>()

            // A null response leaves the list empty, so createSpinner later hides the spinner and
            // the list.
            if (array != null){
                // The range excludes array.length(), so a three-element array gives indices 0, 1
                // and 2, and an empty array adds nothing.
                for (i in 0..<array.length()){
                    // Each element is turned back into a JSON string and parsed again by Gson into
                    // an EpisodeModel.
                    val episodeRes:EpisodeModel = gson.fromJson(array.get(i).toString(),EpisodeModel::class.java)
                    arrayListDt.add(episodeRes)
                }
            }

            episodeResponseList = arrayListDt

            for (item in arrayListDt){
                // A model whose season is 2 gives the label "Season 2".
                seasonNameArray.add("Season ${item.season}")
            }

            createSpinner()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createSpinner(){
        // With no seasons the spinner and list are hidden and episodeAdapter is not replaced,
        // so updateEpisodeAdapter must not be called in that state.
        if (seasonNameArray.isNotEmpty()) {
            // The first season is preselected, which matches the episodes from
            // episodeResponseList[0] loaded below.
            selectedSeason = seasonNameArray[0]
            episodeSpinner.setResource(selectedSeason)

            episodeSpinner.spinnerOnClick {
                popupWindow.showPopupWindow(parentView,context,seasonNameArray,selectedSeason,appInterface)
            }

            episodeSpinner.visibility = View.VISIBLE
            episodeRecyclerView.visibility = View.VISIBLE

            // A new adapter is built on every successful load, replacing any earlier one.
            episodeAdapter = EpisodeListAdapter(context, clickEpisode)
            episodeAdapter.updateEpisodeList(episodeResponseList[0].episodes as ArrayList<Episode>)


            // Tablets scroll the episode list horizontally; other devices scroll it vertically.
            if (checkTablet(context)){
                episodeRecyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            }else{
                episodeRecyclerView.layoutManager = LinearLayoutManager(context, VERTICAL, false)
            }

            episodeRecyclerView.adapter = episodeAdapter
        } else {
            episodeSpinner.visibility = View.GONE
            episodeRecyclerView.visibility = View.GONE
        }
    }

    /**
     * seasonIndex must be a valid index into episodeResponseList, or the lookup throws. Calling
     * this before any non-empty load throws because episodeAdapter is still uninitialised.
     */
    fun updateEpisodeAdapter(seasonIndex:Int,seasonName:String){
        selectedSeason = seasonName
        episodeSpinner.setResource(seasonName)
        episodeAdapter.updateEpisodeList(episodeResponseList[seasonIndex].episodes as ArrayList<Episode>)
    }

    fun updateEpisodeLayout(assetId : String){
        // An empty id starts no request and leaves the current content unchanged.
        if (assetId.isNotEmpty()){
            callAssetEpisode(assetId)
        }
    }
}
