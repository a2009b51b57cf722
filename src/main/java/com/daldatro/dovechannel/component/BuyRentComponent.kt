/*
 * Builds a bordered card for one purchase or rental group. The upper bar holds a title and a
 * hidden tick image, and the lower area holds a RecyclerView of products backed by
 * BuyRentProductListAdapter. init builds both halves through createUpperLayout and
 * createLowerLayout; setEstData or setIvodData then fills the card from an Est or Ivod model. Both
 * setters hide the upper bar for "vod", pick the title from the bundle type, and pass the
 * products, season, type and description to the adapter.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.BuyRentProductListAdapter
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.model.Est
import com.daldatro.dovechannel.model.Ivod
import com.daldatro.dovechannel.model.Product
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.productBorder
import com.daldatro.dovechannel.utils.walletBackground

/**
 * productClick is handed to the product adapter in init, so product taps are reported to it rather
 * than handled by this view.
 */
class BuyRentComponent(context: Context, var productClick: BuyRentProductListAdapter.ProductClick) : LinearLayout(context) {

    private var buyRentProductListAdapter: BuyRentProductListAdapter
    private var productRecyclerView: RecyclerView
    private var childUpperLinearLayout = LinearLayout(context)
    private var childLowerLinearLayout: LinearLayout
    private var tickImage = ImageView(context)
    private var titleText = CustomMidTextView(context)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        background = productBorder(context)

        buyRentProductListAdapter = BuyRentProductListAdapter(context, productClick)
        productRecyclerView = RecyclerView(context)
        childUpperLinearLayout.orientation = HORIZONTAL
        childLowerLinearLayout = LinearLayout(context)
        childLowerLinearLayout.orientation = VERTICAL
        childUpperLinearLayout.background = walletBackground(context)

        val linearLayout = linearLayoutNoAlign(
            context, childUpperLinearLayout,
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0,
            0, 0, 0, 0)
        addView(linearLayout)

        val linearLayout2 = linearLayoutNoAlign(
            context, childLowerLinearLayout,
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(linearLayout2)

        createUpperLayout()
        createLowerLayout()
    }

    /**
     * Only "vod" changes anything; any other asset type leaves the upper bar's visibility as it
     * was.
     */
    private fun checkAssetType(assetType: String) {
        if (assetType == "vod") {
            childUpperLinearLayout.visibility = View.GONE
        }
    }

    private fun createLowerLayout() {
        // The card's own layout params become RelativeLayout params here, replacing the
        // LinearLayout params set at the start of init. Both use MATCH_PARENT width and
        // WRAP_CONTENT height.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // A LinearLayoutManager built from just a context lays the products out vertically, one
        // per row.
        val mLayoutManager = LinearLayoutManager(context)
        productRecyclerView.layoutManager = mLayoutManager
        productRecyclerView.adapter = buyRentProductListAdapter
        val linearLayout = linearLayoutNoAlign(
            context, productRecyclerView,
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        childLowerLinearLayout.addView(linearLayout)
    }

    private fun createUpperLayout() {
        val linearLayout = linearLayoutNoAlign(
            context, titleText,
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0,
            10, 10, 10, 10)
        childUpperLinearLayout.addView(linearLayout)
        tickImage.setImageResource(R.drawable.green_tick)

        val linearLayout2 = linearLayoutNoAlign(
            context, tickImage,
            15, 15,
            0, 0, 0, 0,
            10, 0, 15, 0)
        childUpperLinearLayout.addView(linearLayout2)
        // The tick starts hidden, and none of the code here shows it.
        tickImage.visibility = View.GONE
    }

    fun setEstData(currentItem: Est, assetType: String) {
        checkAssetType(assetType)
        // A type other than the three listed leaves the title text unchanged.
        when(currentItem.type) {
            "season_bundle" -> titleText.setResource("Season", R.color.appColor, R.font.open_sans_regular)
            "episodic_bundle" -> titleText.setResource("Series", R.color.appColor, R.font.open_sans_regular)
            "single" -> titleText.setResource("Episode", R.color.appColor, R.font.open_sans_regular)
        }
        // A missing season is passed to the adapter as 0.
        val seasonNumber = currentItem.season ?: 0
        // The cast throws ClassCastException unless products is an ArrayList. The !! operators
        // throw NullPointerException when type or description is null, so callers must supply all
        // three.
        buyRentProductListAdapter.updateList(
            currentItem.products as ArrayList<Product>,
            seasonNumber,
            currentItem.type!!,
            currentItem.description!!,
        )
    }

    /**
     * Follows the same steps as setEstData, applied to an Ivod item.
     */
    fun setIvodData(currentItem: Ivod, assetType: String) {
        checkAssetType(assetType)
        when(currentItem.type) {
            "season_bundle" -> titleText.setResource("Season", R.color.appColor, R.font.open_sans_regular)
            "episodic_bundle" -> titleText.setResource("Series", R.color.appColor, R.font.open_sans_regular)
            "single" -> titleText.setResource("Episode", R.color.appColor, R.font.open_sans_regular)
        }
        val seasonNumber = currentItem.season ?: 0
        buyRentProductListAdapter.updateList(
            currentItem.products as ArrayList<Product>,
            seasonNumber,
            currentItem.type!!,
            currentItem.description!!
        )
    }

}
