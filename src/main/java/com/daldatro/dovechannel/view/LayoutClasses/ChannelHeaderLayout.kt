/*
 * Header bar for a channel screen, with a back button pinned to the left and a channel logo pinned
 * to the right. The logo is loaded later from a URL through Glide, and the caller supplies the
 * back action through backBtnClick.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.utils.dpToPx

class ChannelHeaderLayout(context: Context) : RelativeLayout(context) {

    private val channelLogo = ImageView(context)
    private val customBackButton = CustomBackButton(context)

    init {
        val params = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Insets the header by 15dp on the left, top and right, with none at the bottom.
        params.setMargins(dpToPx(context, 15),dpToPx(context, 15),dpToPx(context, 15),dpToPx(context, 0))
        layoutParams = params

        customBackButtonDesign()
        channelLogoDesign()

    }

    fun backBtnClick(listener: () -> Unit){
        customBackButton.setOnClickListener { listener() }
    }

    private fun channelLogoDesign(){
        // The logo gets a fixed 150x70dp box, aligned right and centred vertically.
        val channelLogoParams = RelativeLayout.LayoutParams(dpToPx(context, 150), dpToPx(context, 70))
        channelLogoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        channelLogoParams.addRule(RelativeLayout.CENTER_VERTICAL)
        channelLogo.layoutParams = channelLogoParams
        this.addView(channelLogo)
    }

    private fun customBackButtonDesign(){
        val params = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        customBackButton.layoutParams = params
        this.addView(customBackButton)
    }

    /**
     * An empty URL skips loading and leaves whatever image the logo already shows.
     */
    fun setResource(imgUrl:String=""){
        if(imgUrl.isNotEmpty()) Glide.with(context).load(Uri.parse(imgUrl)).into(channelLogo)
    }
}
