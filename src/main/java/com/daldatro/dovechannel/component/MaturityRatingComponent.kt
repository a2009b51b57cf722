/*
 * Builds the row once in init and rebinds it through setResource, which takes both the label
 * colour and the check icon from rating.selected alone. A tap only calls the listener given to
 * ratingClickListener, and the row never changes its own selection. The caller must rebind with an
 * updated model to move the check mark.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.model.ProfileRatingModel
import com.daldatro.dovechannel.utils.dpToPx

/**
 * One row of the maturity rating list: the rating label on the left (app colour when selected)
 * and a check mark on the right.
 */
class MaturityRatingComponent(context: Context) : RelativeLayout(context) {

    private val ratingLabel = CustomMidTextView(context)
    private val checkImageView = ImageView(context)
    private var onClickListener: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val labelParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        labelParams.addRule(ALIGN_PARENT_LEFT)
        labelParams.addRule(CENTER_VERTICAL)
        labelParams.setMargins(context.dpToPx(15), context.dpToPx(10), 0, context.dpToPx(10))
        ratingLabel.layoutParams = labelParams
        addView(ratingLabel)

        // The check icon is 24 dp square and pinned to the right with a 15 dp margin, matching the
        // label's 15 dp left margin.
        val checkParams = LayoutParams(context.dpToPx(24), context.dpToPx(24))
        checkParams.addRule(ALIGN_PARENT_RIGHT)
        checkParams.addRule(CENTER_VERTICAL)
        checkParams.setMargins(0, 0, context.dpToPx(15), 0)
        checkImageView.layoutParams = checkParams
        addView(checkImageView)

        // The whole row takes the tap; with no listener set a tap does nothing.
        setOnClickListener { onClickListener?.invoke() }
    }

    fun setResource(rating: ProfileRatingModel) {
        // A null label shows as empty text. Selected rows get appColor and the check drawable;
        // other rows get white and the uncheck drawable.
        ratingLabel.setResource(rating.label ?: "", if (rating.selected) R.color.appColor else R.color.white)
        checkImageView.setImageResource(if (rating.selected) R.drawable.check else R.drawable.uncheck)
    }

    /**
     * Replaces any earlier listener.
     */
    fun ratingClickListener(listener: () -> Unit) {
        onClickListener = listener
    }
}
