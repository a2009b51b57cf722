/*
 * Builds a vertical details panel for one asset from an AssetDetailsModel, all during
 * construction. The title and description come first, one above the other. Below them sits a row
 * holding a thin grey divider and a column of label/value pairs: release year, genres, rating,
 * directors, cast and the edited-version note. Every pair goes through createItemLayout, which
 * drops it when either text is empty. The class has no public method to swap the model, so a
 * different asset needs a new DetailsLayout.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutHorizontalAlign
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.linearLayoutVerticalAlign

@SuppressLint("ViewConstructor")
class DetailsLayout(context: Context, private val assetModel: AssetDetailsModel) : LinearLayout(context) {
    private val assetTitle = CustomMidTextView(context)
    private val assetDescription = CustomSmallTextView(context)
    private val childLinearLayout = LinearLayout(context)
    private val verticalLinearLayout = LinearLayout(context)

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A bottom margin of dpToPx(context, 20) spaces this panel from the view below it.
        params.setMargins(0, 0, 0, dpToPx(context, 20))
        layoutParams = params
        orientation = VERTICAL

        assetTitle.setResource(assetModel.getTitle().toString(), R.color.appBlack, R.font.open_sans_bold)
        addView(linearLayoutNoAlign(context, assetTitle, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 15, 15))

        assetDescription.setResource(assetModel.getDescription().toString(), R.color.appBlack, R.font.open_sans_light)
        addView(linearLayoutNoAlign(context, assetDescription, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 0, 0))

        // Children stack in addView order, so the details row always ends up under the title and
        // description.
        createChildLinearLayout()
        addView(linearLayoutHorizontalAlign(context, childLinearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 20, 0))
    }

    private fun createChildLinearLayout() {
        // The divider is added to childLinearLayout before the column, so it sits at the row's
        // left edge; a width of 1 pixel and MATCH_PARENT height make it a vertical line as tall as
        // the row.
        val divider = View(context)
        divider.layoutParams = LayoutParams(1, LayoutParams.MATCH_PARENT)
        divider.setBackgroundColor(Color.LTGRAY)
        childLinearLayout.addView(divider)

        // Each label comes from string resources and each value is the model getter turned into a
        // String; rows appear in verticalLinearLayout in call order.
        val releaseYear = resources.getString(R.string.release_year_text)
        createItemLayout(releaseYear, assetModel.getPubYear().toString())

        val genres = resources.getString(R.string.genres_text)
        createItemLayout(genres, assetModel.getGenres().toString())

        val rating = resources.getString(R.string.rating_text)
        createItemLayout(rating, assetModel.getRatingCode().toString())

        val directors = resources.getString(R.string.directed_by_text)
        createItemLayout(directors, assetModel.getDirectors().toString())

        // One cast member per line
        var cast = ""
        if (assetModel.getCast() != null) {
            if (assetModel.getCast()!!.length > 0){
                cast = assetModel.getCast().toString().replace(", ", "\n")
            }
        }
        val starring = resources.getString(R.string.starring_text)
        createItemLayout(starring, cast)

        val derivativeMessage = resources.getString(R.string.edited_version)
        createItemLayout(derivativeMessage, assetModel.getDerivativeMessage().toString())

        // The column is attached after all pairs are added and lands to the right of the divider.
        childLinearLayout.addView(linearLayoutVerticalAlign(context, verticalLinearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 5, 15))
    }

    /**
     * Adds a label line in the medium font and a value line in the light font to
     * verticalLinearLayout, or adds nothing when either string is empty.
     */
    private fun createItemLayout(titleText: String, titleValue: String) {

        if (titleText.isNotEmpty() && titleValue.isNotEmpty()){

            val textViewTitle = CustomSmallTextView(context)
            textViewTitle.setResource(titleText, R.color.appBlack, R.font.open_sans_medium)
            verticalLinearLayout.addView(linearLayoutNoAlign(context, textViewTitle, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 15, 0))

            val textViewValue = CustomSmallTextView(context)
            textViewValue.setResource(titleValue, R.color.appBlack, R.font.open_sans_light)
            verticalLinearLayout.addView(linearLayoutNoAlign(context, textViewValue, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))
        }
    }
}
