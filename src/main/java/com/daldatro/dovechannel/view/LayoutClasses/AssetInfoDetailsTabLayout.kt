/*
 * Shows only the labelled director and starring rows, with no buttons or description, stacked
 * vertically in that order. Init builds both rows through assetTextLayout and keeps their value
 * views as fields. Later, setResource writes the names into those views or hides a row whose name
 * is empty.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.linearLayoutHorizontalAlign
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

@SuppressLint("ViewConstructor")
class AssetInfoDetailsTabLayout(context: Context) : LinearLayout(context) {


    // Text views for director name and starring names
    private lateinit var directorNameTextView: CustomSmallTextView

    private lateinit var starringTextView: CustomSmallTextView

    /**
     * Init replaces both with the rows that assetTextLayout returns, so setResource hides the rows
     * that are on screen rather than these first empty layouts.
     */
    private lateinit var directedLinearLayout: LinearLayout
    private lateinit var starringLinearLayout: LinearLayout

    init {
        directorNameTextView = CustomSmallTextView(context)
        starringTextView = CustomSmallTextView(context)

        directedLinearLayout = LinearLayout(context)
        starringLinearLayout = LinearLayout(context)

        // Main layout settings
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        // The rows are added in this order, so the director row sits above the starring row.
        createDirectedLinearLayout()
        createStarringLinearLayout()

    }

    /**
     * Builds a row with a label made here at 13f, followed by the given value view with the 5 and
     * 10 arguments; the label is not kept, so only the value can be changed later.
     */
    private fun assetTextLayout(text: String, commonSecondTextView: CustomSmallTextView): LinearLayout {
        val linearLayout = LinearLayout(context)

        val directorLL =
            linearLayoutHorizontalAlign(context, linearLayout, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 10, 0)

        val commonFirstTextView = CustomSmallTextView(context)
        commonFirstTextView.setResource(text, R.color.appBlack, R.font.open_sans_regular, 13f)
        directorLL.addView(linearLayoutNoAlign(context, commonFirstTextView, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))

        directorLL.addView(linearLayoutNoAlign(context, commonSecondTextView, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 5, 10, 0, 0))


        return directorLL

    }


    private fun createDirectedLinearLayout() {
        val text = resources.getString(R.string.directed_by_text)
        directedLinearLayout = assetTextLayout(text, directorNameTextView)
        directedLinearLayout.id = View.generateViewId()

        addView(linearLayoutNoAlign(context, directedLinearLayout, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0))


    }

    private fun createStarringLinearLayout() {
        val text = resources.getString(R.string.starring_text)
        starringLinearLayout = assetTextLayout(text, starringTextView)

        addView(linearLayoutNoAlign(context, starringLinearLayout, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0))


    }

    /**
     * An empty name sets its row GONE, and a non-empty name only sets the text. No branch makes a
     * row visible again, so a row hidden by one call stays hidden even if a later call passes a
     * name; an empty name also leaves any earlier text in place.
     */
    fun setResource(directorName: String, starringName: String) {

        if (directorName.isNotEmpty()) {
            directorNameTextView.setResource(directorName, R.color.appBlack, R.font.open_sans_regular, 15f)
        } else {
            directedLinearLayout.visibility = GONE
        }

        if (starringName.isNotEmpty()) {
            starringTextView.setResource(starringName, R.color.appBlack, R.font.open_sans_regular, 15f)
        } else {
            starringLinearLayout.visibility = GONE
        }


    }

}
