/*
 * Builds a two-line metadata block for a buy/rent asset. The first line is a horizontal row
 * holding the year, a dot, the duration, a dot and one inline genre; below it is a separate line
 * used when there are several genres. parseGenres is the public entry: it turns a comma list into
 * a pipe-separated string, then hands off to setSpannableResource or setStringResource. Both of
 * those first call setAssetYearDuration to fill in and reveal the year and duration parts. The
 * dots start hidden and appear only next to a value that was filled.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.convertTime
import com.daldatro.dovechannel.utils.dpToPx

class BuyRentAssetGenreLayout(context: Context) : LinearLayout(context) {

    private val assetYear = CustomSmallTextView(context)
    private val circleYear = ImageView(context)
    private val assetDuration = CustomSmallTextView(context)
    private val circleDuration = ImageView(context)
    private val assetGenre = CustomSmallTextView(context)
    /**
     * The second genre view sits outside the row, directly in this vertical layout, so it shows as
     * its own line under the row.
     */
    private val assetGenre2 = CustomSmallTextView(context)

    private val childLinearLayout = LinearLayout(context)


    init {
        childLinearLayout.orientation = HORIZONTAL
        this.orientation = VERTICAL

        // The same params object is shared by all three text views in the row.
        val txtChildParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        assetYear.layoutParams = txtChildParams
        assetYear.applyShadowColor()
        childLinearLayout.addView(assetYear)
        // The circle params are shared too, by both dots: a 5dp square with a 5dp margin on each
        // side, centred within the row's height.
        val circleChildParams = LayoutParams(dpToPx(context, 5), dpToPx(context, 5))
        circleChildParams.setMargins(dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5))
        circleChildParams.gravity = Gravity.CENTER
        circleYear.layoutParams = circleChildParams
        circleYear.background = ovalShapeDrawable()
        childLinearLayout.addView(circleYear)
        circleYear.visibility = GONE

        assetDuration.layoutParams = txtChildParams
        assetDuration.applyShadowColor()
        childLinearLayout.addView(assetDuration)
        circleDuration.layoutParams = circleChildParams
        circleDuration.background = ovalShapeDrawable()
        childLinearLayout.addView(circleDuration)
        circleDuration.visibility = GONE

        assetGenre.layoutParams = txtChildParams
        assetGenre.applyShadowColor()
        childLinearLayout.addView(assetGenre)

        // The row spans the full width with 10dp above and below.
        val childParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        childParams.setMargins(0, dpToPx(context, 10), 0, dpToPx(context, 10))
        childLinearLayout.layoutParams = childParams
        this.addView(childLinearLayout)
        assetGenre2.applyShadowColor()
        this.addView(assetGenre2)
    }

    /**
     * Builds a dot as an oval filled with the app colour, sized from this view's current height
     * and width passed through dpToPx.
     */
    private fun ovalShapeDrawable(): Drawable {
        val drawable = ShapeDrawable(OvalShape())
        drawable.paint.color = ContextCompat.getColor(context, AppResources.color.appColor)
        drawable.intrinsicHeight = dpToPx(context, height)
        drawable.intrinsicWidth = dpToPx(context, width)
        return drawable
    }

    /**
     * Fills only the values that are non-empty and turns on the dot after each one; it never hides
     * a dot. With both values empty the whole row goes GONE, and assetGenre goes with it because
     * it lives in that row. Example: a non-empty pubYear with an empty duration shows the year and
     * its dot, and leaves the duration text blank with its dot hidden.
     */
    private fun setAssetYearDuration(duration:String="", pubYear:String="") {
        if (pubYear.isNotEmpty()) {
            assetYear.text = pubYear
            circleYear.visibility = VISIBLE
        }
        if (duration.isNotEmpty()) {
            assetDuration.text = convertTime(duration)
            circleDuration.visibility = VISIBLE
        }
        if (duration.isEmpty() && pubYear.isEmpty()) childLinearLayout.visibility = GONE
    }

    private fun setSpannableResource(countGenre: List<String>, spannable: SpannableString, duration:String, pubYear:String) {
        setAssetYearDuration(duration, pubYear)
        // Two or more genres move to their own line below the year/duration row
        if (countGenre.size >= 2) {
            // With the inline genre hidden, nothing follows the duration dot in the row, so the
            // dot is hidden too.
            circleDuration.visibility = GONE
            assetGenre.visibility = GONE
            assetGenre2.visibility = VISIBLE
            assetGenre2.text = spannable
        } else {
            assetGenre2.visibility = GONE
            assetGenre.visibility = VISIBLE
            assetGenre.text = spannable
        }
    }

    /**
     * Single-genre path: there are no separators to colour, so plain text goes into the inline
     * slot. The visibility of both genre views is left as it was.
     */
    private fun setStringResource(genreString: String, duration:String, pubYear:String) {
        setAssetYearDuration(duration, pubYear)
        assetGenre.text = genreString
    }

    /**
     * An empty genres string hides both genre views and leaves the year and duration untouched,
     * because setAssetYearDuration is not called.
     */
    fun parseGenres(genres: String = "", duration:String="", pubYear:String="") {
        if (genres.isNotEmpty()) {
            val listOfGenres = genres.split(",")
            // Example: "Drama,Comedy" splits into 2 items and becomes "Drama |Comedy".
            val parseGenreString = genres.replace(",", " |")

            // Index 0 is excluded, so a string that starts with a comma takes the plain-text path.
            // Otherwise any comma leads to the spannable path.
            if (parseGenreString.indexOf('|') > 0) {
                // Colour every separator with the app colour
                val spannable = SpannableString(parseGenreString)
                for (i in 0 until spannable.length) {
                    if (spannable[i] == '|') {
                        val color: Int = ContextCompat.getColor(context, AppResources.color.appColor)
                        // Each span covers a single character, the separator at i.
                        spannable.setSpan(
                            ForegroundColorSpan(color), i,
                            i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }

                setSpannableResource(listOfGenres, spannable, duration, pubYear)
            } else {
                setStringResource(parseGenreString, duration, pubYear)
            }
        }else{
            assetGenre2.visibility = GONE
            assetGenre.visibility = GONE

        }
    }
}
