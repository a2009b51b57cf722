/*
 * Builds a clickable list row as a RelativeLayout with an image pinned to the right, a single-line
 * bold label on the left and a thin divider under the label. The constructor creates and adds all
 * three children, but they get no size, position or content until setRightImageDrawable and
 * setTextInput are called. Row clicks go through a stored lambda set by setOnLayerClickListener.
 */
package com.daldatro.dovechannel.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap

@SuppressLint("ViewConstructor")

class CustomItemComponent(context: Context, layoutHeight: Int) :
    RelativeLayout(context) {

    private var imageView: ImageView = ImageView(context)
    private var txtView: TextView = TextView(context)
    private var viewLine: View = View(context)
    private var onClickListener: (() -> Unit)? = null
    init {
        val isTab = checkTablet(context)
        // These are LinearLayout params, sized for a LinearLayout parent: full width, 70dp tall on
        // tablets and 60dp otherwise, with 5dp side margins.
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(context,if(isTab) 70 else 60)
        )
        layoutParam.setMargins(dpToPx(context,5), dpToPx(context,0), dpToPx(context,5), dpToPx(
            context,0))
        layoutParams = layoutParam
        // The lambda is read at click time, so a listener set after construction still fires; with
        // none set a click does nothing.
        setOnClickListener {
            onClickListener?.invoke()
        }
        addView(imageView)
        addView(txtView)
        addView(viewLine)
    }

    fun setOnLayerClickListener(listener: () -> Unit){
        onClickListener = listener
    }
    fun setRightImageDrawable(drawable:Int, widthParam:Int, heightParam:Int){

        val imageWith = dpToPx(context,widthParam)
        val imageheight = dpToPx(context,heightParam)

        val param = RelativeLayout.LayoutParams(imageWith,imageheight)
        // These margins are raw pixels, unlike the dp-converted size above.
        param.setMargins(20,5,5,5)
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        param.addRule(RelativeLayout.CENTER_VERTICAL)

        imageView.setImageResource(drawable)
        imageView.layoutParams = param
        imageView.id = View.generateViewId()
    }

    fun setTextInput(txtColor: Int, txtString: String) {

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(20,0,10,10)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        params.addRule(RelativeLayout.CENTER_VERTICAL)

        // The id must exist before the divider's BELOW rule further down refers to it, otherwise
        // the divider has no anchor.
        txtView.id = View.generateViewId()
        txtView.textSize = 18f
        txtView.typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)
        txtView.setTextColor(txtColor)
        txtView.text = txtString
        txtView.isSingleLine = true
        txtView.maxLines = 1
        txtView.layoutParams = params

        val paramsDiv = relativeLayoutMatchWrap()
        paramsDiv.addRule(RelativeLayout.BELOW, txtView.id)
        paramsDiv.setMargins(0, dpToPx(context, 10), 0, 0)
        // The divider is one pixel tall, not one dp.
        paramsDiv.height = 1

        viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.appBlack))
        viewLine.layoutParams = paramsDiv
        viewLine.id = View.generateViewId()
    }
}
