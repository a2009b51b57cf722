/*
 * Shows a channel logo inside a rounded card with a gradient background, sized larger on tablets,
 * and forwards taps to a listener set later. Glide fetches the logo from the URL passed to
 * setResource, which can be called again to change it.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.gradientBackground
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import callbacks.ClickAction

class ChannelListComponent(context: Context) : RelativeLayout(context) {

    private val channelLogo = ImageView(context)
    private val cardView = MaterialCardView(context, null)
    private var onClickListener: ClickAction? = null

    init {

        // The listener is read when the view is tapped, so nothing happens until
        // channelListComponentListener has been called.
        setOnClickListener {
            onClickListener?.invoke()
        }

        cardView.apply {

            radius = dpToPx(context, 5).toFloat()

            background = gradientBackground(context)

            addView(
                relativeLayoutCenterInParentAlign(
                    context, channelLogo,
                    MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 10, 10, 0, 0
                )
            )
        }

        // The card size is picked per device: 264 by 176 when checkTablet is true, otherwise 110
        // by 90, and both values go to relativeLayoutNoAlign.
        val width = if (checkTablet(context)) 264 else 110
        val height = if (checkTablet(context)) 176 else 90

        addView(
            relativeLayoutNoAlign(
                context, cardView, width, height, 0, 0, 0, 0, 0, 0, 0, 0
            )
        )
    }

    fun channelListComponentListener(listener: ClickAction) {
        onClickListener = listener
    }

    fun setResource(logoUrl: String?) {
        // A null URL skips the load and keeps whatever logo was shown before; otherwise Glide
        // loads the image into channelLogo asynchronously.
        logoUrl?.let {
            Glide.with(context)
                .load(Uri.parse(logoUrl))
                .into(channelLogo)
        }
    }
}
