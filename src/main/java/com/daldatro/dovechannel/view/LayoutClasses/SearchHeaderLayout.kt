/*
 * Builds the header in init in a fixed order: its own margins, then the back button, then the
 * search box anchored to the button's generated id. backBtnClick and textChangeListener attach the
 * caller's handlers afterwards. Each text change passes through invokeTextChange to the listener
 * unchanged.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.SearchComponent.CustomSearchBoxComponent
import com.daldatro.dovechannel.utils.dpToPx

/**
 * Search page header: a back button on the left and the search box filling the rest of the row.
 * mHeight is the box height in pixels; the caller styles the box through customSearchBoxComponent.
 */
@SuppressLint("ViewConstructor")
class SearchHeaderLayout(context: Context, mHeight: Int) : RelativeLayout(context) {

    var customSearchBoxComponent = CustomSearchBoxComponent(context, mHeight)
    private val customBackButton = CustomBackButton(context)

    init {
        // Header layout params with margins
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                dpToPx(context, 15),
                dpToPx(context, 15),
                dpToPx(context, 15),
                dpToPx(context, 0)
            )
        }

        setLayoutParams(layoutParams)

        // The order matters here. The back button must get its generated id before the search
        // box's RIGHT_OF rule reads that id.
        customBackButtonDesign()
        setCustomSearchBoxDesign(mHeight)
    }

    fun backBtnClick(listener: () -> Unit) {
        // A view keeps only one click listener, so a later call replaces the earlier handler.
        customBackButton.setOnClickListener(listener)
    }

    /**
     * Every text change the search box reports is handed to listener as a String.
     */
    fun textChangeListener(listener: (String) -> Unit) {
        customSearchBoxComponent.setAddTextChangedListener { text ->
            invokeTextChange(listener, text)
        }
    }

    private fun invokeTextChange(listener: (String) -> Unit, text: String) {
        listener.invoke(text)
    }

    private fun customBackButtonDesign() {
        val customBackBtnParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The button is pinned to the left edge, which is the edge the search box's RIGHT_OF rule
        // measures from.
        customBackBtnParams.addRule(ALIGN_PARENT_LEFT)
        // Vertical centring keeps the back button level with the taller search box.
        customBackBtnParams.addRule(CENTER_VERTICAL)
        customBackButton.layoutParams = customBackBtnParams
        // generateViewId gives an id that no other generated view shares, so RIGHT_OF resolves to
        // this button.
        customBackButton.id = View.generateViewId()
        addView(customBackButton)
    }

    private fun setCustomSearchBoxDesign(mHeight: Int) {
        // The box's own params (LinearLayout, dp height) are replaced: here mHeight is already in
        // pixels and the box sits right of the back button.
        val customSearchBoxParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            mHeight
        )
        // Anchored right of the button with MATCH_PARENT width, the box stretches from the button
        // to the right edge.
        customSearchBoxParams.addRule(RIGHT_OF, customBackButton.id)
        customSearchBoxParams.addRule(CENTER_VERTICAL)
        customSearchBoxParams.leftMargin = dpToPx(context, 10)

        customSearchBoxComponent.layoutParams = customSearchBoxParams
        customSearchBoxComponent.id = View.generateViewId()
        addView(customSearchBoxComponent)
    }

}
