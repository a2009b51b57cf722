/*
 * A header row with a back button pinned to the left and a genre drop-down pinned to the right.
 * The drop-down is 250dp wide and takes its height from mHeight, the same value passed to its
 * constructor. The init block sets the header's own margins and then adds the two children. The
 * two public methods only forward click lambdas to those children.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.daldatro.dovechannel.component.GenreDropDownComponent.CustomGenreDropDownComponent
import com.daldatro.dovechannel.utils.dpToPx

@SuppressLint("ViewConstructor")
class GenreHeaderLayout(context: Context, mHeight: Int) : RelativeLayout(context) {

    /**
     * Public so callers can reach the drop-down directly after the header is built.
     */
    var customDropDownComponent  = CustomGenreDropDownComponent(context,mHeight)
    private  val customBackButton = CustomBackButtonOld(context)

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

        // Full width with 15dp left, top and right margins and no bottom margin.
        setLayoutParams(layoutParams) // Set the updated layout params

        customBackButtonDesign()
        setCustomDropDownBoxDesign(mHeight)
    }

    fun backBtnClick(listener: () -> Unit){
        customBackButton.setOnClickListener(listener)
    }

    /**
     * Despite its name, this attaches the lambda to the drop-down component, not to the header
     * view itself.
     */
    fun setOnClickListener(listener: () -> Unit){
        customDropDownComponent.setOnLayerClickListener(listener)
    }


    private fun customBackButtonDesign(){
        val customBackBtnParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        customBackBtnParams.addRule(ALIGN_PARENT_LEFT)
        customBackButton.layoutParams = customBackBtnParams
        // Each child gets a runtime-generated id before it is added.
        customBackButton.id = View.generateViewId()
        addView(customBackButton)
    }


    private fun setCustomDropDownBoxDesign(mHeight: Int){

        // DropDown width
        val widthSize = dpToPx(context,250)

        // DropDown Layout Params
        val customDropDownComponentParam = RelativeLayout.LayoutParams(
            widthSize,
            mHeight
        )
        customDropDownComponentParam.addRule(ALIGN_PARENT_RIGHT)
        // Only the left margin is converted from dp; the top margin (10) and the right margin (15)
        // are passed as raw pixels.
        customDropDownComponentParam.setMargins(dpToPx(context,30),10,15,0)

        customDropDownComponent.layoutParams = customDropDownComponentParam
        customDropDownComponent.id = View.generateViewId()
        addView(customDropDownComponent)

    }

}
