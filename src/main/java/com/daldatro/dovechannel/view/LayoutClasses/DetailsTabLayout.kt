/*
 * Builds a side-by-side details view for one asset from an AssetDetailsModel, all during
 * construction. The left part is a vertical column with the title and description. A 1-pixel grey
 * divider follows. The right part is a row of two columns of label/value pairs: release year,
 * genres and rating go in the first, and directors, cast and the edited-version note go in the
 * second. Widths come from the width reported by getScreenResolution. The left part gets half of
 * it minus 40, and each right-hand column gets a quarter. Every pair passes through
 * createItemLayout, which leaves out any pair whose label or value is empty.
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
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

@SuppressLint("ViewConstructor")
class DetailsTabLayout(context: Context, private val assetModel: AssetDetailsModel) : LinearLayout(context) {
    /**
     * Integer division: for a width of 1080 the left part gets 1080 / 2 - 40 = 500, the right part
     * 540, and each right-hand column 540 / 2 = 270. The !! throws if the returned map has no
     * "width" entry.
     */
    private val deviceWidthForFirstLayout: Int = getScreenResolution(context)["width"]!!.div(2).minus(40)
    private val deviceWithForSecondLayout: Int = getScreenResolution(context)["width"]!!.div(2)
    private val widthForChild: Int = deviceWithForSecondLayout.div(2)
    private val firstLinearLayout = LinearLayout(context)
    private val secondLinearLayout = LinearLayout(context)
    private val linearLayout1 = LinearLayout(context)
    private val linearLayout2 = LinearLayout(context)
    private val assetTitle = CustomMidTextView(context)
    private val assetDescription = CustomSmallTextView(context)

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(0, dpToPx(context, 20), 0, dpToPx(context, 0))
        layoutParams = params
        orientation = HORIZONTAL

        // Children are placed left to right in addView order, so the left part, the divider and
        // the right part appear in this sequence.
        createFirstLayout()

        val divider = View(context)
        divider.layoutParams = LayoutParams(1, LayoutParams.MATCH_PARENT)
        divider.setBackgroundColor(Color.LTGRAY)
        addView(divider)

        createSecondLayout()

    }

    private fun createFirstLayout(){

        firstLinearLayout.orientation = VERTICAL
        // The left part takes the fixed deviceWidthForFirstLayout width rather than wrapping its
        // content.
        addView(linearLayoutNoAlign(context, firstLinearLayout, deviceWidthForFirstLayout, LayoutParams.WRAP_CONTENT))

        createTitleAndDescLayout()
    }

    @SuppressLint("SetTextI18n")
    private fun createItemLayout(titleText: String, titleValue: String, linearLayout: LinearLayout) {

        if (titleText.isNotEmpty() && titleValue.isNotEmpty()){

            val textViewTitle = CustomSmallTextView(context)
            textViewTitle.setResource(titleText, R.color.appBlack, R.font.open_sans_medium, 20f)
            linearLayout.addView(linearLayoutNoAlign(context, textViewTitle, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 15, 0))

            val textViewValue = CustomSmallTextView(context)
            textViewValue.setResource(titleValue, R.color.appBlack, R.font.open_sans_light, 20f)
            linearLayout.addView(linearLayoutNoAlign(context, textViewValue, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0))
        }
    }

    private fun createSecondLayout(){
        secondLinearLayout.orientation = HORIZONTAL
        addView(linearLayoutNoAlign(context, secondLinearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The three pairs before directors go to linearLayout1 and the rest to linearLayout2, so
        // the LinearLayout passed in decides which column each pair lands in.
        val releaseYear = resources.getString(R.string.release_year_text)
        createItemLayout(releaseYear, assetModel.getPubYear().toString(), linearLayout1)

        val genres = resources.getString(R.string.genres_text)
        createItemLayout(genres, assetModel.getGenres().toString(), linearLayout1)

        val rating = resources.getString(R.string.rating_text)
        createItemLayout(rating, assetModel.getRatingCode().toString(), linearLayout1)

        val directors = resources.getString(R.string.directed_by_text)
        createItemLayout(directors, assetModel.getDirectors().toString(), linearLayout2)

        // One cast member per line
        var cast = ""
        // An absent or empty cast leaves cast as "", which drops the starring row; otherwise each
        // ", " becomes a line break.
        if (assetModel.getCast() != null) {
            if (assetModel.getCast()!!.length > 0){
                cast = assetModel.getCast().toString().replace(", ", "\n")
            }
        }
        val starring = resources.getString(R.string.starring_text)
        createItemLayout(starring, cast, linearLayout2)

        val derivativeMessage = resources.getString(R.string.edited_version)
        createItemLayout(derivativeMessage, assetModel.getDerivativeMessage().toString(), linearLayout2)

        // Both columns are filled before being attached and share widthForChild, so the two halves
        // of the right part are equal in width; VERTICAL puts each label above its value.
        linearLayout1.orientation = VERTICAL
        secondLinearLayout.addView(linearLayoutNoAlign(context, linearLayout1, widthForChild, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 0, 0, 0))

        linearLayout2.orientation = VERTICAL
        secondLinearLayout.addView(linearLayoutNoAlign(context, linearLayout2, widthForChild, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 0, 0, 0))
    }

    private fun createTitleAndDescLayout() {

        // The title goes above the description in firstLinearLayout, using the bold font, with its
        // size set to 20f after setResource.
        assetTitle.setResource(assetModel.getTitle().toString(), R.color.appBlack, R.font.open_sans_bold)
        assetTitle.textSize = 20f
        firstLinearLayout.addView(linearLayoutNoAlign(context, assetTitle, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 0, 0, 0))

        assetDescription.setResource(assetModel.getDescription().toString(), R.color.appBlack, R.font.open_sans_light, 20f)
        firstLinearLayout.addView(linearLayoutNoAlign(context, assetDescription, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 20, 0, 20, 0))
    }
}
