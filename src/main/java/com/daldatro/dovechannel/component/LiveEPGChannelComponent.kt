/*
 * Builds one row of a live channel list: a thin highlight bar followed by the channel logo, laid
 * out horizontally. setData loads the logo with Glide, or falls back to a bundled default drawable
 * when the thumbnail string is empty. It shows the highlight bar only for the selected channel.
 * The click listener is read at tap time, so it can be registered after construction.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import callback.ClickAction
import com.bumptech.glide.Glide
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import androidx.core.content.ContextCompat

class LiveEPGChannelComponent(context:Context): LinearLayout(context) {

    private var onClickListener: ClickAction? = null
    /**
     * Highlight bar, 2 wide, shown only when the model marks the channel as selected.
     */
    private val selectedView = View(context)
    private val channelIcon = ImageView(context)

    fun liveChannelListComponentListener(listener: ClickAction) {
        this.onClickListener = listener
    }

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT).apply {
            setMargins(context.dpToPx(5), context.dpToPx(10), context.dpToPx(5), 0)
        }

        orientation = HORIZONTAL
        // The lambda looks up onClickListener on each tap, so a tap before
        // liveChannelListComponentListener is called does nothing.
        this.setOnClickListener { onClickListener?.invoke() }

        selectedView.setBackgroundColor(ContextCompat.getColor(context,R.color.appColor))
        addView(linearLayoutNoAlign(context,selectedView, 2,LayoutParams.WRAP_CONTENT))

        addView(linearLayoutNoAlign(context,channelIcon, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT))
        selectedView.visibility = View.GONE
    }

    fun setData(liveFeedModel: LiveFeedModel = LiveFeedModel()){
        // getChannelThumbnail must not return null here, or the !! throws.
        val thumbnailImage : String = liveFeedModel.getChannelThumbnail()!!
        if(thumbnailImage.isNotEmpty()){
            Glide.with(context)
                .load(Uri.parse(liveFeedModel.getChannelThumbnail().toString()))
                .into(channelIcon)
        }else{
            channelIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_channel_logo))
        }

        // Comparing with true treats a null selectedChannel the same as false.
        if(liveFeedModel.selectedChannel == true){
            selectedView.visibility = View.VISIBLE
        }else{
            selectedView.visibility = View.GONE
        }
    }
}
