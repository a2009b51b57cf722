/*
 * A header row with a back button that is vertically centred at the left edge and a genre
 * drop-down at the right edge. The drop-down is 250dp wide and as tall as mHeight. The init block
 * sets the header's margins, then adds the back button and then the drop-down. backBtnClick and
 * setOnClickListener only hand their lambdas on to those two children.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.utils.dpToPx

class GenreHeaderLayoutComponent(context: Context, mHeight: Int) : RelativeLayout(context) {

    /**
     * Public, so callers can reach the drop-down after construction.
     */
    var customDropDownComponent  = CustomGenreDropDownComponent2(context,mHeight)
    private  val customBackButton = CustomBackButton(context)

    init{
        // Header layout params with margins
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                dpToPx(context, 15), // Convert margin values to pixels
                dpToPx(context, 15),
                dpToPx(context, 15),
                dpToPx(context, 0)  // Bottom margin as zero
            )
        }

        // Full width with 15dp left, top and right margins and a zero bottom margin.
        setLayoutParams(layoutParams) // Set the updated layout params

        customBackButtonDesign()
        setCustomDropDownBoxDesign(mHeight)
    }

    fun backBtnClick(listener: () -> Unit){
        customBackButton.setOnClickListener(listener)
    }

    fun setOnClickListener(listener: () -> Unit){
        // This routes the lambda to the drop-down's layer click, not to the header view.
        customDropDownComponent.setOnLayerClickListener(listener)
    }


    private fun customBackButtonDesign(){
        val customBackBtnParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        customBackBtnParams.addRule(ALIGN_PARENT_LEFT)
        // Centring keeps the back button level with the drop-down, whose height is set by mHeight.
        customBackBtnParams.addRule(CENTER_VERTICAL)
        customBackButton.layoutParams = customBackBtnParams
        customBackButton.id = View.generateViewId()
        addView(customBackButton)
    }


    private fun setCustomDropDownBoxDesign(mHeight: Int){

        // DropDown width
        val widthSize = dpToPx(context,250)

        // DropDown Layout Params
        val customDropDownComponentParam = LayoutParams(
            widthSize,
            mHeight
        )
        customDropDownComponentParam.addRule(ALIGN_PARENT_RIGHT)
        // Only the 30dp left margin is converted to pixels; the top value 10 and right value 15
        // are used as raw pixels.
        customDropDownComponentParam.setMargins(dpToPx(context,30),10,15,0)

        customDropDownComponent.layoutParams = customDropDownComponentParam
        customDropDownComponent.id = View.generateViewId()
        addView(customDropDownComponent)

    }

}
