/*
 * Builds a 250dp-wide tappable tile on a drop-down background, with an icon on the left and a
 * single line of bold text to its right. It uses LinearLayout layout parameters, which a
 * LinearLayout parent reads. init adds both child views empty, and the two setters fill them
 * later. setDropDownImageDrawable must run before setTextInput, because it assigns the image
 * view's id and the text is anchored RIGHT_OF that id.
 */
package com.daldatro.dovechannel.component.GenreDropDownComponent

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.dpToPx

class CustomGenreDropDownComponent(
    context: Context,
    layoutHeight: Int,
) : RelativeLayout(context) {
    /**
     * Invoked on every tap of the tile. It stays null until setOnLayerClickListener supplies a
     * listener, and until then taps do nothing.
     */
    private var onClickListener: (() -> Unit?)? = null
    private var imageView = ImageView(context)
    private var txtView = TextView(context)

    init {
        layoutParams = LinearLayout.LayoutParams(
            context.dpToPx(250),
            context.dpToPx(layoutHeight)
        )
        background = ContextCompat.getDrawable(context, R.drawable.genres_back)
        setOnClickListener {
            onClickListener?.invoke()
        }
        addView(imageView)
        addView(txtView)
    }

    fun setOnLayerClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    fun setDropDownImageDrawable(_Image: Int, _DP_Width: Int, _DP_Height: Int) {
        val width_IMG = context.dpToPx(_DP_Width)
        val height_IMG = context.dpToPx(_DP_Height)

        val imageLayoutParams = LayoutParams(width_IMG, height_IMG)
        // These margins are raw pixels, unlike the width and height above, which are converted
        // from dp.
        imageLayoutParams.setMargins(20, 5, 5, 5)
        imageView.setImageResource(_Image)
        imageView.layoutParams = imageLayoutParams
        imageView.id = generateViewId();
    }

    fun setTextInput(txtColor: Int, txtString: String) {
        val textLayoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // This depends on imageView.id being set by setDropDownImageDrawable. If called earlier,
        // the id is still View.NO_ID and no sibling is matched.
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.id)
        textLayoutParams.addRule(ALIGN_PARENT_RIGHT)
        // The margins mix units: 15 and 5 are raw pixels, while the right margin is a dp-converted
        // 10.
        textLayoutParams.setMargins(15, 0, context.dpToPx(10), 5)
        txtView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        txtView.textSize = 18f

        val txtFont = ResourcesCompat.getFont(context, R.font.open_sans_bold)
        txtView.typeface = txtFont
        txtView.setTextColor(txtColor)
        txtView.text = txtString
        // Combined with END ellipsizing, text too long for the space right of the icon stays on
        // one line and ends in an ellipsis.
        txtView.setSingleLine(true)
        txtView.setMaxLines(1)
        txtView.ellipsize = TextUtils.TruncateAt.END
        txtView.gravity = Gravity.CENTER_VERTICAL
        txtView.layoutParams = textLayoutParams
    }
}
