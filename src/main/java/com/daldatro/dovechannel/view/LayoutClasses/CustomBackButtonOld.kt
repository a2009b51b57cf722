/*
 * Back button drawn as a square image, 57dp on tablets and 70dp otherwise, that forwards clicks on
 * the image to a Kotlin lambda.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx

class CustomBackButtonOld @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val imageView = ImageView(context)
    private var onClickListener: (() -> Unit)? = null

    init {
        val params = LayoutParams(
            dpToPx(context, if(checkTablet(context)) 57 else 70),
            dpToPx(context, if(!checkTablet(context)) 70 else 57)
        )
        imageView.layoutParams = params
        imageView.setImageResource(AppResources.drawable.back)
        // Because of the safe call, clicks made before any listener is set do nothing.
        imageView.setOnClickListener {
            onClickListener?.invoke()
        }
        this.addView(imageView)
    }

    /**
     * Overloads View.setOnClickListener with a lambda parameter; a later call replaces the earlier
     * listener.
     */
    fun setOnClickListener(listener: () -> Unit) {
        Log.d("backbutton", "setOnClickListener: ")
        onClickListener = listener
    }
}
