/*
 * Builds a shelf card: a black RelativeLayout with an image area on top, where a gradient overlays
 * the bottom of the image. A title, a description and an action button list follow, stacked by
 * BELOW rules chained through generated ids. Setters fill each part after construction, and button
 * taps go to the actionButtonClick passed in.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.component.CustomGradientComponent.BottomGradientComponent
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.view.LayoutClasses.CustomShelfButtonListLayout

class CustomShelfComponent(context: Context, var actionButtonClick: CustomShelfButtonAdapter.ActionButtonClick, var heightParam:Int = 426, widthParam:Int = -1):RelativeLayout(context)  {

    private var customShelfDescription = CustomSmallTextView(context)
    private var customShelfTitle = CustomLargeTextView(context)
    private var imageLayout:RelativeLayout = RelativeLayout(context)
    private var actionButtonLayout: LinearLayout = LinearLayout(context)
    private var customShelfImage: ImageView = ImageView(context)
    private var actionButtonListLayout = CustomShelfButtonListLayout(context, actionButtonClick)
    private var listener: (() -> Unit)? = null
    private var bottomGradientComponent:BottomGradientComponent = BottomGradientComponent(context, RelativeLayout.LayoutParams.MATCH_PARENT, 100)

    init {

        val screenResolution = getScreenResolution(context)
        // The !! throws if the map has no "width" entry.
        val screenWidth = screenResolution["width"]!!.toFloat()

        customShelfImage.scaleType = ImageView.ScaleType.FIT_XY
        this.setBackgroundColor(Color.BLACK)
        // Ids are generated before the relativeLayoutBelowAlign calls below use them as anchors;
        // generating one later would break the chain image → title → description → buttons.
        imageLayout.id = View.generateViewId()
        imageLayout.addView(relativeLayoutNoAlign(context, customShelfImage, RelativeLayout.LayoutParams.MATCH_PARENT, heightParam, 0, 0, 0, 0, 0, 0, 0, 0))
        actionButtonListLayout.id = View.generateViewId()
        // Aligning to the parent bottom places the gradient over the lower edge of the image, not
        // below it.
        imageLayout.addView(relativeLayoutAlignParentBottom(context, bottomGradientComponent, RelativeLayout.LayoutParams.MATCH_PARENT, 50, 0, 0, 0, 0, 0, 0, 0, 0))
        addView(imageLayout)
        customShelfDescription.id = View.generateViewId()
        customShelfTitle.id = View.generateViewId()
        addView(relativeLayoutBelowAlign(context,imageLayout.id,customShelfTitle, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 20, 0, 15))
        addView(relativeLayoutBelowAlign(context,customShelfTitle.id,customShelfDescription, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 20, 0, 15))
        addView(relativeLayoutBelowAlign(context,customShelfDescription.id,actionButtonListLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 20, 0, 20))
    }


    public fun setBtnOnClick(onlistener: () -> Unit){
        this.listener = onlistener
    }

    /**
     * An empty description leaves the view untouched. Otherwise setResource applies white, then
     * txtColor overrides it; Color.parseColor accepts forms like "#FFFFFF" and throws
     * IllegalArgumentException on an unparseable string.
     */
    public fun setActionDescription( textDescription:String = "", txtColor:String){
        if(textDescription.isNotEmpty()){
            customShelfDescription.setResource(textDescription, R.color.white, R.font.open_sans_regular)
            customShelfDescription.setTextColor(Color.parseColor(txtColor))
            customShelfDescription.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
        }
    }

    public fun setActionTitle( textTitle:String = "", txtColor:String){
        // Same rules as the description: empty text skips, and a bad colour string throws.
        if(textTitle.isNotEmpty()){
            customShelfTitle.setResource(textTitle, R.color.white, R.font.open_sans_bold)
            customShelfTitle.setTextColor(Color.parseColor(txtColor))
            customShelfTitle.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
        }
    }

    public fun setActionButtonData(actionButtonList: ArrayList<Btn>){
        actionButtonListLayout.setData(actionButtonList)
    }

    public fun setActionImageBackground(color:String){
        // An empty string or the literal text "null" leaves the background as it is; any other
        // value goes to Color.parseColor, so "#FF0000" paints it red and a malformed value throws.
        if(color?.isNotEmpty() == true && color != "null"){
            imageLayout.setBackgroundColor(Color.parseColor(color))
        }
    }

    public fun setActionImageResource(actionImage:String){
        customShelfImage?.let{
            // Glide loads asynchronously and shows no_thum_portrait until the image arrives or if
            // it fails.
            Glide.with(context)
                .load(Uri.parse(actionImage))
                .placeholder(R.drawable.no_thum_portrait)
                .into(it)
        }
    }
}
