/*
 * Builds the detail panel for an asset as a vertical stack: a row of three equal-width buttons for
 * like, dislike and watchlist, then a description of at most three lines, then a labelled director
 * row and a labelled starring row. Init creates and adds every child view, and the order of those
 * addView calls fixes the order on screen. Callers register click callbacks through the on...Click
 * methods, fill in the text through setResource and switch each button's state through the
 * set...Drawable methods. The fields keep the views so these later calls can reach them.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomButtonComponent.AssetButtonComponent
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutHorizontalAlign
import com.daldatro.dovechannel.utils.linearLayoutNoAlign

@SuppressLint("ViewConstructor")
class AssetInfoDetailsLayout (context: Context) : LinearLayout(context) {


    // Private layouts for like, dislike, and watchlist actions
    private lateinit var subParentLayout: LinearLayout
    /**
     * Init gives each button width 0 and weight 1, so the three split the row into equal thirds
     * whatever their content.
     */
    private lateinit var likeLayout: AssetButtonComponent
    private lateinit var dislikeLayout: AssetButtonComponent
    private lateinit var watchlistLayout: AssetButtonComponent


    // Text views for description, director name and starring names
    private lateinit var descriptionTextView: CustomSmallTextView
    /**
     * These two hold only the value text, which setResource fills in later; the label beside each
     * is made inside assetTextLayout and is not kept.
     */
    private lateinit var directorNameTextView: CustomSmallTextView
    private lateinit var starringTextView: CustomSmallTextView

    /**
     * Init replaces both with the rows that assetTextLayout returns, so setResource shows or hides
     * the rows actually on screen rather than these first empty layouts.
     */
    private lateinit var directedLinearLayout: LinearLayout
    private lateinit var starringLinearLayout: LinearLayout

    // Click listeners for like, dislike, and watchlist actions
    private var likeClickListener: (() -> Unit)? = null
    /**
     * Each of the three callbacks stays null until a caller registers one; the button handlers
     * call them with ?.invoke, so a tap before registration does nothing.
     */
    private var dislikeClickListener: (() -> Unit)? = null
    private var watchListClickListener: (() -> Unit)? = null

    init {
        // The 3f is this row's own weight inside the vertical parent, not a weightSum for the
        // buttons; the buttons split the row equally because each has width 0 and weight 1.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f)
        subParentLayout = LinearLayout(context)
        subParentLayout.setOrientation(HORIZONTAL)
        subParentLayout.setLayoutParams(params)

        // Like section
        val likeParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f)
        likeLayout = AssetButtonComponent(context, R.drawable.like, R.string.like_text)
        likeLayout.layoutParams = likeParams

        // Dislike section

        val dislikeParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f)
        dislikeLayout = AssetButtonComponent(context, R.drawable.unlike, R.string.dislike_text)
        dislikeLayout.layoutParams = dislikeParams


        // Watchlist section

        val watchlistParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f)
        watchlistLayout = AssetButtonComponent(context, R.drawable.watchlist, R.string.watchlist_text)
        watchlistLayout.layoutParams = watchlistParams


        // Description text view
        descriptionTextView = CustomSmallTextView(context)

        // Director name text view

        directorNameTextView = CustomSmallTextView(context)
        starringTextView = CustomSmallTextView(context)

        directedLinearLayout = LinearLayout(context)
        starringLinearLayout = LinearLayout(context)

        // Main layout settings
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Vertical orientation stacks the children in the order they are added below: button row,
        // description, director row, starring row.
        orientation = VERTICAL


        // Setting click listeners
        // Listener for Like section
        likeLayout.setOnClickListener { likeClickListener?.invoke() }


        // Listener for Dislike section
        dislikeLayout.setOnClickListener { dislikeClickListener?.invoke() }


        // Listener for Watchlist section
        watchlistLayout.setOnClickListener { watchListClickListener?.invoke() }

        // The order of these calls sets the left-to-right order: like, then dislike, then
        // watchlist.
        subParentLayout.addView(likeLayout)
        subParentLayout.addView(dislikeLayout)
        subParentLayout.addView(watchlistLayout)
        subParentLayout.id = View.generateViewId()
        addView(subParentLayout)

        descriptionTextView.id = View.generateViewId()

        // Description text view (long description, limited to 3 lines)
        descriptionTextView.apply {
            // Together with END ellipsizing, text longer than three lines is cut off and the third
            // line ends in an ellipsis.
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }

        // The trailing numbers give 15 on each side and above the text,
        // matching the director and starring rows.
        addView(linearLayoutNoAlign(context, descriptionTextView, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 15, 0))

        // These run after the description is added, so the director and starring rows appear
        // beneath it; moving them before the earlier addView calls would reorder the screen.
        createDirectedLinearLayout()
        createStarringLinearLayout()
    }

    /**
     * This and the two methods below each replace any earlier callback, so only the most recently
     * registered one runs on a click.
     */
    fun onAddWatchlistClick(listener: () -> Unit) {
        this.watchListClickListener = listener
    }

    fun onDislikeClick(listener: () -> Unit) {
        this.dislikeClickListener = listener
    }

    fun onLikeClick(listener: () -> Unit) {
        this.likeClickListener = listener
    }



    /**
     * Builds one labelled row: a label made here at 13f, followed by the supplied value view with
     * the 5 and 10 arguments. The value view becomes part of the returned row and setResource
     * writes into it later, so callers pass views they keep as fields.
     */
    private fun assetTextLayout(text : String, commonSecondTextView: CustomSmallTextView) : LinearLayout {
        val linearLayout = LinearLayout(context)

        // The new LinearLayout is passed through linearLayoutHorizontalAlign, and the layout that
        // call returns is the one that receives both text views and is returned.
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
        // Reassigning the field here is what lets setResource hide or show this row later.
        directedLinearLayout = assetTextLayout(text, directorNameTextView)
        directedLinearLayout.id = View.generateViewId()

        // Read in the same argument order as the description row, the trailing numbers give 15 on
        // each side but only 10 above.
        addView(linearLayoutNoAlign(context, directedLinearLayout, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0))


    }

    private fun createStarringLinearLayout() {
        val text = resources.getString(R.string.starring_text)
        starringLinearLayout = assetTextLayout(text, starringTextView)

        addView(linearLayoutNoAlign(context, starringLinearLayout, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0))


    }

    /**
     * Makes a centered vertical column with a 25 by 25 icon above a label taken from a string
     * resource. Width 0 with weight 1 gives it an equal share when it sits in a horizontal
     * LinearLayout with other such items; three in a row each take one third.
     */
    fun createItemLayout(@DrawableRes imageResource: Int, text: Int): LinearLayout {
        val itemLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }


        val icon = ImageView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(context!!.dpToPx(25), context!!.dpToPx(25)).apply {
                    setMargins(context.dpToPx(5), context.dpToPx(5), context.dpToPx(5), context.dpToPx(5))
                }
            id = View.generateViewId()
            setImageResource(imageResource)
        }

        val textView = CustomSmallTextView(context).apply {
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            setResource(resources.getString(text), R.color.appBlack, R.font.open_sans_medium)
        }

        itemLayout.addView(icon)
        itemLayout.addView(textView)

        return itemLayout
    }

    /**
     * Builds the same icon as createItemLayout, 25 by 25 with 5 on every side, but from the passed
     * context; the !! throws NullPointerException if that context is null.
     */
    fun getImageView(
        context : Context?,
        @DrawableRes imageResource : Int
    ): ImageView {

        return ImageView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(context!!.dpToPx(25), context.dpToPx(25)).apply {
                    setMargins(context.dpToPx(5), context.dpToPx(5), context.dpToPx(5), context.dpToPx(5))
                }
            id = View.generateViewId()
            setImageResource(imageResource)
        }

    }


    /**
     * True selects the orange dislike icon and false the plain one; status is also passed through
     * unchanged as the first argument.
     */
    fun setDisLikeLayoutDrawable(status : Boolean) {
        if (status)
            dislikeLayout.setImageDrawable(status,R.drawable.unlike_orange)
        else
            dislikeLayout.setImageDrawable(status,R.drawable.unlike)
    }

    /**
     * True selects the orange like icon and false the plain one; the first argument is true in
     * both branches.
     */
    fun setLikeLayoutDrawable(status : Boolean) {
        if (status) {
            Log.e("statusOne",status.toString())
            likeLayout.setImageDrawable(true,R.drawable.like_orange)
        } else
            likeLayout.setImageDrawable(true,R.drawable.like)
    }

    /**
     * Each of the three parts is handled on its own: a non-empty string makes its view visible and
     * sets the text at 15f, while an empty one sets it GONE so it takes no space. For example,
     * setResource("", "A", "") shows only the director row below the buttons. Because both
     * branches set visibility, a part hidden by one call returns on a later call that supplies
     * text.
     */
    fun  setResource(descText : String, directorName : String, starringName : String) {
        if (descText.isNotEmpty()) {
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.setResource(descText, R.color.appBlack, R.font.open_sans_light, 15f)
        } else {
            descriptionTextView.visibility = View.GONE
        }

        if (directorName.isNotEmpty()) {
            directedLinearLayout.visibility = View.VISIBLE
            directorNameTextView.setResource(directorName, R.color.appBlack, R.font.open_sans_regular, 15f)
        } else {
            directedLinearLayout.visibility = View.GONE
        }

        if (starringName.isNotEmpty()) {
            starringLinearLayout.visibility = View.VISIBLE
            starringTextView.setResource(starringName, R.color.appBlack, R.font.open_sans_regular, 15f)
        } else {
            starringLinearLayout.visibility = View.GONE
        }


    }



    /**
     * True switches both the icon and the label to the added state, and false switches both back
     * to the default icon and watchlist label, so the two always change together.
     */
    fun setWatchlistLayoutDrawable(status : Boolean) {
        Log.e("status",status.toString())

        if (status) {
            Log.e("status",status.toString())
            watchlistLayout.setImageDrawable(true,R.drawable.watchlishted)
            watchlistLayout.setText(R.string.watchlist_added_text)

        }
        else {
            watchlistLayout.setImageDrawable(true,R.drawable.watchlist)
            watchlistLayout.setText(R.string.watchlist_text)
        }
    }

}
