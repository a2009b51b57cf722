/*
 * Builds a tappable row for a purchase or rental option: a message on the left and, pinned to the
 * right, a horizontal strip holding a price and an arrow image. The views are created as fields,
 * arranged once in init, and filled later through setData. A tap anywhere on the row goes to
 * whichever listener productComponentListener stored last.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutCenterAlign
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalAlign
import com.daldatro.dovechannel.utils.relativeLayoutParentRightAlign
import callbacks.ClickAction

class BuyRentProductComponent(context: Context) : RelativeLayout(context) {

    private val productPrice = CustomSmallTextView(context)
    private val productMessage = CustomSmallTextView(context)
    private val arrowImage = ImageView(context)
    private val childLinearLayout = LinearLayout(context)

    private var onClickListener: ClickAction? = null

    init {

        // The field is read at tap time, so a listener set after construction still fires; until
        // one is set, taps do nothing.
        setOnClickListener {
            onClickListener?.invoke()
        }

        //MAIN PARENT
        layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // The row fills the parent's width, takes its content's height, and gets a bottom
            // margin of 10 passed through dpToPx, which leaves a gap below each row.
            setMargins(0, 0, 0, dpToPx(context, 10))
        }

        productMessage.id = generateViewId()
        addView(
            relativeLayoutCenterVerticalAlign(
                context, productMessage,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 10, 0, 0, 10
            )
        )

        //RIGHT LEFT PARENT
        childLinearLayout.orientation = LinearLayout.HORIZONTAL
        addView(
            relativeLayoutParentRightAlign(
                context, childLinearLayout,
                WRAP_CONTENT, MATCH_PARENT, 0, 0, 0, 0, 0, 0, 0, 0
            )
        )

        //RIGHT LEFT CHILD
        childLinearLayout.addView(
            linearLayoutCenterAlign(
                context, productPrice,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 5, 0, 0
            )
        )

        arrowImage.setImageResource(AppResources.drawable.rightarrow)
        childLinearLayout.addView(
            linearLayoutNoAlign(
                context, arrowImage,
                30, 30, 0, 0, 0, 0, 0, 0, 0, 0
            )
        )
    }

    fun productComponentListener(listener: ClickAction) {
        onClickListener = listener
    }

    fun setData(priceText: String, messageText: String) {
        // The doubled dollar sign is a literal dollar followed by the template, so a priceText of
        // "4.99" shows as "$4.99"; a text that already carries the sign would show it twice.
        productPrice.setResource("$$priceText", AppResources.color.appColor)
        productMessage.setResource(messageText)
    }
}
