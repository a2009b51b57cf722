/*
 * Builds the lower part of an asset details screen: a tab strip with the content for each tab
 * stacked beneath it, where switching tabs only toggles each content view between VISIBLE and
 * GONE. The constructor creates just the styled strip, and addNoOfTabs must run next to add two or
 * three tabs and their views and to register the selection callback. The lateinit view fields,
 * tabCount and the noOfTabs captured by the callback are the state shared by tab building, tab
 * switching and the later update methods. The update methods forward new ids or episode data to
 * views that only exist after addNoOfTabs.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout.Tab
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.EpisodeListAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.component.CustomTabComponent.CustomTabComponentLayout
import com.daldatro.dovechannel.component.CustomTabComponent.OnTabSelectedCallback
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

/**
 * Construction builds only the empty tab strip, so the lateinit layouts below, and every method
 * that touches them, throw UninitializedPropertyAccessException until addNoOfTabs has run.
 */
class AssetDetailsBottomLayout(
    context: Context,
    var noOfTabs: Int,
    assetModel: AssetDetailsModel,
    var shelfComponentClick: StripViewShelfListAdapter.ShelfComponentClick,
    var clickEpisode: EpisodeListAdapter.EpisodeClick,
    var parentView: View,
    var appInterface: AppInterface,
    var actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick,
    var continueShelfComponentClick: StripViewContinueShelfListAdapter.ContinueShelfComponentClick
) : LinearLayout(context) {

    private val customSmallTextView = CustomSmallTextView(context)
    private lateinit var customTabComponentLayout: CustomTabComponentLayout
    /**
     * In any one build only one of detailsTabLayout and detailsLayout is initialized, chosen by
     * checkTablet, and episodeLayout is initialized only for three tabs.
     */
    lateinit var detailsTabLayout :DetailsTabLayout
    lateinit var episodeLayout : EpisodeLayout
    lateinit var moreLikeThisLayout: MoreLikeThisLayout
    lateinit var detailsLayout: DetailsLayout
    /**
     * Holds the count last passed to addNoOfTabs so that updateBottomLayout knows which layouts
     * exist; it stays 0 until then, and updates do nothing in that state.
     */
    private var tabCount = 0
    private val assetModel = assetModel

    init {
        initiateComponent(context)
    }

    /**
     * Runs from init, so the layout is full width, stacks its children vertically and has the tab
     * strip as its first child before any tab content is added.
     */
    private fun initiateComponent(context: Context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        customTabComponentLayout = CustomTabComponentLayout(
            context,
            null,
            0,
            dpToPx(context, 5)
        ).apply {
            // Passes two app color resources for the tab text states and the app color for the
            // selection indicator.
            setTabSelectedTextColor(
                ContextCompat.getColor(context, R.color.appColor),
                ContextCompat.getColor(context, R.color.appBlack)
            )
            setTabIndicatorColor(ContextCompat.getColor(context, R.color.appColor))
        }

        // The strip is wrapped in a full-width container from the linearLayoutNoAlign helper, so
        // that container, not the strip, is the child of this layout.
        addView(
            linearLayoutNoAlign(
                context,
                customTabComponentLayout,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0,
                10, 10, 0, 10
            )
        )
    }

    /**
     * Each call adds new tabs and views without removing earlier ones and registers a new
     * selection callback. Any count other than 2 or 3 adds nothing, and the callback then reacts
     * to no tab.
     */
    fun addNoOfTabs(noOfTabs: Int, assetModel: AssetDetailsModel) {
        tabCount = noOfTabs

        when (noOfTabs) {
            // With two tabs, More Like This is tab 0 and starts visible, and Details is tab 1 and
            // starts GONE.
            2 -> {
                moreLikeThisLayout = MoreLikeThisLayout(
                    context = context,
                    shelfComponentClick = shelfComponentClick,
                    actionButtonClick = actionButtonClick,
                    continueShelfComponentClick = continueShelfComponentClick
                )
                addView(moreLikeThisLayout)

                customTabComponentLayout.addTab(
                    tabText = "More Like This",
                    position = 0,
                    isSelected = true,
                    pageName = "Details", tabCount = 2
                )

                // Tablets get DetailsTabLayout and other devices get DetailsLayout, both created
                // hidden until the Details tab is picked.
                if (checkTablet(context)) {
                    detailsTabLayout = DetailsTabLayout(context, assetModel).apply { visibility = GONE }
                    addView(detailsTabLayout)
                } else {

                    detailsLayout = DetailsLayout(context, assetModel)
                    detailsLayout.visibility = GONE
                    addView(detailsLayout)
                }

                customTabComponentLayout.addTab(
                    tabText = "Details",
                    position = 1,
                    isSelected = false,
                    pageName = "Details", tabCount = 2
                )

            }

            // With three tabs, Episodes is tab 0 and starts visible, and More Like This and
            // Details start GONE, so only the selected tab's content shows under the strip.
            3 -> {

                customTabComponentLayout.addTab(
                    tabText = "Episodes",
                    position = 0,
                    isSelected = true,
                    pageName = "Details", tabCount = 3
                )
                episodeLayout = EpisodeLayout(context,assetModel.getItemId().toString(),clickEpisode,parentView,appInterface)
                addView(episodeLayout)

                customTabComponentLayout.addTab(
                    tabText = "More Like This",
                    position = 1,
                    isSelected = false,
                    pageName = "Details", tabCount = 3
                )

                moreLikeThisLayout = MoreLikeThisLayout(
                    context = context,
                    shelfComponentClick = shelfComponentClick,
                    actionButtonClick = actionButtonClick,
                    continueShelfComponentClick = continueShelfComponentClick
                )
                moreLikeThisLayout.visibility = GONE
                addView(moreLikeThisLayout)


                customTabComponentLayout.addTab(
                    tabText = "Details",
                    position = 2,
                    isSelected = false,
                    pageName = "Details", tabCount = 3
                )
                if (checkTablet(context)) {
                    detailsTabLayout = DetailsTabLayout(context, assetModel).apply { visibility = GONE }
                    addView(detailsTabLayout)
                } else {

                    detailsLayout = DetailsLayout(context, assetModel)
                    detailsLayout.visibility = GONE
                    addView(detailsLayout)
                }
            }
        }

        // The callback switches on the noOfTabs argument captured here, not on tabCount. Each
        // branch sets the visibility of every content view for the chosen position. For example,
        // with three tabs, tapping position 2 hides More Like This and the episodes and shows the
        // details view.
        customTabComponentLayout.setOnTabSelectedCallback(object : OnTabSelectedCallback {
            override fun onTabSelected(tab: Tab) {
                when (noOfTabs) {
                    2 -> when (tab.position) {
                        0 -> {

                            moreLikeThisLayout.visibility = VISIBLE
                            // checkTablet is called again here and has to give the same answer as
                            // when the views were built, because the other details field was never
                            // initialized.
                            if (checkTablet(context)) {
                                detailsTabLayout.visibility = GONE
                            } else {
                                detailsLayout.visibility = GONE
                            }
                        }
                        1 -> {
                            moreLikeThisLayout.visibility = GONE
                            if (checkTablet(context)) {
                                detailsTabLayout.visibility = VISIBLE
                            } else {
                                detailsLayout.visibility = VISIBLE
                            }
                        }
                    }
                    3 -> when (tab.position) {
                        0 -> {
                            moreLikeThisLayout.visibility = GONE
                            if (checkTablet(context)) {
                                detailsTabLayout.visibility = GONE
                                if (noOfTabs > 2) {
                                    episodeLayout.visibility = VISIBLE
                                }
                            } else {
                                detailsLayout.visibility = GONE
                                if (noOfTabs > 2) {
                                    episodeLayout.visibility = VISIBLE
                                }
                            }
                        }
                        1 -> {
                            if (checkTablet(context)) {
                                detailsTabLayout.visibility = GONE
                                if (noOfTabs > 2) {
                                    episodeLayout.visibility = GONE
                                }
                            } else {
                                detailsLayout.visibility = GONE
                                if (noOfTabs > 2) {
                                    episodeLayout.visibility = GONE
                                }
                            }
                            moreLikeThisLayout.visibility = VISIBLE
                        }

                        2 -> {
                            moreLikeThisLayout.visibility = GONE
                            if (checkTablet(context)) {
                                if (noOfTabs > 2) {
                                    episodeLayout.visibility = GONE
                                }
                                detailsTabLayout.visibility = VISIBLE
                            } else {
                                if (noOfTabs > 2) {
                                    episodeLayout.visibility = GONE
                                }
                                detailsLayout.visibility = VISIBLE

                            }
                        }
                    }
                }
            }

            // Only a change of selection drives visibility, so reselecting the current tab leaves
            // the views as they are.
            override fun onTabUnselected(tab: Tab) {
            }

            override fun onTabReselected(tab: Tab) {
            }
        })
    }


    /**
     * Needs the three-tab build and forwards the episode position and name to the episode list.
     */
    fun episodeListUpdate(position: Int, name: String) {
        episodeLayout.updateEpisodeAdapter(position,name)
    }

    /**
     * With three tabs, the episodes reload from the model's item id while More Like This uses the
     * item_id argument. With two tabs only More Like This reloads, and any other count does
     * nothing.
     */
    fun updateBottomLayout(item_id:String, assetModel: AssetDetailsModel){
        when (tabCount) {
            3 -> {

                episodeLayout.updateEpisodeLayout(assetModel.getItemId().toString())
                moreLikeThisLayout.updateMoreLikeThisTab(item_id)

            }
            2 -> {
                moreLikeThisLayout.updateMoreLikeThisTab(item_id)
            }
         }
    }
    /**
     * Like episodeListUpdate, this needs episodeLayout, which exists only after addNoOfTabs was
     * called with 3.
     */
    fun updateEpisode(assetId:String){
        episodeLayout.updateEpisodeLayout(assetId)
    }
}
