/*
 * Builds one tile for a shelf strip: a RelativeLayout sized from the constructor's width and
 * height, holding a rounded card that stacks a thumbnail, two corner badge images and a text
 * banner pinned to the bottom. Callers pass either an Episode or a HomeShelfResponse; both paths
 * load the thumbnail through Glide with a portrait placeholder, take the first sub-channel name
 * and hand the subscriber type to setAssetLabel, which chooses the badge. Each call to
 * setAssetSpecificLabelImage shows one badge and hides the other. Taps on the tile reach the
 * lambda stored by shelfComponentClickListener and do nothing before one is stored.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model._Products
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

/**
 * widthParam and heightParam go through dpToPx before becoming the tile's layout size; the margins
 * are converted the same way.
 */
class StripViewShelfComponent(context: Context, var widthParam: Int, var heightParam: Int) :
    RelativeLayout(context) {

    /**
     * Stays null until shelfComponentClickListener is called, so early taps are ignored by the
     * safe call in the click handler.
     */
    private var onClickListener: (() -> Unit)? = null
    /**
     * Thumbnail target for every Glide load; FIT_XY stretches the image to the card, and the app
     * background color shows while nothing is drawn.
     */
    private var shelfImageView = ImageView(context)
    private var cardView =
        MaterialCardView(context, null)
    /**
     * Small corner badge used for every label except the row8 one.
     */
    private var typeSpecificImage = ImageView(context)
    /**
     * Wider badge used only when setAssetSpecificLabelImage gets row8channel true.
     */
    private var row8TypeSpecificImage = ImageView(context)
    /**
     * Bottom banner; only setStripData makes it visible.
     */
    private var derivativeTextMessage = CustomSmallTextView(context)
    private var derivativeLayout = RelativeLayout(context)

    init {
        shelfImageView.scaleType = ImageView.ScaleType.FIT_XY
        shelfImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.appBackground))

        // For widthParam 120 the tile is dpToPx(context, 120) wide; margins are 5 on the left, top
        // and right and 10 at the bottom, all through dpToPx.
        val relativeParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(dpToPx(context,widthParam), dpToPx(context,heightParam))
        relativeParams.setMargins(
            dpToPx(context,5),
            dpToPx(context,5),
            dpToPx(context,5),
            dpToPx(context,10)
        )

        layoutParams = relativeParams

        // Clicks on the whole tile, including over the thumbnail and badges, are forwarded to the
        // stored lambda.
        this.setOnClickListener {
            onClickListener?.invoke()
        }
        cardView.apply {
            radius = dpToPx(context,5).toFloat()
        }

        // Children are drawn in the order they are added, so the thumbnail added first sits
        // beneath the badges and the banner added later.
        addView(relativeLayoutNoAlign(context, cardView, MATCH_PARENT, MATCH_PARENT))
        cardView.addView(relativeLayoutNoAlign(context, shelfImageView, MATCH_PARENT, MATCH_PARENT))


        typeSpecificImage = ImageView(context)
        typeSpecificImage.scaleType = ImageView.ScaleType.FIT_XY
        //set size according to screen tablet or mobile
        val imageWidth = (if (checkTablet(context)) 50 else 30)
        cardView.addView(
            relativeLayoutNoAlign(
                context,
                typeSpecificImage,
                imageWidth,
                imageWidth,
                0, 0, 0, 0,
                5, 5, 5, 5
            )
        )
        // Badges start hidden and appear only when setAssetLabel picks an image.
        typeSpecificImage.visibility = View.GONE

        row8TypeSpecificImage = ImageView(context)
        row8TypeSpecificImage.scaleType = ImageView.ScaleType.FIT_XY
        cardView.addView(
            relativeLayoutNoAlign(
                context,
                row8TypeSpecificImage,
                (if (checkTablet(context)) 70 else 70),
                (if (checkTablet(context)) 50 else 50),
                0, 0, 0, 0,
                0, 0, 0, 0
            )
        )
        row8TypeSpecificImage.visibility = View.GONE


        // This layer fills the card so the banner inside it can align to the card's bottom edge.
        derivativeLayout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        cardView.addView(derivativeLayout)

        derivativeTextMessage.textAlignment = View.TEXT_ALIGNMENT_CENTER
        derivativeTextMessage.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.derivative_background
            )
        )

        derivativeLayout.addView(
            relativeLayoutAlignParentBottom(
                context,
                derivativeTextMessage,
                MATCH_PARENT, WRAP_CONTENT,
                0, 0, 5, 5,
                0, 0, 0, 0
            )
        )
        // Hidden here; shown only when setStripData gets a non-empty derivative message.
        derivativeTextMessage.visibility = View.GONE

    }

    /**
     * Replaces any earlier listener, since only one lambda is kept.
     */
    fun shelfComponentClickListener(listener: () -> Unit) {
        this.onClickListener = listener
    }

    /**
     * Maps subscriber type and channel to a badge. Example: subType "rental" with channelName
     * "row8" shows row8_up on the wide badge. "purchase" with a product whose est and vod are both
     * non-null shows buy_rent_icon only if the content is neither rented nor owned. If either of
     * them is null, buy_rent_icon shows regardless of the flags. "paid" and "live" show their own
     * icons, and "registered" or "free" hide both badges. An empty or unlisted subType leaves the
     * badges as they were.
     */
    private fun setAssetLabel(
        subType: String = "",
        channelName: String = "",
        product: _Products,
        rentedContent: Boolean = false,
        ownedContent: Boolean = false
    ) {
        // An empty subType falls through to the empty else, so the current badge state is kept.
        when (subType.isNotEmpty()) {
            true -> {

                when (subType) {
                    "rental" -> {

                        when (channelName.isNotEmpty()) {

                            true -> {
                                when (channelName) {
                                    "row8" -> {
                                        setAssetSpecificLabelImage(R.drawable.row8_up, true)
                                    }
                                    else -> {
                                        // True only when the product has both est and vod set;
                                        // only in that case can a rented or owned flag suppress
                                        // the icon.
                                        val purchaseAndRentalLogo =
                                            product.est != null && product.vod != null

                                        when (purchaseAndRentalLogo) {
                                            true -> {
                                                // label only for assets that are neither rented nor owned
                                                if (!rentedContent && !ownedContent) {
                                                    setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                                }
                                            }
                                            else -> {
                                                setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                            }
                                        }
                                    }
                                }

                            }

                            else -> {
                                val purchaseAndRentalLogo =
                                    product.est != null && product.vod != null

                                when (purchaseAndRentalLogo) {
                                    true -> {
                                        if (!rentedContent && !ownedContent) {
                                            setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                        }
                                    }
                                    else -> {
                                        setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                    }
                                }
                            }
                        }
                    }

                    "registered","free" -> {
                        // Clears any badge left from earlier data on this tile.
                        typeSpecificImage.visibility = View.GONE
                        row8TypeSpecificImage.visibility = View.GONE
                    }
                    "paid" -> {
                        setAssetSpecificLabelImage(R.drawable.premium_assets_icon)
                    }
                    "live" -> {
                        setAssetSpecificLabelImage(R.drawable.live)
                    }
                    "purchase" -> {

                        // The purchase branch follows the same channel and product rules as the
                        // rental branch.
                        when (channelName.isNotEmpty()) {

                            true -> {
                                when (channelName) {
                                    "row8" -> {
                                        setAssetSpecificLabelImage(R.drawable.row8_up, true)
                                    }
                                    else -> {
                                        val purchaseAndRentalLogo =
                                            product.est != null && product.vod != null
                                        when (purchaseAndRentalLogo) {
                                            true -> {
                                                if (!rentedContent && !ownedContent) {
                                                    setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                                }
                                            }
                                            else -> {
                                                setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                            }
                                        }
                                    }
                                }


                            }

                            else -> {
                                val purchaseAndRentalLogo =
                                    product.est != null && product.vod != null

                                when (purchaseAndRentalLogo) {
                                    true -> {
                                        if (!rentedContent && !ownedContent) {
                                            setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                        }
                                    }
                                    else -> {
                                        setAssetSpecificLabelImage(R.drawable.buy_rent_icon)
                                    }
                                }


                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * The drawable is set as the view's background, so it is stretched to the badge bounds. The
     * branch not taken hides the other badge, so at most one badge shows after this call.
     */
    private fun setAssetSpecificLabelImage(assetLabelImage: Int, row8channel: Boolean = false) {
        when (row8channel) {
            true -> {
                typeSpecificImage.visibility = View.GONE
                row8TypeSpecificImage.visibility = View.VISIBLE
                row8TypeSpecificImage.background =
                    ContextCompat.getDrawable(context, assetLabelImage)
            }
            else -> {
                row8TypeSpecificImage.visibility = View.GONE
                typeSpecificImage.visibility = View.VISIBLE
                typeSpecificImage.background =
                    ContextCompat.getDrawable(context, assetLabelImage)
            }
        }
    }

    /**
     * Only swaps the thumbnail; badges and the banner keep their current state.
     */
    fun setImageData(assetThumbnail: String = "") {

        Glide.with(context).load(Uri.parse(assetThumbnail)).placeholder(R.drawable.no_thum_portrait).into(shelfImageView)

    }
    fun setEpisodeData(episodeData: Episode) {


        Glide.with(context).load(Uri.parse(episodeData.thumbnail.toString())).placeholder(R.drawable.no_thum_portrait).into(shelfImageView)

        // Uses the first sub-channel, or an empty string when the list is empty. The !! throws a
        // NullPointerException if getSubChannel returns null.
        val channelName = if (episodeData.getSubChannel()!!.isNotEmpty()) episodeData.getSubChannel()?.get(0) else ""


        // Every field passed here must be non-null, or a !! throws before any badge is set. The
        // rented and owned flags decide whether the buy/rent icon is suppressed.
        setAssetLabel(
            episodeData.subscriberType!!,
            channelName!!,
            episodeData.products!!,
            episodeData.isRented!!,
            episodeData.isOwn!!
        )

    }

    fun setStripData(homeShelfResponse: HomeShelfResponse) {

        Glide.with(context).load(Uri.parse(homeShelfResponse.thumbnail.toString())).placeholder(R.drawable.no_thum_portrait).into(shelfImageView)

        val channelName = if (homeShelfResponse.getSubChannel()!!.isNotEmpty()) homeShelfResponse.getSubChannel()?.get(0) else ""

        // No rented or owned flags are passed, so both default to false. A product with both est
        // and vod therefore always gets buy_rent_icon for rental or purchase.
        setAssetLabel(homeShelfResponse.subscriberType!!, channelName!!, homeShelfResponse.product!!)

        // The banner is only ever turned on here; an empty message leaves its visibility as it
        // was, and a null message throws through the !!.
        if (homeShelfResponse.derivativeMessage!!.isNotEmpty()) {
            derivativeTextMessage.visibility = View.VISIBLE
            derivativeTextMessage.setResource(homeShelfResponse.derivativeMessage!!)
        }

    }
}
