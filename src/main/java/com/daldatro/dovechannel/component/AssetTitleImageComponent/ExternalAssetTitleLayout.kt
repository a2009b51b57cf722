/*
 * Displays an asset title as either a Coil-loaded image or a centred text fallback inside a
 * LinearLayout. The constructor derives maximum image bounds from screen size and tablet
 * detection. It then adds the text and image children, both hidden; the image gets a bottom
 * margin. setResource hides both children on every call and then shows one of them: the image when
 * a URL is present, otherwise the text when it is non-empty. When both strings are empty, nothing
 * is shown. Image dimensions are capped through setAssetTitleImage before being converted and
 * applied to the image's layout params.
 */
package com.daldatro.dovechannel.component.AssetTitleImageComponent

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import coil.Coil
import coil.request.ImageRequest
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.convertHeight
import com.daldatro.dovechannel.utils.convertWidth
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.setAssetTitleImage
import kotlin.math.roundToInt

class ExternalAssetTitleLayout(context: Context) : LinearLayout(context) {
    private val assetTitleText = CustomLargeTextView(context)
    private val assetTitleImage: ImageView = ImageView(context)
    private var maxWidth = 0
    private var maxHeight = 0

    init {
        val displayMetrics = getScreenResolution(context)
        // Phones use min(width, height), so the bound ignores orientation; tablets take the
        // reported width directly.
        val screenWidth =
            if (checkTablet(context)) displayMetrics["width"] else displayMetrics["width"]!!.coerceAtMost(
                displayMetrics["height"]!!
            )
        maxHeight = if (checkTablet(context)) 50 else 100
        // A phone with a 1080 short side gives (1080 - 50) * 0.75 = 772.5, rounded to 773; tablets
        // are fixed at 300 by 50, phones 100 high.
        maxWidth = if (checkTablet(context)) 300 else (screenWidth!!.minus(50) * 0.75).roundToInt()
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        assetTitleText.applyShadowColor()
        addView(assetTitleText)
        assetTitleText.visibility = GONE
        assetTitleImage.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // LayoutParams margins are raw pixels, so this is 15 px on tablets and 110 px
                // otherwise, not scaled by density.
                bottomMargin = if (checkTablet(context)) 15 else 110
            }
        assetTitleImage.scaleType = ImageView.ScaleType.FIT_XY

        addView(assetTitleImage)
        assetTitleImage.visibility = GONE
    }

    fun setResource(
        titleTxt: String = "",
        titleImageUrl: String = "",
        titleImageWidth: Int = 0,
        titleImageHeight: Int = 0,
    ) {

        // Resetting both views up front keeps a reused instance from showing stale content from an
        // earlier call.
        assetTitleText.visibility = GONE
        assetTitleImage.visibility = GONE

        // A URL takes precedence; titleTxt is ignored whenever titleImageUrl is non-empty.
        if (titleImageUrl.isNotEmpty()) {
            assetTitleImage.visibility = VISIBLE
            val assetMap =
                setAssetTitleImage(titleImageWidth, titleImageHeight, maxWidth, maxHeight)
            // The height and width are written into the existing LayoutParams, which keep the
            // bottom margin set at construction.
            assetTitleImage.layoutParams.height = convertHeight(context, assetMap["currentHeight"])!!
            assetTitleImage.layoutParams.width = convertWidth(context, assetMap["currentWidth"])!!

            assetTitleImage.scaleType = ImageView.ScaleType.FIT_XY
            val imageLoader = Coil.imageLoader(assetTitleImage.context)

            val request = ImageRequest.Builder(assetTitleImage.context)
                .data(titleImageUrl)
                .target(assetTitleImage)
                .build()
            // Loading is asynchronous; the image view is sized and visible before Coil delivers
            // the bitmap.
            imageLoader.enqueue(request)

        } else if (titleTxt.isNotEmpty()) {
            assetTitleText.visibility = VISIBLE
            assetTitleText.textSize = if (checkTablet(context)) 50f else 33f
            assetTitleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            assetTitleText.setResource(
                titleTxt,
                R.color.white,
                R.font.open_sans_bold,
                true
            )

        } else {
            // Only hit when both strings are empty; the views are already GONE from the reset, so
            // nothing changes.
            assetTitleImage.visibility = GONE
            assetTitleText.visibility = GONE
        }
    }
}
