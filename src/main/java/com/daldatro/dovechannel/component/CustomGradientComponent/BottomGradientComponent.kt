/*
 * Creates an empty RelativeLayout whose only role is to show the bottom gradient background. Both
 * of its sizes go through calculatedLayoutParamsValue with the context before becoming its layout
 * params, so callers pass raw values and that helper sets the final size.
 */
package com.daldatro.dovechannel.component.CustomGradientComponent

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import com.daldatro.dovechannel.utils.bottomGradientBG
import com.daldatro.dovechannel.utils.calculatedLayoutParamsValue

@SuppressLint("ViewConstructor")
class BottomGradientComponent(context: Context, layoutWidth: Int, layoutHeight: Int) :
    RelativeLayout(context) {

    init {
        super.setLayoutParams(
            LayoutParams(
                calculatedLayoutParamsValue(
                    layoutWidth, context
                ), calculatedLayoutParamsValue(layoutHeight, context)
            )
        )
        super.setBackground(bottomGradientBG(context))
    }
}
