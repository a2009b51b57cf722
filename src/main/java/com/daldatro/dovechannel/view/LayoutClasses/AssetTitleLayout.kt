/*
 * A LinearLayout that shows an asset title either as an image or as styled text, never both. The
 * constructor fixes size bounds for the image: tablets get 300 by 50, phones get a height of 100
 * and a width tied to the shorter screen side. setResource hides both children, then shows the
 * image when a URL is given, otherwise the text when one is given, otherwise nothing. The image is
 * sized within the bounds by setAssetTitleImage and loaded asynchronously by Coil.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.View
import android.view.ViewGroup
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

class AssetTitleLayout(context: Context):LinearLayout(context) {
    private val assetTitleText = CustomLargeTextView(context)
    private val assetTitleImage = ImageView(context)
    private var maxHeight = 0
    private var maxWidth = 0

    init {
        val resolution = getScreenResolution(context)
        // On phones the shorter side is used, so rotating to landscape does not widen the title;
        // on tablets the value goes unused because maxWidth is fixed.
        val screenWidth: Int = if (!checkTablet(context)) {
            if(resolution["width"]!! > resolution["height"]!!) resolution["height"]!!
            else resolution["width"]!!
        }else{
            resolution["width"]!!
        }
        maxHeight =if(checkTablet(context)) 50 else 100
        // Example: a 1080 by 2340 phone gives (1080 - 50) * 0.75 = 772.5, which roundToInt makes
        // 773.
        maxWidth = if(checkTablet(context)) 300 else ((screenWidth - 50) * 0.75).roundToInt()


        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        assetTitleText.applyShadowColor()
        addView(assetTitleText)
        // Both children start hidden until setResource picks one.
        assetTitleText.visibility = View.GONE

        assetTitleImage.layoutParams = LinearLayout.LayoutParams(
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
        imageWidth: Int = 0,
        imageHeight: Int = 0,
    ){

        // Resetting both first means a reused layout never keeps showing the previous title's
        // image or text.
        assetTitleText.visibility = View.GONE
        assetTitleImage.visibility = View.GONE

        if(titleImageUrl.isNotEmpty()){
            assetTitleImage.visibility = View.VISIBLE
            val customImageSet = setAssetTitleImage(imageWidth, imageHeight, this.maxWidth, this.maxHeight)
            // customImageSet must hold currentHeight and currentWidth, and the conversions must
            // return non-null, or the assertions throw.
            this.assetTitleImage.layoutParams.height = convertHeight(context,customImageSet["currentHeight"] )!!
            this.assetTitleImage.layoutParams.width = convertWidth(context,customImageSet["currentWidth"] )!!
            this.assetTitleImage.scaleType = ImageView.ScaleType.FIT_XY

            val imageLoader = Coil.imageLoader(this.assetTitleImage.context)
            val request =
                ImageRequest.Builder(this.assetTitleImage.context)
                    .data(titleImageUrl)
                    .target(this.assetTitleImage)
                    .build()
            // The request runs asynchronously, so the image appears after this method returns,
            // with the view already sized.
            imageLoader.enqueue(request)
        }else if(titleTxt.isNotEmpty()){
            assetTitleText.visibility = View.VISIBLE
            assetTitleText.textSize = if(checkTablet(context))50f else 33f
            assetTitleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                assetTitleText.setResource(
                    titleTxt,
                    R.color.white,
                    R.font.open_sans_bold,
                    true
                )


        }else{
            assetTitleImage.visibility = View.GONE
            assetTitleText.visibility = View.GONE
        }

    }
}
