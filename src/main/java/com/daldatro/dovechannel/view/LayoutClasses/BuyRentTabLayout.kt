/*
 * Shows purchase options as two tabs, Buy and Rent, stacked under a tab strip in a vertical
 * layout. Both tab pages are built once in init from the model's priceInfo: the Buy page from est
 * and the Rent page from ivod. Each is passed to its list layout along with assetType, and both
 * share the same productClick. Switching tabs only toggles which page is visible and records the
 * choice in tabType, which callers read through getType.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.adapter.BuyRentProductListAdapter
import com.daldatro.dovechannel.component.CustomTabComponent.CustomTabComponentLayout
import com.daldatro.dovechannel.component.CustomTabComponent.OnTabSelectedCallback
import com.daldatro.dovechannel.model.BuyRentDataModel
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

class BuyRentTabLayout(
    context: Context,
    var buyRentModel: BuyRentDataModel,
    var assetType: String,
    val productClick: BuyRentProductListAdapter.ProductClick
) : LinearLayout(context) {

    private var rentTabLayout = RelativeLayout(context)
    private var buyTabLayout = RelativeLayout(context)

    private var buyListLayout = BuyListLayout(context, productClick)

    private var rentListLayout = RentListLayout(context, productClick)

    private var customTabComponentLayout =
        CustomTabComponentLayout(context, null, 0, dpToPx(context, 5))

    /**
     * Stays empty until the tab callback runs, which sets it to "BUY" or "RENT" according to tab
     * position.
     */
    private var tabType : String = ""

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this.orientation = VERTICAL
        // Tab Layout
        if(!checkTablet(context)){
            customTabComponentLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        }else{
            customTabComponentLayout.setTabGravity(TabLayout.GRAVITY_START)
        }
        customTabComponentLayout.addTab("Buy",0,true,"BuyRent",2)
        customTabComponentLayout.addTab("Rent",1,false,"BuyRent",2)
        customTabComponentLayout.setTabSelectedTextColor(ContextCompat.getColor(context,AppResources.color.white),ContextCompat.getColor(context,AppResources.color.light_gray))
        customTabComponentLayout.setTabIndicatorColor(ContextCompat.getColor(context,AppResources.color.appColor))
        this.addView(relativeLayoutNoAlign(context, customTabComponentLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))

        // creating layouts for Buy Tab
        createBuyLayout()

        // creating layouts for Rent Tab
        createRentLayout()

        // Rent starts hidden, so the Buy page, which was added first, is the one shown at the
        // start.
        rentTabLayout.visibility = GONE

        customTabComponentLayout.setOnTabSelectedCallback(object : OnTabSelectedCallback {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions 0 and 1 follow the order in which Buy and Rent were added; any other
                // position changes nothing.
                when(tab.position){
                    0 ->{
                        tabType = "BUY"
                        rentTabLayout.visibility = GONE
                        buyTabLayout.visibility = VISIBLE
                    }
                    1 ->{
                        tabType = "RENT"
                        buyTabLayout.visibility = GONE
                        rentTabLayout.visibility = VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Requires buyRentModel.priceInfo and its est to be non-null; otherwise the !! throws a
     * NullPointerException during construction. The page container is added to this layout before
     * it is filled.
     */
    private fun createBuyLayout() {
        this.addView(relativeLayoutNoAlign(context,buyTabLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))
        buyListLayout.setData(buyRentModel.priceInfo!!.est!!,assetType)
        buyTabLayout.addView(relativeLayoutNoAlign(context, buyListLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))
    }

    /**
     * Follows the same pattern for Rent and requires priceInfo.ivod to be non-null.
     */
    private fun createRentLayout() {
        this.addView(relativeLayoutNoAlign(context,rentTabLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))
        rentListLayout.setData(buyRentModel.priceInfo!!.ivod!!,assetType)
        rentTabLayout.addView(relativeLayoutNoAlign(context, rentListLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))
    }
    /**
     * Returns "" if no tab callback has fired yet.
     */
    fun getType(): String {
        return tabType
    }
}
