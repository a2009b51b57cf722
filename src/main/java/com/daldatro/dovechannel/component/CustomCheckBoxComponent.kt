/*
 * Draws a checkbox as two stacked images, showing either the active or the inactive one, and
 * starts unchecked. Clicks only report the current state to the listener. The state changes only
 * when checkedBox or unCheckedBox is called, and each of these swaps which image is visible and
 * returns the new value.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import callbacks.ResultCallback

class CustomCheckBoxComponent(context: Context) : RelativeLayout(context) {

    private val checkBox = ImageView(context)
    private val uncheckBox = ImageView(context)
    private var onClickListener: ResultCallback? = null
    private var isChecked = false

    init {

        layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        setOnClickListener {
            // The listener gets the state before any change, so a caller that wants a toggle must
            // switch it itself; for example, on receiving false it calls checkedBox.
            onClickListener?.invoke(isChecked)
        }

        checkBox.setImageResource(AppResources.drawable.check_active)
        addView(
            relativeLayoutNoAlign(
                context, checkBox, 25, 25
            )
        )

        //not visible at 1st
        checkBox.visibility = GONE

        uncheckBox.setImageResource(AppResources.drawable.check_inactive)
        addView(
            relativeLayoutNoAlign(
                context, uncheckBox, 25, 25
            )
        )

    }

    fun checkedBox(): Boolean {
        uncheckBox.visibility = GONE
        checkBox.visibility = VISIBLE
        isChecked = true
        return isChecked
    }

    fun unCheckedBox(): Boolean {
        checkBox.visibility = GONE
        uncheckBox.visibility = VISIBLE
        isChecked = false
        return isChecked
    }

    fun onCheckBoxClick(listener: ResultCallback) {
        onClickListener = listener
    }
}
