/*
 * Shows a full-screen popup listing a series' episodes by season. The constructor opens a
 * PopupWindow around parentView, then parses episodeData with Gson into EpisodeModel entries and
 * labels them "Season 1", "Season 2" and so on. It loads the first season into the RecyclerView.
 * Tapping the header opens CustomModalView with those labels, and the choice returns through
 * onDropDownItemClick, which builds a new adapter for that season. Each adapter receives
 * popupWindow and playerControllerInterface. The other AppInterface callbacks do nothing.
 */
package com.daldatro.dovechannel.player.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomModalView
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.model.EpisodeModel
import com.daldatro.dovechannel.player.PlayerEpisodeListAdapter
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.view.LayoutClasses.GenreHeaderLayout

import org.json.JSONArray
import org.json.JSONObject

class EpisodeOverlay @JvmOverloads constructor(view: View, context: Context, episodeData:JSONArray?=null,val playerControllerInterface: PlayerControllerInterface,window: Window,attrs: AttributeSet? =null,defStyleAttr: Int =0):
    RelativeLayout(context, attrs, defStyleAttr), AppInterface {
    /**
     * Season labels share their index with episodeResponseList, so a drop-down position selects
     * the matching episode list.
     */
    private val arrName = ArrayList<String>()
    private var selectedSeason: String= ""
    /**
     * Assigned only when episodeData is non-null.
     */
    private lateinit var episodeResponseList:ArrayList<EpisodeModel>
    private lateinit var episodeAdapter : PlayerEpisodeListAdapter
    private val isTablet = checkTablet(context)
    private lateinit var popupWindow: PopupWindow
    /*
    *  UI initialization
    * */
    private val parentView = RelativeLayout(context).apply {
        setBackgroundColor( getColor(context, R.color.black))
        layoutParams = relativeLayoutMatchMatch()
    }
    private val headerLayout = GenreHeaderLayout(context,dpToPx(context,60))
    private val recEpisode = RecyclerView(context)
    /**
     * Order matters: showPopupWindow must run before setHeaderAndRecyclerViewLayout, because
     * createSpinner passes the lateinit popupWindow to the adapter. parentView, headerLayout and
     * recEpisode are declared above this block, so they already exist when it runs.
     */
    init {
        showPopupWindow(view)
        setHeaderAndRecyclerViewLayout(view,episodeData)
    }
    /**
     * Position indexes episodeResponseList; picking "Season 2" gives position 1, the second parsed
     * entry.
     */
    override fun onDropDownItemClick(position: Int,name:String) {
        headerLayout.customDropDownComponent.setTextInput(getColor(context,R.color.white),name)
        selectedSeason = name
        recEpisode.visibility = View.VISIBLE
        episodeAdapter = PlayerEpisodeListAdapter(context,playerControllerInterface,popupWindow)
        episodeAdapter.updateList(episodeResponseList[position].episodes as ArrayList<Episode>)
        recEpisode.layoutManager = LinearLayoutManager(context)
        recEpisode.adapter = episodeAdapter
    }

    /**
     * Only the first season is loaded initially. An empty list leaves the header text blank and
     * the RecyclerView with no adapter.
     */
    private fun createSpinner(seasonNamesList:ArrayList<String>){
        if(seasonNamesList.isNotEmpty()){
            selectedSeason = seasonNamesList[0]
            headerLayout.customDropDownComponent.setTextInput(getColor(context, R.color.white),selectedSeason)
            recEpisode.visibility = View.VISIBLE
            episodeAdapter = PlayerEpisodeListAdapter(context,playerControllerInterface,popupWindow)
            episodeAdapter.updateList(episodeResponseList[0].episodes as ArrayList<Episode>)
            recEpisode.layoutManager = LinearLayoutManager(context)
            recEpisode.adapter = episodeAdapter
        }
    }

    private fun setHeaderAndRecyclerViewLayout(view: View, episodeData: JSONArray?) {
        // The drop-down icon is drawn at twice the size on tablets: 30 and 50 dp instead of 15 and
        // 25 dp.
        headerLayout.customDropDownComponent.setDropDownImageDrawable(R.drawable.drop_down,
            if(isTablet) dpToPx(context,30)  else dpToPx(context,15)
            ,if(isTablet)  dpToPx(context,50)  else dpToPx(context,25))
        // The header text starts empty until a season is selected, after which it turns white.
        headerLayout.customDropDownComponent.setTextInput(getColor(context,R.color.appColor),"")
        // A generated ID is needed so recEpisode can be positioned BELOW the header.
        headerLayout.id = View.generateViewId()
        headerLayout.setOnClickListener {
            CustomModalView()
                .showPopupWindow(view,context,arrName,selectedSeason,this)
        }
        // The back button closes the whole overlay by dismissing the popup.
        headerLayout.backBtnClick{popupWindow.dismiss()}
        // episode response (parsing)
            if (episodeData != null){
                // The JSONArray is serialized to a string so Gson can map it onto EpisodeModel
                // objects.
                GsonBuilder().create().fromJson(episodeData.toString(),Array<EpisodeModel>::class.java).toList()
                    .let { detailList->
                        episodeResponseList = ArrayList(detailList)
                    }
                // Labels are 1-based: three parsed seasons give "Season 1" through "Season 3".
                for (i in  1..episodeResponseList.size){
                    arrName.add("Season $i")
                }
        createSpinner(arrName)
            }
        // The popup is already showing, so the header and list appear as they are added to
        // parentView.
        parentView.addView(headerLayout)
        recEpisode.layoutParams = relativeLayoutMatchWrap().apply {
            addRule(BELOW, headerLayout.id)
            topMargin = dpToPx(context,15)
        }
        parentView.addView(recEpisode)
    }
    private fun showPopupWindow(view:View) {
        // Focusable true lets the popup receive the back key and outside touches.
        popupWindow = PopupWindow(parentView,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT,true).apply { showAtLocation(view, Gravity.CENTER, 0, 0 )  }
    }
    /**
     * No-op: this overlay only acts on drop-down selections.
     */
    override fun onItemClick(item_id:String,jsonObject:JSONObject,assetList:ArrayList<JSONObject>) {}
    override fun onItemLongClick(item_id:String,removeId:Boolean,assetList:ArrayList<JSONObject>) {}
    override fun onAssetItemClickForBottomSheet(jsonObject:JSONObject) {}
    interface OnEpisodeItemClick{
        fun onEpisodeClick(asset:JSONObject)
    }
    override fun onLiveItemClick(jsonObject: JSONObject) {}

    override fun subShelfItemClick(url: String,name: String) {}

}
