/*
 * Builds one shelf tile: a rounded card holding a thumbnail, a corner badge, a bottom progress bar
 * and a bottom text strip. The view tree is created once in init, and then setEpisodeData or
 * setStripData fills it from a model. Both load the thumbnail with Glide and pass subscription
 * fields to setAssetLabel, which picks a drawable and hands it to setAssetSpecificLabelImage. The
 * two badge ImageViews are shared state: each data call may show one, hide both, or leave them as
 * an earlier call set them. The click listener can be registered at any time, since the tile reads
 * it only when tapped.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import callback.ClickAction
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model._Products
import com.daldatro.dovechannel.utils.calculateProgress
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import androidx.core.content.ContextCompat

/**
 * widthParam and heightParam are passed through dpToPx before they become the tile's own layout
 * size; they are not used raw.
 */
class EpisodeShelfComponent(context:Context, var widthParam:Int, var heightParam: Int): RelativeLayout(context) {
    private val cardView: MaterialCardView = MaterialCardView(context, null)
    private val shelfImageView: ImageView = ImageView(context)
    private var typeSpecificImage: ImageView = ImageView(context)
    private var row8TypeSpecificImage: ImageView = ImageView(context)
    private val derivativeTextMessage: CustomSmallTextView = CustomSmallTextView(context)
    private val derivativeLayout: RelativeLayout = RelativeLayout(context)

    /**
     * Stays null until shelfComponentClickListener is called, so a tap before then does nothing.
     */
    private var onClickListener: ClickAction? = null
    /**
     * Declared without a value and assigned in init, which Kotlin allows for a val.
     */
    private val customProgressBar: ProgressBarComponent

