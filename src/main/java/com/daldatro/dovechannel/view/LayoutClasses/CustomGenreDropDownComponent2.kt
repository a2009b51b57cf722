/*
 * Drop-down style box: a 250dp wide background with a single-line label on the left and an image
 * on the right. Both children are added empty in init and configured later by setTextInput and
 * setDropDownImageDrawable. The image positions itself against the label's id, so setTextInput
 * should run first. A click anywhere on the box goes to the lambda given to
 * setOnLayerClickListener.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.dpToPx

class CustomGenreDropDownComponent2(context: Context, layoutHeight:Int) : RelativeLayout(context) {

    private val imageView = ImageView(context)
    private val txtView = TextView(context)
    private var onClickListener: (() -> Unit)? = null

    init {
        // The caller supplies the height in dp; the LinearLayout params mean a LinearLayout parent
        // is expected.
        val param = LinearLayout.LayoutParams(dpToPx(context,250),dpToPx(context,layoutHeight))
        layoutParams = param
        background = ContextCompat.getDrawable(context,AppResources.drawable.genres_back)
        this.setOnClickListener {
            onClickListener?.invoke()
        }
        this.addView(txtView)
        this.addView(imageView)
    }

    fun setOnLayerClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    fun setDropDownImageDrawable(imgDrawable: Int, widthParam: Int, heightParam: Int) {
        val params = LayoutParams(
            dpToPx(context,widthParam),
            dpToPx(context,heightParam)
        )
        // RIGHT_OF reads txtView.id, which is assigned only in setTextInput.
        params.addRule(RelativeLayout.RIGHT_OF,txtView.id)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // These margins are raw pixels, not dp.
        params.setMargins(15,5,5,5)
        imageView.setImageResource(imgDrawable)
        imageView.layoutParams = params
        imageView.id = View.generateViewId()
    }

    fun setTextInput(txtColor:Int,txtString:String){
        val params = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        // The left and bottom margins are raw pixels; the right margin is 10dp.
        params.setMargins(30,0,dpToPx(context,10),5)

        txtView.textAlignment = TEXT_ALIGNMENT_TEXT_START
        txtView.textSize = 18.0f
        val tfOpenSans: Typeface? = ResourcesCompat.getFont(context, AppResources.font.open_sans_bold)
        txtView.typeface = tfOpenSans
        txtView.setTextColor(txtColor)
        txtView.text = txtString
        // The label stays on one line and is cut with an ellipsis at the end.
        txtView.isSingleLine = true
        txtView.maxLines = 1
        txtView.ellipsize = TextUtils.TruncateAt.END
        txtView.gravity = Gravity.CENTER_VERTICAL
        txtView.layoutParams = params
        // The generated id lets the image's RIGHT_OF rule point at this view.
        txtView.id = View.generateViewId()
    }
}
