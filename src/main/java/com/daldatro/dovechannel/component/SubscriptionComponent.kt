/*
 * Builds a selectable subscription-plan card. An outer RelativeLayout wraps an inner clickable
 * RelativeLayout that stacks a "MOST POPULAR" badge, plan title, trial line, price, savings line
 * and description top to bottom through BELOW rules. Each layout helper anchors its view to the id
 * that the preceding helper generated, so the helper order in init must follow the vertical order.
 * Otherwise a rule would point at a view with no id yet. Callers fill the texts with setData and
 * switch the look with selectedParentView or unselectedParentView. They register a tap callback
 * with parentViewOnClickListener.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap

class SubscriptionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the single tap callback; it stays null until parentViewOnClickListener is called, and
     * taps before then do nothing.
     */
    private var onClickListener: (() -> Unit)? = null
    private var parentLayout: RelativeLayout
    private var popularLayout: RelativeLayout
    private var popularText: CustomSmallTextView
    private var planTitle: CustomMidTextView
    private var freeTrial: CustomXSmallTextView
    private var subscriptionPrice: CustomLargeTextView
    private var saveText: CustomSmallTextView
    private var descriptionText: CustomSmallTextView

    init {
        parentLayout = RelativeLayout(context)
        popularLayout = RelativeLayout(context)
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        popularLayout.layoutParams = relativeLayoutWrapWrap()
        // The id must exist before setTitleLayout adds a BELOW rule that references it.
        popularLayout.id = View.generateViewId()
        popularLayout.background = context.getDrawable(R.drawable.most_popular_background)
        parentLayout.addView(popularLayout)
        popularText = CustomSmallTextView(context)
        planTitle = CustomMidTextView(context)
        freeTrial = CustomXSmallTextView(context)
        subscriptionPrice = CustomLargeTextView(context)
        saveText = CustomSmallTextView(context)
        descriptionText = CustomSmallTextView(context)
        // Each helper gives its own view an id and the next helper anchors to it: badge, title,
        // trial, price, savings, description.
        setPopularLayout()
        setTitleLayout()
        setFreeTrialLayout()
        subscriptionPriceLayout()
        savePriceLayout()
        descriptionTextLayout()

        // The stored callback is read at tap time, so a listener registered after construction
        // still fires; the safe call makes a missing listener a no-op.
        parentLayout.setOnClickListener {
            onClickListener?.invoke()
        }

        addView(parentLayout)
    }

    /**
     * Replaces any earlier callback, so only the most recent registration is invoked.
     */
    fun parentViewOnClickListener(listener: () -> Unit) {
        this.onClickListener = listener
    }

    private fun descriptionTextLayout() {
        val layoutParams = relativeLayoutMatchWrap()
        // While saveText is GONE, RelativeLayout follows saveText's own BELOW rule, so the
        // description sits directly under the price.
        layoutParams.addRule(RelativeLayout.BELOW, saveText.id)
        layoutParams.setMargins(
            context.dpToPx(0),
            context.dpToPx(10),
            context.dpToPx(0),
            context.dpToPx(15)
        )
        descriptionText.layoutParams = layoutParams
        // The description is the last view in the chain, so it needs no generated id.
        descriptionText.gravity = Gravity.CENTER
        descriptionText.typeface =
            ResourcesCompat.getFont(descriptionText.context, AppStyle.openSansRegular)
        parentLayout.addView(descriptionText)
    }

    private fun savePriceLayout() {
        val layoutParams = relativeLayoutMatchWrap()
        layoutParams.addRule(RelativeLayout.BELOW, subscriptionPrice.id)
        saveText.id = View.generateViewId()
        saveText.layoutParams = layoutParams
        saveText.gravity = Gravity.CENTER
        saveText.typeface =
            ResourcesCompat.getFont(saveText.context, AppStyle.openSansRegular)
        // Stays hidden until setData receives a non-null, non-empty save string.
        saveText.visibility = GONE
        parentLayout.addView(saveText)

    }

    private fun setFreeTrialLayout() {
        val layoutParams = relativeLayoutMatchWrap()
        layoutParams.addRule(RelativeLayout.BELOW, planTitle.id)
        layoutParams.setMargins(
            context.dpToPx(0),
            context.dpToPx(20),
            context.dpToPx(0),
            context.dpToPx(0)
        )
        freeTrial.id = View.generateViewId()
        freeTrial.layoutParams = layoutParams
        freeTrial.gravity = Gravity.CENTER
        freeTrial.typeface =
            ResourcesCompat.getFont(freeTrial.context, AppStyle.openSansRegular)
        parentLayout.addView(freeTrial)
    }

    private fun setPopularLayout() {
        val layoutParams = relativeLayoutWrapWrap()
        layoutParams.setMargins(
            context.dpToPx(10),
            context.dpToPx(2),
            context.dpToPx(10),
            context.dpToPx(2)
        )
        // The badge text and its black colour are fixed here; the selection methods never recolour
        // it, and setData only toggles its container.
        popularText.text = "MOST POPULAR"
        popularText.setTextColor(popularText.context.getColor(R.color.black))
        popularText.layoutParams = layoutParams
        popularText.gravity = Gravity.CENTER
        popularText.typeface =
            ResourcesCompat.getFont(popularText.context, AppStyle.openSansRegular)
        popularLayout.addView(popularText)
    }

    private fun setTitleLayout() {
        val layoutParams = relativeLayoutMatchWrap()
        // popularLayout is anchored even when GONE, in which case RelativeLayout places the title
        // at the top of the inner layout.
        layoutParams.addRule(RelativeLayout.BELOW, popularLayout.id)
        layoutParams.setMargins(
            context.dpToPx(0),
            context.dpToPx(10),
            context.dpToPx(0),
            context.dpToPx(0)
        )
        planTitle.id = View.generateViewId()
        planTitle.layoutParams = layoutParams
        planTitle.gravity = Gravity.CENTER
        planTitle.typeface =
            ResourcesCompat.getFont(planTitle.context, AppStyle.openSansBold)
        parentLayout.addView(planTitle)
    }

    private fun subscriptionPriceLayout() {
        val layoutParams = relativeLayoutMatchWrap()
        layoutParams.addRule(RelativeLayout.BELOW, freeTrial.id)
        subscriptionPrice.id = View.generateViewId()
        subscriptionPrice.layoutParams = layoutParams
        subscriptionPrice.gravity = Gravity.CENTER
        subscriptionPrice.typeface =
            ResourcesCompat.getFont(subscriptionPrice.context, AppStyle.openSansBold)
        parentLayout.addView(subscriptionPrice)
    }

    /**
     * Swaps the card background and turns the five data text views black; the badge text keeps its
     * fixed black.
     */
    fun selectedParentView() {
        parentLayout.background =
            ContextCompat.getDrawable(context, R.drawable.subscription_box_selected)
        planTitle.setTextColor(context.getColor(R.color.black))
        freeTrial.setTextColor(context.getColor(R.color.black))
        subscriptionPrice.setTextColor(context.getColor(R.color.black))
        saveText.setTextColor(context.getColor(R.color.black))
        descriptionText.setTextColor(context.getColor(R.color.black))
    }

    /**
     * Mirrors the selected state with the unselected background and appColor on the same five text
     * views.
     */
    fun unselectedParentView() {
        parentLayout.background =
            ContextCompat.getDrawable(context, R.drawable.subscription_box_unselected)
        planTitle.setTextColor(context.getColor(R.color.appColor))
        freeTrial.setTextColor(context.getColor(R.color.appColor))
        subscriptionPrice.setTextColor(context.getColor(R.color.appColor))
        saveText.setTextColor(context.getColor(R.color.appColor))
        descriptionText.setTextColor(context.getColor(R.color.appColor))
    }

    fun setData(
        isPopular: Boolean?,
        title: String?,
        trial: String?,
        price: String?,
        save: String?,
        description: String?
    ) {
        // A null isPopular is treated like false, which hides the badge.
        if (isPopular == true) {
            popularLayout.visibility = VISIBLE
        } else {
            popularLayout.visibility = GONE
        }
        // Null values for title, trial, price or description leave those TextViews empty rather
        // than failing.
        planTitle.text = title
        freeTrial.text = trial
        subscriptionPrice.text = price
        // Only a non-null, non-empty save string sets the savings text and reveals the line.
        if (save != null && save != "") {
            saveText.text = save
            saveText.visibility = VISIBLE
        }
        descriptionText.text = description
    }
}
