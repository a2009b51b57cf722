/*
 * Shows a "Buy" header at 22f in the app color, with a list of Est items below it. The click
 * handler passed in goes straight down to BuyListLayout. setBuyLayoutData forwards each new list
 * and asset type to that layout, so this class keeps no data of its own.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.BuyRentProductListAdapter
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.model.Est
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

@SuppressLint("ViewConstructor")
class BuyLayout(
    context: Context,
    val productClick : BuyRentProductListAdapter.ProductClick
) : LinearLayout(context) {

    private lateinit var buyHeaderText : CustomLargeTextView
    private lateinit var buyListLayout: BuyListLayout

    init {
        buyHeaderText = CustomLargeTextView(context)
        // The same productClick is passed down, so taps in the list reach whatever the caller
        // passed to this constructor.
        buyListLayout = BuyListLayout(context, productClick = productClick)

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        buyHeaderText.setTextSize(22f)
        buyHeaderText.setResource("Buy", R.color.appColor, R.font.open_sans_semibold)
        addView(linearLayoutNoAlign(context, buyHeaderText, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 10, 0, 10, 0))
        // The list matches the parent width, while the header only wraps its text.
        addView(linearLayoutNoAlign(context, buyListLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 15, 10))
    }

    /**
     * Each call hands the new list to the same list layout; nothing here is rebuilt.
     */
    fun setBuyLayoutData(estData : ArrayList<Est>, assetType: String) {
        buyListLayout.setData(estData, assetType)
    }
}
