/*
 * Builds one shelf tile. It has a rounded card with a full-size poster image and two hidden corner
 * badge slots, and below the card a strip with rental text, a progress bar, a duration label, a
 * dot and a season label. The constructor builds the views once and routes clicks on the outer
 * RelativeLayout to listener fields that can be set later. setData loads the poster with Glide,
 * fills the strip and shows or hides its parts, then picks a badge from the subscriber type and
 * first sub-channel. setSelectedItem can add a check mark to the card on demand.
 */
package com.daldatro.dovechannel.component.CustomGridShelfComponent

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM
import android.widget.RelativeLayout.ALIGN_PARENT_LEFT
import android.widget.RelativeLayout.BELOW
import android.widget.RelativeLayout.CENTER_HORIZONTAL
import android.widget.RelativeLayout.RIGHT_OF
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.ProgressBarComponent
import com.daldatro.dovechannel.model._Products
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutParentRightAlign
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap

class ContinueShelfViewComponent(
    context: Context,
    widthParam: Int,
    heightParam: Int,
    isContinue: Boolean
) : LinearLayout(context) {

    private var onClickListener: (() -> Unit)? = null
    /**
     * Read by the long-click handler, which consumes the press whether or not this is set.
     */
    private var onLongClickListener: (() -> Unit)? = null
    private var shelfImageView: ImageView
    /**
     * Outer clickable container holding the card and, under it, the bottom strip, which is placed
     * with a BELOW rule on the card's id.
     */
    private var relativeLayout: RelativeLayout = RelativeLayout(context)
    private var customBottomLayout: RelativeLayout
    /**
     * Declared lateinit but assigned at the start of init, before getBottomCustomLayout reads its
     * id.
     */
    private lateinit var cardView: MaterialCardView
    private var customProgressBar: ProgressBarComponent = ProgressBarComponent(context)
    private var rent_duration: TextView = TextView(context)
    private var duration: TextView = TextView(context)
    private var circle_season: ImageView = ImageView(context)
    private var season: TextView = TextView(context)
    private var moreIcon: ImageView = ImageView(context)
    private var typeSpecificImage: ImageView = ImageView(context)
    private var row8TypeSpecificImage: ImageView = ImageView(context)
    /**
     * Keeps the last sub-channel seen: a null list in setData leaves the previous value, and an
     * empty list resets it to an empty string.
     */
    private var mSubChannel: String = "";
    /**
     * Created lazily by setSelectedItem so the mark is added to the card at most once.
     */
    private var selectedItemImage: ImageView? = null

    init {
        // The card height is fixed at 270 dp on tablets and 173 dp otherwise, whatever heightParam
        // is; heightParam sizes the whole tile instead.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            dpToPx(context, if (checkTablet(context)) 270 else 173)
        )
        // The id must exist before getBottomCustomLayout runs, because the strip is anchored BELOW
        // this id.
        cardView = MaterialCardView(context, null).apply {
            id = generateViewId()
            layoutParams = params
        }
        customBottomLayout = getBottomCustomLayout(cardView)
        shelfImageView = ImageView(
            context
        ).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // The tile's own width and height come from widthParam and heightParam, passed through
        // dpToPx.
        layoutParams = LayoutParams(dpToPx(context, widthParam), dpToPx(context, heightParam))
        addView(linearLayoutNoAlign(context, relativeLayout, MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 0, 6, 5, 5))
        cardView.radius = dpToPx(context, 5).toFloat()
        cardView.addView(
            linearLayoutNoAlign(context, shelfImageView, MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 0, 0, 0, 0)
        )
        // The badge slot is square, 50 on tablets and 30 otherwise, given to relativeLayoutNoAlign
        // as both width and height.
        val typeSpecificLabelImageSize: Int = if (checkTablet(context)) {
            50
        } else {
            30
        }
        typeSpecificImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY

        }
        // add premium logo
        cardView.addView(
            relativeLayoutNoAlign(
                context, typeSpecificImage,
                typeSpecificLabelImageSize,
                typeSpecificLabelImageSize,
                0, 0, 0, 0, 5, 5, 5, 5
            )
        )
        // Both badge slots start hidden; setAssetSpecificLabelImage later shows at most one of
        // them.
        typeSpecificImage.visibility = GONE
        // add row8 logo
        val typeSpecificLabelImageWidthSize: Int =
            if (checkTablet(
                    context
                )
            ) 70 else 70
        val typeSpecificLabelImageHeightSize: Int =
            if (checkTablet(
                    context
                )
            ) 50 else 50

        row8TypeSpecificImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        cardView.addView(
            relativeLayoutNoAlign(
                context, row8TypeSpecificImage,
                typeSpecificLabelImageWidthSize,
                typeSpecificLabelImageHeightSize,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        row8TypeSpecificImage.visibility = GONE
        // The handler reads the field when the click happens, so a listener set after construction
        // still takes effect.
        relativeLayout.setOnClickListener {
            onClickListener?.invoke()
        }
        relativeLayout.setOnLongClickListener {
            // Returning true consumes the long press even with no listener set, so it is never
            // followed by a normal click.
            onLongClickListener?.invoke()
            true
        }
        relativeLayout.addView(cardView)
        relativeLayout.addView(customBottomLayout)
    }


    // continueShelf component click listener
    fun continueShelfComponentClickListener(listener: () -> Unit) {
        // Replaces any earlier listener; only one click callback is kept.
        onClickListener = listener
    }

    // set assetLabel
    private fun setAssetLabel(
        subscriberType: String = "",
        subChannel: String = "",
        product: _Products,
        isRented: Boolean = false,
        isOwn: Boolean = false,
    ) {
        // An empty subscriberType leaves both badges unchanged, and so does any type not matched
        // below.
        if (subscriberType.isNotEmpty()) {
            // For example, rental with sub-channel row8 shows the row8 badge. Rental with both est
            // and vod set on a rented or owned product leaves the badges unchanged. Any other
            // rental or purchase shows the buy/rent badge.
            when (subscriberType) {
                "paid" -> setAssetSpecificLabelImage(AppResources.drawable.premium_assets_icon)
                "live" -> setAssetSpecificLabelImage(AppResources.drawable.live)
                "rental", "purchase" -> {
                    if (subChannel == "row8") {
                        setAssetSpecificLabelImage(AppResources.drawable.row8_up, true)
                    } else if (!(product.est == null || product.vod == null) && (isRented || isOwn)) {
                        null
                    } else {
                        setAssetSpecificLabelImage(AppResources.drawable.buy_rent_icon)
                    }
                }

                "registered" -> {
                    // registered hides both slots outright, unlike an unknown type, which keeps
                    // the badge from an earlier call.
                    typeSpecificImage.visibility = GONE
                    row8TypeSpecificImage.visibility = GONE
                }
            }
        }
    }

    // set asset specific label image
    private fun setAssetSpecificLabelImage(resource: Int, isRow8: Boolean = false) {
        // Shows exactly one slot and hides the other, so switching between a row8 badge and a
        // normal badge never leaves both visible.
        val typeSpecificImageView: ImageView
        if (isRow8) {
            typeSpecificImage.visibility = GONE
            row8TypeSpecificImage.visibility = VISIBLE
            typeSpecificImageView = row8TypeSpecificImage
        } else {
            row8TypeSpecificImage.visibility = GONE
            typeSpecificImage.visibility = VISIBLE
            typeSpecificImageView = typeSpecificImage
        }
        // The drawable is set as background, so the FIT_XY scale type does not apply to it.
        typeSpecificImageView.background = ContextCompat.getDrawable(context, resource)
    }

    /**
     * Fills a new layout with views held in fields. A second call on the same instance would add
     * views that already have a parent, which Android rejects, so it must run once per tile.
     */
    fun getBottomCustomLayout(cardView: MaterialCardView): RelativeLayout {
        val layoutParams = relativeLayoutMatchWrap().apply {
            addRule(BELOW, cardView.id)
            addRule(ALIGN_PARENT_BOTTOM)
        }
        val customLayout = RelativeLayout(this.context).apply {
            this.layoutParams = layoutParams
        }
        val relativeLayoutParams = relativeLayoutMatchWrap().apply {
            addRule(CENTER_HORIZONTAL)
            // These margins are raw pixels, as are the 8 px bar height and the 7 px dot below.
            setMargins(3, 2, 3, 0)
        }
        rent_duration.apply {
            setTextColor(ContextCompat.getColor(context, AppResources.color.white))
            typeface = ResourcesCompat.getFont(
                context,
                AppStyle.openSansBold
            )
            textSize = 10f
            // Each id is generated before the next view's params refer to it, giving the chain
            // rental text, bar, duration, dot, season.
            id = generateViewId()
            textAlignment = TEXT_ALIGNMENT_CENTER
            this.layoutParams = relativeLayoutParams
        }

        val progressBarParams = relativeLayoutMatchWrap().apply {
            addRule(BELOW, rent_duration.id)
            height = 8
        }
        customProgressBar.apply {
            // setData's progressValue is measured against this max of 100.
            max = 100
            id = generateViewId()
            this.layoutParams = progressBarParams
        }

        val durationParams = relativeLayoutWrapWrap().apply {
            addRule(BELOW, customProgressBar.id)
            addRule(ALIGN_PARENT_LEFT)
            setMargins(0, 2, 10, 0)
        }
        duration.apply {
            setTextColor(ContextCompat.getColor(context, AppResources.color.white))
            typeface = ResourcesCompat.getFont(
                context,
                AppStyle.openSansRegular
            )
            textSize = 10f
            id = generateViewId()
            this.layoutParams = durationParams
        }

        val circleSeasonParams = relativeLayoutWrapWrap().apply {
            width = 7
            height = 7
            addRule(BELOW, customProgressBar.id)
            // Dot and season label sit on the duration's row, to its right, reading duration, dot,
            // then S2E5.
            addRule(RIGHT_OF, duration.id)
            setMargins(0, 15, 10, 0)
        }
        circle_season.apply {
            background = ContextCompat.getDrawable(
                context,
                AppResources.drawable.circle_dot
            )
            id = generateViewId()
            this.layoutParams = circleSeasonParams
        }

        val seasonParams = relativeLayoutWrapWrap().apply {
            addRule(BELOW,customProgressBar.id)
            addRule(RIGHT_OF,circle_season.id)
            setMargins(0,2,10,0)
        }

        season.apply {
            setTextColor(ContextCompat.getColor(context, AppResources.color.white))
            typeface = ResourcesCompat.getFont(
                context,
                AppStyle.openSansRegular
            )
            textSize = 10f
            id = generateViewId()
            this.layoutParams = seasonParams
        }

        customLayout.addView(rent_duration)
        customLayout.addView(customProgressBar)
        customLayout.addView(duration)
        customLayout.addView(circle_season)
        customLayout.addView(season)

        return customLayout
    }

    /**
     * Can be called again on a reused tile. Rental text and strip visibility are reset on each
     * call, but progress, duration, dot and season are written only when isContinue is true, so a
     * non-continue call keeps the values from an earlier call.
     */
    fun setData(
        url: String?,
        type: String,
        subscriberType: String,
        subChannel: List<String>?,
        products: _Products?,
        isContinue: Boolean,
        isDurationAvailable: Boolean,
        isEpisodicContent: Boolean,
        rentDuration: String,
        progressValue: Int,
        durationValue: String,
        seasonNumber: String = "",
        episodeNumber: String = "",
    ) {
        // set imageView
        (Glide.with(context).load(url?.let { Uri.parse(it) }).placeholder(AppResources.drawable.no_thum_portrait))
            .into(shelfImageView)
        // rental value
        if (rentDuration == "") {
            // An empty rentDuration hides the label; any other string is shown as given.
            rent_duration.visibility = GONE
        } else {
            rent_duration.visibility = VISIBLE
            rent_duration.text = rentDuration
        }
        customBottomLayout.visibility = VISIBLE
        // If user is watching this movie/episode
        if (isContinue) {
            // With a duration, the dot is hidden first; episodic content then shows it again, so
            // the dot appears only for episodes.
            if (isDurationAvailable) {
                circle_season.visibility = GONE
                customProgressBar.setProgress(progressValue)
                this.duration.text = durationValue
            }
            if (isEpisodicContent) {
                // For example, seasonNumber 2 and episodeNumber 5 give S2E5; with the default
                // empty values the text is just SE.
                season.text = "S$seasonNumber" + "E$episodeNumber"
                circle_season.visibility = VISIBLE
            }
        }

        if (subChannel != null) {
            // Only the first entry is used: a list of row8 and another channel gives row8, which
            // setAssetLabel compares against.
            mSubChannel = if (subChannel.isNotEmpty()) subChannel[0].toString() else ""
        }
        // products must be non-null; the !! throws only after the image and strip have already
        // been filled.
        setAssetLabel(subscriberType, mSubChannel, products!!, false)


    }

    /**
     * The first call adds a check image to the card; later calls reuse it and only change its
     * image.
     */
    fun setSelectedItem(getSelectedItem: Boolean, heightParam: Int = 25, widthParam: Int = 25) {
        // add selected item logo
        val selectedImage = selectedItemImage ?: ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }.also {
            // Stored before the view is added so later calls reuse it; widthParam and heightParam
            // therefore take effect only on this first call.
            selectedItemImage = it
            cardView.addView(
                relativeLayoutParentRightAlign(
                    context, it, widthParam, heightParam, 0, 0, 0, 0, 5, 0, 5, 0)
            )
        }
        // Each call sets the background to either the check or the uncheck drawable, depending on
        // getSelectedItem.
        selectedImage.background = ContextCompat.getDrawable(context, if (getSelectedItem) AppResources.drawable.check else AppResources.drawable.uncheck)
    }
}
