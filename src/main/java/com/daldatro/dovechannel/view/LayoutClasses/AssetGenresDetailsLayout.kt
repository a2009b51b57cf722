/*
 * Shows an asset's year, duration and genres as a centred horizontal row, with small app-colored
 * dots between the items, and has a second line below the row for long genre lists. Callers pass
 * data through setSpannableResource or setStringResource. Both first fill the year and duration
 * through setAssetYearDuration and then decide which genre view and which dots are visible. The
 * dots start hidden and appear only when the data calls for them.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.SpannableString
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.convertTime
import com.daldatro.dovechannel.utils.dpToPx

class AssetGenresDetailsLayout(context: Context) : LinearLayout(context) {

    private val assetYear = CustomSmallTextView(context)
    private val circleYear = ImageView(context)
    private val assetDuration = CustomSmallTextView(context)
    private val circleDuration = ImageView(context)
    private val assetGenre = CustomSmallTextView(context)
    private val assetGenre2 = CustomSmallTextView(context)
    private val childLinearLayout = LinearLayout(context)

    init {
        initiateComponent()
    }

    private fun initiateComponent() {
        childLinearLayout.orientation = HORIZONTAL
        orientation = VERTICAL

        // Add Year
        val wrapContentLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // The year, duration and inline genre views all share this one params object, so changing
        // it for one view changes it for all three.
        assetYear.layoutParams = wrapContentLayoutParams
        childLinearLayout.addView(assetYear)

        //Add Circle Year
        val defaultParams = LayoutParams(
            dpToPx(context, 5), dpToPx(context, 5)
        )
        // Each dot is a 5dp square with 5dp margins on every side, centred in the row;
        // circleDuration reuses this same params object.
        defaultParams.setMargins(
            dpToPx(context, 5),
            dpToPx(context, 5),
            dpToPx(context, 5),
            dpToPx(context, 5)
        )
        defaultParams.gravity = Gravity.CENTER
        circleYear.layoutParams = defaultParams
        // The oval is set as the background, which is drawn over the view's bounds, so the 5dp
        // layout params decide how big the dot appears.
        circleYear.background = ovalShapeDrawable()
        childLinearLayout.addView(circleYear)
        circleYear.visibility = GONE

        // Add Duration
        assetDuration.layoutParams = wrapContentLayoutParams
        childLinearLayout.addView(assetDuration)

        //Add Circle Duration
        circleDuration.layoutParams = defaultParams
        circleDuration.background = ovalShapeDrawable()
        childLinearLayout.addView(circleDuration)
        circleDuration.visibility = GONE

        // Add Genre
        assetGenre.layoutParams = wrapContentLayoutParams
        childLinearLayout.addView(assetGenre)

        childLinearLayout.gravity = Gravity.CENTER
        addView(childLinearLayout)
        // assetGenre2 sits under the row as the second child of this vertical layout, so genres
        // shown there take their own line.
        addView(assetGenre2)
    }

    private fun ovalShapeDrawable(): Drawable = ShapeDrawable(OvalShape()).apply {
        paint.color = ContextCompat.getColor(context, R.color.appColor)
        intrinsicHeight = dpToPx(context, height)
        intrinsicWidth = dpToPx(context, width)
    }

    /**
     * Empty or zero values leave their text view untouched, so text from an earlier call stays in
     * place.
     */
    private fun setAssetYearDuration(duration:Int = 0, pubYear:String = "") {

        // Setting the year
        if(pubYear.isNotEmpty()) assetYear.setResource(pubYear, R.color.black)

        // Setting the duration
        if(duration != 0) assetDuration.setResource(convertTime(duration.toString()), R.color.black)

        // The year dot needs both values. For example, duration 0 with a non-empty year keeps the
        // dot hidden, so no dot trails the year.
        if (pubYear.isNotEmpty() && duration!=0) circleYear.visibility = VISIBLE
    }

    /**
     * Three or more genres move the text to the second line and hide the inline genre and its
     * leading dot. Two genres keep the text inline and hide the second line.
     */
    fun setSpannableResource(countGenre:List<String>,spannable: SpannableString,duration: Int,pubYear:String) {
        setAssetYearDuration(duration, pubYear)

        if(countGenre.size >= 3) {
            circleDuration.visibility = GONE
            assetGenre.visibility = GONE
            assetGenre2.visibility = VISIBLE
        } else {
            assetGenre2.visibility = GONE
            assetGenre.visibility = VISIBLE
            assetGenre.setResource(spannable.toString(), R.color.black)
        }

        // assetGenre2 always receives the text, even when it is hidden.
        assetGenre2.setResource(spannable.toString(), R.color.black)
    }

    /**
     * Always shows the duration dot and sets the inline genre, but leaves the visibility of both
     * genre views as it was.
     */
    fun setStringResource(genreString:String,duration:Int,pubYear:String) {
        setAssetYearDuration(duration, pubYear)

        circleDuration.visibility = VISIBLE

        assetGenre.setResource(genreString, R.color.black)
    }
}
