/*
 * Shows an asset title as either a remotely loaded image or a fallback line of text, never both at
 * once. Construction works out size bounds from screen metrics and device type, then adds both
 * child views hidden. Each setResource call hides both children and reveals at most one, with a
 * non-empty image URL taking priority over text. For an image, the target size comes from
 * setAssetTitleImage using the caller's dimensions and the stored bounds, passes through
 * convertHeight and convertWidth, and Coil then loads the URL into the view.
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

class AssetTitleLayout(context: Context) :
    LinearLayout(context) {
    private val assetTitleText = CustomLargeTextView(context)
    private val assetTitleImage: ImageView = ImageView(context)
    private var maxWidth = 0
    private var maxHeight = 0

    init {
        val displayMetrics = getScreenResolution(context)
        // On non-tablets the smaller screen side is used, so the bound is the same in either
        // orientation: 1080x2400 gives 1080. Tablets use the width as reported.
        val screenWidth =
            if (checkTablet(context)) displayMetrics["width"] else displayMetrics["width"]!!.coerceAtMost(
                displayMetrics["height"]!!
            )
        maxHeight = if (checkTablet(context)) 50 else 100
        // Phone example: (1080 - 50) * 0.75 = 772.5, which roundToInt turns into 773. Tablets get
        // a fixed 300 wide by 50 high, phones 100 high.
        maxWidth = if (checkTablet(context)) 300 else (screenWidth!!.minus(50) * 0.75).roundToInt()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        assetTitleText.applyShadowColor()
        addView(assetTitleText)
        assetTitleText.visibility = GONE
        assetTitleImage.layoutParams =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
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

        // Hiding both first means a reused instance never shows the previous call's view next to
        // the new one.
        assetTitleText.visibility = GONE
        assetTitleImage.visibility = GONE

        // The image branch wins whenever a URL is given, even if titleTxt is also non-empty.
        if (titleImageUrl.isNotEmpty()) {
            assetTitleImage.visibility = VISIBLE
            val assetMap =
                setAssetTitleImage(titleImageWidth, titleImageHeight, maxWidth, maxHeight)
            // This edits the existing LayoutParams in place; the sizes come from
            // setAssetTitleImage's "currentHeight" and "currentWidth" entries via the convert
            // helpers.
            assetTitleImage.layoutParams.height = convertHeight(context, assetMap["currentHeight"])!!
            assetTitleImage.layoutParams.width = convertWidth(context, assetMap["currentWidth"])!!


            assetTitleImage.scaleType = ImageView.ScaleType.FIT_XY
            val imageLoader = Coil.imageLoader(assetTitleImage.context)

            val request = ImageRequest.Builder(assetTitleImage.context)
                .data(titleImageUrl)
                .target(assetTitleImage)
                .build()
            // Enqueue is asynchronous, so the view is already visible at its new size before the
            // bitmap arrives.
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
            // Reached only when both strings are empty; both views are already GONE from the reset
            // above.
            assetTitleImage.visibility = GONE
            assetTitleText.visibility = GONE
        }
    }
}