    // Function to set the click listener
    fun shelfComponentClickListener(listener: ClickAction) {
        this.onClickListener = listener
    }
    init {
        shelfImageView.id = View.generateViewId()
        shelfImageView.scaleType = ImageView.ScaleType.FIT_XY
        shelfImageView.setBackgroundColor(Color.BLACK)

        customProgressBar = ProgressBarComponent(context)

        // Set layout parameters for the composite view
        this.layoutParams = LayoutParams(context.dpToPx(widthParam), context.dpToPx(heightParam)).apply {
            setMargins(context.dpToPx(5), context.dpToPx(5), context.dpToPx(5), 0)
        }
        // The lambda reads onClickListener on each tap rather than capturing it now, so a listener
        // set after construction still fires.
        this.setOnClickListener { onClickListener?.invoke() }
        cardView.radius = context.dpToPx(5).toFloat()
        val cradVw = relativeLayoutNoAlign(context,cardView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(cradVw)


        // The card draws its children in the order they are added, so the thumbnail sits
        // underneath the badges, progress bar and message strip added after it.
        cardView.addView(relativeLayoutNoAlign(context,shelfImageView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        typeSpecificImage = ImageView(context)
        typeSpecificImage.scaleType = ImageView.ScaleType.FIT_XY
        // The badge is square: 50 on tablets and 30 otherwise, with the same value used for both
        // sides.
        val typeImagePickHeight =  if(checkTablet(context)) 50 else 30
        val typeImagePickWidth = typeImagePickHeight
        cardView.addView(relativeLayoutNoAlign(context,typeSpecificImage,typeImagePickHeight, typeImagePickWidth,0,0,0,0,5,5,5,5))
        // Hidden until setAssetLabel chooses a drawable for it.
        typeSpecificImage.visibility = View.GONE
        row8TypeSpecificImage = ImageView(context)
        row8TypeSpecificImage.scaleType = ImageView.ScaleType.FIT_XY
        val row8ImageHeight =  if(checkTablet(context)) 75 else 50
        val row8ImageWidth = if(checkTablet(context)) 75 else 50
        cardView.addView(relativeLayoutNoAlign(context,row8TypeSpecificImage,70, 50,0,0,0,0,0,0,0,0))
        // Hidden until a "row8" subChannel reaches setAssetSpecificLabelImage with isRow8 true.
        row8TypeSpecificImage.visibility = View.GONE

        val progressBarLayoutParams = if(checkTablet(context)){
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 15)
        }
        else {
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 15)
        }
        // Bottom and horizontal-centre gravity pin the full-width, 15-pixel-tall bar to the card's
        // bottom edge.
        progressBarLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        customProgressBar.layoutParams = progressBarLayoutParams

        // With max 100, the value from calculateProgress in setEpisodeData is read as a share of
        // 100; a value of 50 fills half the bar.
        customProgressBar.max = 100 // Set the maximum value
        customProgressBar.id = View.generateViewId()
        cardView.addView(customProgressBar)


        // Fills the whole card so the message strip can be aligned to the card's bottom edge
        // through this layout.
        derivativeLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        cardView.addView(derivativeLayout)

        derivativeTextMessage.textAlignment = View.TEXT_ALIGNMENT_CENTER
        derivativeTextMessage.setBackgroundColor(ContextCompat.getColor(context,R.color.derivative_background))
        derivativeLayout.addView(relativeLayoutAlignParentBottom(context,derivativeTextMessage,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,0,0,5,5,0,0,0,0))
        // Hidden until setStripData gets a non-empty derivativeMessage; setEpisodeData never shows
        // it.
        derivativeTextMessage.visibility = View.GONE
    }

    /**
     * Maps subscriberType to a badge. "paid" and "live" get their own icons, "registered" hides
     * both badges, and an unknown value or an empty subscriberType returns without touching them.
     * "rental" and "purchase" follow identical rules: a first subChannel of "row8" shows the
     * second badge view. Otherwise the buy_rent icon is used when product has both est and vod,
     * unless isRented or isOwn is true, which returns with no change. rent_cineverse is used when
     * either est or vod is null.
     */
    private fun setAssetLabel(subscriberType: String = "", subChannel: String = "", product:_Products, isRented: Boolean = false, isOwn: Boolean = false){
        if(subscriberType.isNotEmpty()){
            // 0 is only a starting value; every branch that falls through to
            // setAssetSpecificLabelImage assigns a real drawable first.
            var typeImage = 0
            when(subscriberType){
                "paid" ->{
                    typeImage = R.drawable.premium_assets_icon
                }
                "live" ->{
                    typeImage = R.drawable.live
                }

                "rental" ->{
                    if(subChannel.isNotEmpty()){
                        when(subChannel){
                            "row8" ->{
                                setAssetSpecificLabelImage(R.drawable.row8_up, true)
                                return
                            }
                            else ->{
                                typeImage = if(product.est != null && product.vod != null){
                                    // Example: with est and vod both set and isOwn true, the
                                    // method returns here, so whatever badge the view showed
                                    // before stays as it was.
                                    if(isRented || isOwn) return else R.drawable.buy_rent_icon
                                }else{
                                    R.drawable.rent_cineverse
                                }
                            }
                        }

                    }else{
                        // An empty subChannel gets the same decision as a subChannel other than
                        // "row8".
                        typeImage = if(product.est != null && product.vod != null){
                            if(isRented || isOwn) return else R.drawable.buy_rent_icon
                        }else{
                            R.drawable.rent_cineverse
                        }

                    }
                }

                "purchase" ->{
                    if(subChannel.isNotEmpty()){
                        when(subChannel){
                            "row8" ->{
                                setAssetSpecificLabelImage(R.drawable.row8_up, true)
                                return
                            }
                            else ->{
                                typeImage = if(product.est != null && product.vod != null){
                                    if(isRented || isOwn) return else R.drawable.buy_rent_icon
                                }else{
                                    R.drawable.rent_cineverse
                                }
                            }
                        }

                    }else{
                        typeImage = if(product.est != null && product.vod != null){
                            if(isRented || isOwn) return else R.drawable.buy_rent_icon
                        }else{
                            R.drawable.rent_cineverse
                        }

                    }
                }

                "registered" ->{
                    // Unlike unknown types, which return with the badges untouched, this case
                    // hides both badges explicitly.
                    typeSpecificImage.visibility = View.GONE
                    row8TypeSpecificImage.visibility = View.GONE
                    return
                }

                else -> return
            }

            // Reached only from "paid", "live" and the rental or purchase paths that did not
            // return early.
            setAssetSpecificLabelImage(typeImage)
        }
    }

    /**
     * Shows one badge view and hides the other, then sets the drawable as that view's background
     * rather than its image content.
     */
    private fun setAssetSpecificLabelImage(typeImageDrawable: Int, isRow8: Boolean = false){
        val imageView = if(isRow8){
            typeSpecificImage.visibility = View.GONE
            row8TypeSpecificImage.visibility = View.VISIBLE
            row8TypeSpecificImage
        }else{
            row8TypeSpecificImage.visibility = View.GONE
            typeSpecificImage.visibility = View.VISIBLE
            typeSpecificImage
        }

        imageView.background = ContextCompat.getDrawable(context,typeImageDrawable)
    }
    /**
     * Loads the episode thumbnail, shows watch progress when there is some, and sets the badge
     * from the episode's subscription fields.
     */
    fun setEpisodeData(episodeData: Episode) {
        // Calling toString on a null thumbnail yields the text "null", which is then parsed as a
        // Uri.
        val episodeImage : String = episodeData.thumbnail.toString()
        Glide.with(context)
            .load(Uri.parse(episodeImage))
            .placeholder(R.drawable.no_thum_portrait)
            .into(shelfImageView)

        // Both duration and pauseTime must be non-null and non-zero; for example, duration 3600
        // with pauseTime 0 hides the bar.
        if(episodeData.duration != null && episodeData.duration != 0 && episodeData.pauseTime != null && episodeData.pauseTime != 0){
            customProgressBar.visibility = View.VISIBLE
            customProgressBar.progress  = calculateProgress(episodeData.duration?.toDouble(), episodeData.pauseTime?.toDouble())
        }else {
            customProgressBar.visibility = View.GONE
        }

        // Uses only the first subChannel entry, or "" when the list is empty; a null list throws
        // at the !! operator.
        val epSubChannel = if(episodeData.getSubChannel()!!.isNotEmpty()) episodeData.getSubChannel()?.get(0) else ""
        // Each !! here makes a null subscriberType, products, isRented or isOwn throw a
        // NullPointerException, so callers must fill all of them.
        setAssetLabel(episodeData.subscriberType!!, epSubChannel!!, episodeData.products!!, episodeData.isRented!!, episodeData.isOwn!!)
    }

    /**
     * Loads assetThumbnail into the thumbnail view and shows the no_thum_portrait placeholder
     * meanwhile; it does not touch the badges, progress bar or message strip.
     */
    fun setImageData(assetThumbnail:String = ""){
        val imageRequest = if(assetThumbnail.isNotEmpty()){
            Glide.with(context)
                .load(Uri.parse(assetThumbnail))
        }else{
            Glide.with(context)
                .load(Uri.parse(assetThumbnail))
                .placeholder(R.drawable.no_thum_portrait)
        }

        imageRequest
            .placeholder(R.drawable.no_thum_portrait)
            .into(shelfImageView)
    }

    /**
     * Fills the tile from a home shelf item: thumbnail, badge and optional message. The progress
     * bar is not touched here.
     */
    fun setStripData(homeShelfResponse: HomeShelfResponse){
        val assetImage : String = homeShelfResponse.thumbnail.toString()
        Glide.with(context)
            .load(Uri.parse(assetImage))
            .placeholder(R.drawable.no_thum_portrait)
            .into(shelfImageView)


        val channelSubChannel = if(homeShelfResponse.getSubChannel()!!.isNotEmpty()) homeShelfResponse.getSubChannel()?.get(0) else ""
        // isRented and isOwn are not passed and default to false, so a rental or purchase item
        // with both est and vod always gets the buy_rent badge.
        setAssetLabel(homeShelfResponse.subscriberType!!, channelSubChannel!!, homeShelfResponse.product!!)

        // derivativeMessage must be non-null. An empty one leaves the strip's visibility as it
        // was, which is hidden unless an earlier call showed it.
        if(homeShelfResponse.derivativeMessage!!.isNotEmpty()){
            derivativeTextMessage.visibility = View.VISIBLE
            derivativeTextMessage.setResource(homeShelfResponse.derivativeMessage!!)
        }
    }
}
