/*
 * Builds a grid tile in code. The tile is a rounded card holding a thumbnail, with label,
 * selection and rent overlays drawn over it, and below the card a strip with a progress bar,
 * remaining time and episode text. _init runs from the constructor, creates and nests every child
 * view, and hides the optional ones. setStripData then binds one CustomGridLayoutModel: it loads
 * the thumbnail with Glide and shows the label, progress strip and rent countdown that the model
 * calls for. assetSelection toggles the check mark and tint, and clicks on the tile are passed to
 * callbacks that the caller registers.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.model.Products
import com.daldatro.dovechannel.utils.calculateProgress
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.convertRentTime
import com.daldatro.dovechannel.utils.convertTime
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentRight
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalParentRightAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutRightOfCenterVerticalAlign

/**
 * widthParam and heightParam size the card area, and additionalHeight is the height of the strip
 * below it. A 200 by 300 tile with additionalHeight 40 therefore takes 340 pixels in height.
 */
class CustomGridComponent(context: Context, var widthParam: Int, var heightParam: Int, var additionalHeight: Int) : RelativeLayout(context) {
    private val cardView: MaterialCardView = MaterialCardView(context)
    private val shelfImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
        setBackgroundColor(Color.BLACK)
    }
    /**
     * Declared var because _init replaces it with a new FIT_XY ImageView before adding it;
     * row8TypeSpecificImage is handled the same way.
     */
    private var typeSpecificImage = ImageView(context)
    private var row8TypeSpecificImage = ImageView(context)
    private val derivativeTextMessage: CustomSmallTextView = CustomSmallTextView(context)
    private val derivativeLayout: RelativeLayout = RelativeLayout(context)
    private val gridBottomLayout: RelativeLayout = RelativeLayout(context)
    private val gridTopLayout: RelativeLayout = RelativeLayout(context)
    private val progressBar = ProgressBarComponent(context)
    private val durationLayout: RelativeLayout = RelativeLayout(context)
    private val durationText = CustomXSmallTextView(context)
    private val durationCircleImage = ImageView(context)
    private val seasonText = CustomXSmallTextView(context)
    private val moreImage = ImageView(context)
    private val rentDurationLayout: RelativeLayout = RelativeLayout(context)
    private val rentDurationText = CustomXSmallTextView(context)
    private val selectionImage: ImageView = ImageView(context)
    private val selectionOverlay: RelativeLayout = RelativeLayout(context)
    /**
     * Both callbacks stay null until registered, so taps before registration do nothing beyond the
     * default view handling.
     */
    private var onClickListener: (() -> Unit)? = null
    private var onLongClickListener: ((Boolean) -> Unit)? = null

    private fun _init() {
        // The outer height covers both the card area and the bottom strip, which is positioned
        // below the card.
        layoutParams = LayoutParams(widthParam, heightParam + additionalHeight)
        setOnClickListener {
            onClickListener?.invoke()
        }
        setOnLongClickListener {
            // Always passes true to the callback. Returning true consumes the long press, so
            // Android does not also deliver a click for it.
            onLongClickListener?.invoke(true)
            true
        }
        gridTopLayout.layoutParams = LayoutParams(widthParam, heightParam)
        // The id must exist before gridBottomLayout is anchored below gridTopLayout by id further
        // down.
        gridTopLayout.id = View.generateViewId()
        addView(gridTopLayout)
        cardView.radius = context.dpToPx(5).toFloat()
        // The right, top and bottom margins leave a gap between neighbouring tiles and between the
        // card and the strip.
        gridTopLayout.addView(relativeLayoutNoAlign(context,
            cardView,
            layoutWidthParam = LayoutParams.MATCH_PARENT,
            layoutHeightParam = LayoutParams.MATCH_PARENT,
            rightMargin = 10,
            bottomMargin = 5,
            topMargin = 5
        ))
        cardView.addView(relativeLayoutNoAlign(context,
            shelfImageView,
            layoutWidthParam = LayoutParams.MATCH_PARENT,
            layoutHeightParam = LayoutParams.MATCH_PARENT
        ))
        typeSpecificImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // One value serves as both width and height, so the regular label is square: 50 on
        // tablets, 30 otherwise.
        val labelSize = if (checkTablet(context)) 50 else 30
        cardView.addView(relativeLayoutNoAlign(context, typeSpecificImage,labelSize,
            labelSize,
            leftMargin = 5,
            bottomMargin = 5,
            topMargin = 5,
            rightMargin = 5))
        typeSpecificImage.visibility = GONE
        row8TypeSpecificImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // The row8 label has the same size on tablets and phones
        cardView.addView(relativeLayoutNoAlign(context, row8TypeSpecificImage,if (checkTablet(context)) 70 else 70,
            if (checkTablet(context)) 50 else 50,)
        )
        row8TypeSpecificImage.visibility = GONE
        selectionImage.apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.check)
        }
        // The check mark is added to the outer layout, not the card, so the tint overlay inside
        // the card never covers it.
        addView(relativeLayoutAlignParentRight(context, selectionImage, layoutWidthParam = 22, layoutHeightParam = 22, topMargin = 10, rightMargin = 10, leftMargin = 15))
        selectionOverlay.background = applyAssetOverlay()
        // Children added later to the card draw on top. The overlay therefore tints the thumbnail
        // and both labels.
        cardView.addView(relativeLayoutNoAlign(context, selectionOverlay, layoutWidthParam = LayoutParams.MATCH_PARENT, layoutHeightParam = LayoutParams.MATCH_PARENT))
        selectionOverlay.visibility = GONE
        selectionImage.visibility = GONE
        derivativeLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        // Added after the overlay, so any derivative message at its bottom edge draws above the
        // selection tint.
        cardView.addView(derivativeLayout)
        derivativeTextMessage.apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setBackgroundColor(ContextCompat.getColor(context, R.color.derivative_background))
        }
        derivativeLayout.addView(relativeLayoutAlignParentBottom(context, derivativeTextMessage, leftMargin = 5, rightMargin = 5))
        derivativeTextMessage.visibility= GONE
        // The strip sits directly below gridTopLayout and is exactly additionalHeight tall.
        addView(relativeLayoutBelowAlign(context, gridTopLayout.id, gridBottomLayout, widthParam, additionalHeight, topMargin = 0, leftMargin = 5, rightMargin = 5))
        progressBar.id = View.generateViewId()
        // With max 100, the value from calculateProgress is read as a share of 100.
        progressBar.max = 100
        gridBottomLayout.addView(relativeLayoutNoAlign(context, progressBar, layoutWidthParam = LayoutParams.MATCH_PARENT, layoutHeightParam = 5))
        durationLayout.setBackgroundColor(resources.getColor(R.color.progress_bar_bg))
        // The duration row fills the strip below the progress bar, which requires progressBar.id
        // to be set first.
        gridBottomLayout.addView(relativeLayoutBelowAlign(context, progressBar.id,durationLayout,layoutWidthParam = LayoutParams.MATCH_PARENT,layoutHeightParam = LayoutParams.MATCH_PARENT))
        // Ids are generated before each view is used as an anchor by the next view's positioning
        // rule.
        durationText.id = View.generateViewId()
        durationLayout.addView(relativeLayoutCenterVerticalAlign(context, durationText, leftMargin = 3))
        durationCircleImage.id = View.generateViewId()
        durationCircleImage.background = ovalShapeDrawable()
        durationLayout.addView(relativeLayoutRightOfCenterVerticalAlign(context, durationText.id,durationCircleImage, 5, 5, 0, 0, 0, 0, 5, 5, 0, 0))
        durationCircleImage.visibility= GONE
        seasonText.id = View.generateViewId()
        // The season text is placed right of the dot, so the row reads remaining time, dot, season
        // and episode.
        durationLayout.addView(relativeLayoutRightOfCenterVerticalAlign(context, durationCircleImage.id,seasonText))
        seasonText.visibility = GONE
        moreImage.setImageResource(R.drawable.more)
        durationLayout.addView(relativeLayoutCenterVerticalParentRightAlign(context, moreImage, layoutHeightParam = 15, rightMargin = 8))
        // The whole strip stays hidden unless setStripData is called with isContinue true.
        gridBottomLayout.visibility= GONE
        rentDurationLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        // Added last to the card, so the rent countdown draws above every other card child.
        cardView.addView(rentDurationLayout)
        rentDurationText.apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setBackgroundColor(ContextCompat.getColor(context, R.color.appColor))
        }
        rentDurationLayout.addView(relativeLayoutAlignParentBottom(context, rentDurationText, leftMargin = 5, rightMargin = 5))
        rentDurationLayout.visibility= GONE
    }


    fun gridComponentOnClickListener(listener: () -> Unit) {
        onClickListener = listener
    }
    fun gridComponentOnLongClickListener(listener: (Boolean) -> Unit) {
        onLongClickListener = listener
    }
    /**
     * All three stops use the same color, so the drawable is a flat tint rather than a visible
     * gradient.
     */
    private fun applyAssetOverlay(): GradientDrawable {
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
            ContextCompat.getColor(context, R.color.selected_asset_overlay_color),
            ContextCompat.getColor(context, R.color.selected_asset_overlay_color),
            ContextCompat.getColor(context, R.color.selected_asset_overlay_color),
        ))
    }
    /**
     * The oval filled with appColor becomes the small dot between the remaining time and the
     * season text.
     */
    private fun ovalShapeDrawable(): Drawable? {
        val oval = ShapeDrawable(OvalShape())
        oval.paint.color = ContextCompat.getColor(context, R.color.appColor)
        oval.intrinsicHeight = context.dpToPx(height)
        oval.intrinsicWidth = context.dpToPx(width)
        return oval
    }

    /**
     * Maps the subscriber type to a label. "paid" gets the premium icon and "live" gets the live
     * icon. "rental" or "purchase" get the wide row8 label when the sub-channel is "row8".
     * Otherwise they get the buy/rent icon, except when the product has both est and vod and the
     * item is rented or owned. "registered" hides both labels, while an empty or unknown type
     * leaves them as they were.
     */
    private fun setAssetLabel(subscriberTypeCustom :String ="",subChannelCustom:String="",product: Products,isRented:Boolean = false,isOwn:Boolean = false) {
        if (subscriberTypeCustom.isNotEmpty()){
            val labelImage = when (subscriberTypeCustom) {
                "paid" -> R.drawable.premium_assets_icon
                "rental", "purchase" -> {
                    if (subChannelCustom == "row8") {
                        setAssetSpecificLabelImage(R.drawable.row8_up, true)
                        // The row8 label is already applied, so null skips the second call below.
                        null
                    } else {
                        if (product.est != null && product.vod != null) {
                            if (!isRented && !isOwn) {
                                R.drawable.buy_rent_icon
                            } else {
                                null
                            }
                        }else{
                            R.drawable.buy_rent_icon
                        }
                    }
                }
                "live" -> R.drawable.live
                "registered" -> {
                    typeSpecificImage.visibility = GONE
                    row8TypeSpecificImage.visibility = GONE
                    // Returns early so the final let never runs for this type.
                    return
                }
                else -> return
            }
            labelImage?.let { setAssetSpecificLabelImage(it) }
        }
    }

    /**
     * After each call exactly one of the two label views is visible, and the drawable is applied
     * as that view's background.
     */
    private fun setAssetSpecificLabelImage(drawableResId: Int, isRow8: Boolean = false) {
        val image = if (isRow8) {
            typeSpecificImage.visibility = GONE
            row8TypeSpecificImage.visibility = VISIBLE
            row8TypeSpecificImage
        } else {
            row8TypeSpecificImage.visibility = GONE
            typeSpecificImage.visibility = VISIBLE
            typeSpecificImage
        }
        image.background = ContextCompat.getDrawable(context, drawableResId)
    }
    /**
     * Shows or hides the check mark and the tint together, so they never disagree.
     */
    fun assetSelection(getSelectedItem: Boolean){
        if (getSelectedItem){
            selectionImage.visibility = VISIBLE
            selectionOverlay.visibility = VISIBLE
        }else{
            selectionOverlay.visibility = GONE
            selectionImage.visibility= GONE
        }
    }

    fun setStripData(customGridLayoutModel : CustomGridLayoutModel, isContinue:Boolean, isRented:Boolean) {
        // The placeholder is shown while Glide loads the thumbnail.
        Glide.with(context).load(Uri.parse(customGridLayoutModel.thumbnail.toString())).placeholder(R.drawable.no_thum_portrait).into(shelfImageView)
        // Only the first sub-channel entry feeds the label, and an empty list becomes "".
        val subChannel = if (customGridLayoutModel.subChannel_custom!!.isNotEmpty()) customGridLayoutModel.subChannel_custom?.get(0) else ""
        // isRented and isOwn are not passed here, so they keep their false defaults inside
        // setAssetLabel.
        setAssetLabel(customGridLayoutModel.subscriberType_custom!!,subChannel!!,customGridLayoutModel.getProduct()!!)
        if (isContinue){
            gridBottomLayout.visibility = VISIBLE
            progressBar.progress = calculateProgress(customGridLayoutModel.duration?.toDouble(),customGridLayoutModel.pauseTime?.toDouble())
            // Remaining time is duration minus pauseTime. For example, 3600 and 1200 give "2400",
            // which convertTime formats for display.
            durationText.setResource(convertTime((customGridLayoutModel.duration?.minus((customGridLayoutModel.pauseTime!!)))
                .toString()), "#FFFFFF", 10.0f
            )
            if (customGridLayoutModel.type=="episodic"){
                if (!customGridLayoutModel.selectedList.isNullOrEmpty()) {
                    durationCircleImage.visibility = VISIBLE
                    seasonText.visibility = VISIBLE
                    // Uses the first selected episode only; season 2, episode 5 gives "S2:E5".
                    val titleText = "S" + customGridLayoutModel.selectedList!![0].season + ":E" + customGridLayoutModel.selectedList!![0].episode
                    seasonText.setResource(titleText, "#FFFFFF", 10.0f)
                }
            }
        }

            // The countdown needs the model's isRented flag to be true, the caller's isRented to
            // be true, and no "row8" in the sub-channel list.
            if (customGridLayoutModel.isRented==true) {
                if (!customGridLayoutModel.subChannel_custom!!.contains("row8") && isRented) {
                    rentDurationLayout.visibility = VISIBLE
                    rentDurationText.setResource(convertRentTime(customGridLayoutModel.rentInfo!!.expirationDate_custom.toString()), "#000000", 10.0f)
                }
        }
    }
    /**
     * This block comes after every property initializer, and Kotlin runs these in declaration
     * order, so all child views exist when _init uses them.
     */
    init {
        _init()
    }
}
