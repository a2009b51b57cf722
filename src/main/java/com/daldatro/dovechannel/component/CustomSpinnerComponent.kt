/*
 * A spinner-like control: a 150x60dp box aligned left in a RelativeLayout parent, with the
 * genres_back background, a vertically centred label on the left and a drop-down arrow on the
 * right. The whole box is clickable and runs the lambda given to spinnerOnClick, and setResource
 * only changes the label text.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalParentRightAlign

class CustomSpinnerComponent(context: Context):RelativeLayout(context) {
    private var seasonTextView = CustomSmallTextView(context)
    private var arrowImageView = ImageView(context)
    private var arrowClickListener: (() -> Unit)? = null
    init {
        val params = LayoutParams(
            dpToPx(context, 150),
            dpToPx(context, 60),
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams = params
        background = ContextCompat.getDrawable(context, R.drawable.genres_back)
        // The lambda is read at click time, so it can be set after construction; with none set,
        // taps do nothing.
        setOnClickListener {
            arrowClickListener?.invoke()
        }
        seasonTextView.setTextColor(resources.getColor(R.color.appBlack))
        seasonTextView.textAlignment = TEXT_ALIGNMENT_TEXT_END
        addView(relativeLayoutCenterVerticalAlign(context, seasonTextView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 15, 0, 0))
        arrowImageView.setImageResource(R.drawable.drop_down)
        // The arrow's 60x60 size is passed straight to the helper, not through dpToPx like the box
        // size.
        addView(relativeLayoutCenterVerticalParentRightAlign(context, arrowImageView,60,60, 0, 0, 0, 0, 0, 0, 0, 0))
    }
    public fun spinnerOnClick(listener: () -> Unit){
        this.arrowClickListener = listener
    }

    public fun setResource(seasonName:String){
        seasonTextView.text = seasonName
    }
}
