/*
 * Renders one home-screen shelf from a HomeShowsMovieResponseModel, either as a title above a
 * horizontal list or as an event banner. setData picks the path from data.type. Regular and
 * continue-watch shelves fetch their items through HomeMovieShowsNavShelfParser. In the callback
 * they size the thumbnails, build a new adapter and pass it the tagged list. An empty or null
 * response hides both the title and the list. Action events skip the fetch and build a
 * CustomShelfComponent straight from data.customShelf. The three click listeners are handed on to
 * whichever adapter or component gets built.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.parser.HomeMovieShowsNavShelfParser
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.replaceProfileData

class StripViewComponent(
    context: Context,
    var shelfComponentClick: StripViewShelfListAdapter.ShelfComponentClick,
    var actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick,
    var continueShelfComponentClick: StripViewContinueShelfListAdapter.ContinueShelfComponentClick
) : RelativeLayout(context) {

    /**
     * Default thumbnail size, set in init by device type: 270 by 180 on tablets, 173 by 115
     * otherwise.
     */
    private var shelfHeight = 0
    private var shelfWidth = 0

    private var stripViewTitleText = CustomMidTextView(context)
    private var stripViewShelfList = RecyclerView(context)

    /**
     * Both adapters are assigned only inside a fetch callback with a non-empty response, so
     * reading them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var stripViewShelfListAdapter: StripViewShelfListAdapter
    private lateinit var stripViewContinueShelfListAdapter: StripViewContinueShelfListAdapter

    init {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // The generated id lets the list below be anchored under the title through
        // relativeLayoutBelowAlign.
        stripViewTitleText.id = generateViewId()
        addView(
            relativeLayoutNoAlign(context, stripViewTitleText, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 0, 0, 5)
        )

        when (checkTablet(context)) {
            true -> {
                shelfHeight = 270
                shelfWidth = 180
            }
            false -> {
                shelfHeight = 173
                shelfWidth = 115
            }
        }
        // The list scrolls horizontally and is not reversed.
        stripViewShelfList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addView(
            relativeLayoutBelowAlign(
                context, stripViewTitleText.id, stripViewShelfList,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 5, 5, 0, 0
            )
        )
    }

    /**
     * Both data.url and data.name must be non-null, or the !! throws before any request is made.
     */
    private fun callContinueShelfApi(data: HomeShowsMovieResponseModel, shelfType: String = "", shelfName: String = "") {
        val service = HomeMovieShowsNavShelfParser()
        service.callNavShelfParser(data.url!!, data.name!!) { shelfResponse, _ ->
            if (data.type == "JTV_CONTINUE_WATCH") {
                SharedPreferencesUtil().setContinueWatchUrl(data.url!!.replaceProfileData(), context)
            }
            if (!shelfResponse.isNullOrEmpty()) {
                stripViewTitleText.visibility = VISIBLE
                stripViewTitleText.setResource(
                    data.name!!, R.color.white_90,
                    R.font.open_sans_regular
                )
                stripViewShelfList.visibility = VISIBLE

                val isTablet = checkTablet(context)
                val shelfHeight = when (isTablet) {
                    // When a shelfStyle exists, the height is thumbHeight plus 35 dp on tablets or
                    // 15 dp on phones, converted with dpToPx. Without a style it falls back to 305
                    // or 205. A style with a null thumbHeight throws.
                    true -> if (data.shelfStyle != null) data.shelfStyle!!.thumbHeight!! + dpToPx(context, 35) else 305
                    false -> if (data.shelfStyle != null) data.shelfStyle!!.thumbHeight!! + dpToPx(context, 15) else 205
                }
                val shelfWidth = when (isTablet) {
                    true -> if (data.shelfStyle == null) 180 else data.shelfStyle!!.thumbWidth!!
                    false -> if (data.shelfStyle == null) 115 else data.shelfStyle!!.thumbWidth!!
                }

                stripViewContinueShelfListAdapter =
                    StripViewContinueShelfListAdapter(context, shelfWidth, shelfHeight, continueShelfComponentClick)
                stripViewShelfList.adapter = stripViewContinueShelfListAdapter
                // This unchecked cast throws ClassCastException if the parser returns a list that
                // is not an ArrayList. The tagging loop below changes the response items in place.
                val shelfList = shelfResponse as ArrayList<HomeShelfResponse>
                shelfList.forEach { it.shelfType = shelfType; it.shelfName = shelfName }
                stripViewContinueShelfListAdapter.updateList(shelfList)
            } else {
                stripViewTitleText.visibility = GONE
                stripViewShelfList.visibility = GONE
            }
        }
    }

    /**
     * Works like callContinueShelfApi but uses the standard adapter and darker styling, and it
     * does not save any URL.
     */
    private fun callShelfApi(
        data: HomeShowsMovieResponseModel,
        shelfType: String = "",
        shelfName: String = "",
        isFromMoreLikeThis: Boolean = false
    ) {
        val service = HomeMovieShowsNavShelfParser()
        service.callNavShelfParser(data.url!!, data.name!!) { shelfResponse, _ ->
            if (!shelfResponse.isNullOrEmpty()) {
                stripViewTitleText.visibility = VISIBLE
                stripViewTitleText.setResource(
                    data.name!!, R.color.appBlack,
                    R.font.open_sans_medium
                )

                // The font size depends on device type: 24 on tablets, 22 on phones.
                stripViewTitleText.setFontSize(if (checkTablet(context)) 24F else 22F)
                stripViewShelfList.visibility = VISIBLE

                val isTablet = checkTablet(context)
                var shelfHeight = when (isTablet) {
                    // Unlike the continue-watch path, the style's thumbHeight is used as given,
                    // with no padding added.
                    true -> if (data.shelfStyle != null) data.shelfStyle!!.thumbHeight!! else 270
                    false -> if (data.shelfStyle != null) data.shelfStyle!!.thumbHeight!! else 173
                }
                var shelfWidth = when (isTablet) {
                    true -> if (data.shelfStyle == null) 180 else data.shelfStyle!!.thumbWidth!!
                    false -> if (data.shelfStyle == null) 115 else data.shelfStyle!!.thumbWidth!!
                }
                // A zero size from the style is replaced by the device default. For example, a
                // phone style with thumbHeight 0 and thumbWidth 140 gives 173 by 140.
                if (shelfHeight == 0) shelfHeight = if (checkTablet(context)) 270 else 173
                if (shelfWidth == 0) shelfWidth = if (checkTablet(context)) 180 else 115

                stripViewShelfListAdapter = StripViewShelfListAdapter(context, shelfWidth, shelfHeight, shelfComponentClick)
                stripViewShelfList.adapter = stripViewShelfListAdapter

                val shelfList = shelfResponse as ArrayList<HomeShelfResponse>
                // Shelves opened from "more like this" keep their shelfType, but their shelfName
                // is overwritten with "related_shelf".
                if (isFromMoreLikeThis) {
                    shelfList.forEach { it.shelfType = shelfType; it.shelfName = "related_shelf" }
                } else {
                    shelfList.forEach { it.shelfType = shelfType; it.shelfName = shelfName }
                }
                stripViewShelfListAdapter.updateList(shelfList)
            } else {
                stripViewTitleText.visibility = GONE
                stripViewShelfList.visibility = GONE
            }
        }
    }

    /**
     * A data.type outside the listed cases, including null, does nothing. Each call for an action
     * event adds another banner view, and nothing removes earlier ones.
     */
    fun setData(data: HomeShowsMovieResponseModel, isFromMoreLikeThis: Boolean = false) {
        when (data.type) {
            "JTV_RECOMMENDED", "JTV_LEAF", "JTV_SHELVE", "JTV_TOP_TEN" -> {
                callShelfApi(data, data.type!!, data.name!!, isFromMoreLikeThis)
            }
            "JTV_CONTINUE_WATCH" -> {
                callContinueShelfApi(data, data.type!!, data.name!!)
            }
            "JTV_ACTION_EVENT" -> {
                // Without a customShelf, nothing is added, and the empty title and list from init
                // remain.
                if (data.customShelf == null) return
                // The base height is 530 on tablets and 426 on phones. If the matching background
                // URL is empty, tablets halve it to 265 and phones scale it to 0.6, so 426 becomes
                // 255 after truncation. A null background URL throws here.
                var shelfHeight = if (checkTablet(context)) 530 else 426
                shelfHeight = if (checkTablet(context)) {
                    if (data.customShelf!!.getBgImage()!!.getBgTab()!!.isEmpty())
                        (shelfHeight / 2) else shelfHeight
                } else {
                    if (data.customShelf!!.getBgImage()!!.getBgPhone()!!.isEmpty())
                        (shelfHeight * .6).toInt() else shelfHeight
                }

                val customShelfComponent = CustomShelfComponent(context, actionButtonClick, shelfHeight)
                // This picks the same device-specific background that the height check above used.
                val shelfImageUrl = if (checkTablet(context)) data.customShelf!!.getBgImage()!!.getBgTab() else data.customShelf!!.getBgImage()!!.getBgPhone()
                // Only fails fast when the image url is missing
                shelfImageUrl!!.length

                // The banner fills the parent's width with 10 margins on every side.
                addView(
                    relativeLayoutNoAlign(
                        context, customShelfComponent, MATCH_PARENT, WRAP_CONTENT,
                        0, 0, 0, 0, 10, 10, 10, 10
                    )
                )
                // The background image and colour are set unconditionally, so a null getBgColor()
                // throws.
                customShelfComponent.setActionImageResource(
                    if (checkTablet(context)) data.customShelf!!.getBgImage()!!.getBgTab()!!
                    else data.customShelf!!.getBgImage()!!.getBgPhone()!!
                )
                customShelfComponent.setActionImageBackground(
                    data.customShelf!!.getBgColor()!!
                )
                // Each button is stamped with this shelf's name before the buttons are handed on,
                // in their original order, as a new list.
                if (data.customShelf!!.getBtn()!!.isNotEmpty()) {
                    val customActionButtonList: ArrayList<Btn> = arrayListOf()
                    for (i in data.customShelf!!.getBtn()!!.indices) {
                        val collidedBtn = data.customShelf!!.getBtn()!![i]
                        collidedBtn.setActionShelfName(data.name!!)
                        customActionButtonList?.add(collidedBtn)
                    }
                    customShelfComponent.setActionButtonData(customActionButtonList)
                }
                // The description and the title are each set only when non-empty. Both use
                // getTextColor(), which must be non-null when either is present.
                if (data.customShelf!!.getEventDescription().isNotEmpty()) {
                    customShelfComponent.setActionDescription(
                        data.customShelf!!.getEventDescription(),
                        data.customShelf!!.getTextColor()!!
                    )
                }
                if (data.customShelf!!.getEventTitle().isNotEmpty()) {
                    customShelfComponent.setActionTitle(
                        data.customShelf!!.getEventTitle(),
                        data.customShelf!!.getTextColor()!!
                    )
                }
            }
        }
    }
}
