/*
 * Lays out one line of a payment confirmation: a price pinned to the right edge and a title placed
 * to its left, both filled through setConfirmPayData.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.utils.relativeLayoutLeftOfCenterVerticalAlign
import com.daldatro.dovechannel.utils.relativeLayoutParentRightAlign

class ConfirmPayComponent(context: Context) : RelativeLayout(context) {

    private val productPrice = CustomMidTextView(context)
    private val productMessage = CustomMidTextView(context)

    init {

        layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(0, 0, 0, 0)
        }

        // The price needs its generated id before the title is added, because the title is
        // positioned relative to productPrice.id; without this step the title would be placed
        // against View.NO_ID.
        productPrice.id = generateViewId()
        addView(
            relativeLayoutParentRightAlign(
                context, productPrice,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0
            )
        )

        addView(
            relativeLayoutLeftOfCenterVerticalAlign(
                context, productPrice.id, productMessage,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 30, 0, 0
            )
        )
    }

    fun setConfirmPayData(titleText: String, priceText: String) {

        // The title uses dark medium type, while the price uses the app accent color.
        productMessage.setResource(titleText, AppResources.color.appBlack, AppResources.font.open_sans_medium)
        // The price is shown exactly as passed, with no currency sign added.
        productPrice.setResource(priceText, AppResources.color.appColor)
    }
}
