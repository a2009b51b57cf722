/*
 * Lays out one episode entry in one of two forms, chosen once at construction by checkTablet. On
 * tablets it is a vertical stack of thumbnail, title, duration and description. On phones it is a
 * row with the thumbnail beside a title/duration column, and the description underneath. The
 * thumbnail is an EpisodeShelfComponent with a play icon centred over it, hidden until setData
 * finds the episode playable. Taps on the thumbnail go to the lambda set through
 * onEpisodeClickListener, and setData fills the texts with sizes and fonts that match the layout
 * chosen earlier.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.convertTime
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getButtonLabel
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign

class EpisodeListComponent(
    context: Context,
    var episodeItemWidth : Int = 0,
    var episodeItemHeight : Int = 0
) : LinearLayout(context) {
    private var episodeItem: EpisodeShelfComponent
    private var playButton : ImageView
    private var episodeDurationText : CustomSmallTextView
    private var episodeTitleText : CustomSmallTextView
    private var episodeDetailsText : CustomSmallTextView
    /**
     * This is assigned only in the phone branch; the tablet path never touches it, and reading it
     * there would throw UninitializedPropertyAccessException.
     */
    private lateinit var innerLinearLayout: LinearLayout

    private var onClickListener: (() -> Unit)? = null
    init {
        episodeItem = EpisodeShelfComponent(context, episodeItemWidth, episodeItemHeight)
        playButton = ImageView(context)
        episodeDurationText = CustomSmallTextView(context)
        episodeTitleText = CustomSmallTextView(context)
        episodeDetailsText = CustomSmallTextView(context)
        Log.e("checkTablet--->>>"," "+checkTablet(context))
        // This branch fixes the whole structure; the later checkTablet calls in setData and
        // createEpisodePlayImageLayout assume the device answer stays the same.
        if (checkTablet(context)){
            // Only tablets get 10 dp side margins; the phone branch uses plain match-parent
            // params.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    context.dpToPx( 10),
                    context.dpToPx( 0),
                    context.dpToPx( 10),
                    context.dpToPx( 0)
                )
            }
            orientation = VERTICAL

            createEpisodePlayImageTabLayout()
            addView(
                linearLayoutNoAlign(
                    context, episodeTitleText, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 15,0, 10, 0
                )
            )
            addView(
                linearLayoutNoAlign(
                    context, episodeDurationText, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 15,0, 10, 0
                )
            )
            addView(
                linearLayoutNoAlign(
                    context, episodeDetailsText, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 15, 0, 10, 0
                )
            )
        }else {
            // This must exist before createEpisodePlayImageLayout and createEpisodeTitleDuration
            // run, since both add children to it; their call order puts the thumbnail on the left
            // and the text on the right.
            innerLinearLayout = LinearLayout(context)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            orientation = VERTICAL
            innerLinearLayout.orientation = HORIZONTAL
            innerLinearLayout.id = View.generateViewId()
            addView(
                linearLayoutNoAlign(
                    context, innerLinearLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 10,10, 10, 0
                )
            )
            createEpisodePlayImageLayout()
            createEpisodeTitleDuration()
            addView(
                linearLayoutNoAlign(
                    context, episodeDetailsText, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 15,15, 10, 0
                )
            )
        }
    }

    //  invoke click events of episode item
    fun onEpisodeClickListener(listener: () -> Unit) {
        onClickListener = listener
    }


    private fun createEpisodePlayImageLayout(){
        val parentFrame = RelativeLayout(context)
        innerLinearLayout.addView(
            linearLayoutNoAlign(context, parentFrame,episodeItemWidth, episodeItemHeight, 0,0, 0, 0,0,0, 0, 0)
        )

       // The shelf item's own click is passed on, and the stored lambda is read at click time, so
       // registering it after construction works.
       episodeItem.shelfComponentClickListener {
            onClickListener?.invoke()
        }

        parentFrame.addView(
            relativeLayoutNoAlign(context, episodeItem,RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        )

        playButton.setImageResource(R.drawable.play_icon_epi)
        // These are the play icon sizes passed to the helper: 30 by 30, or 40 by 40 when
        // checkTablet is true.
        var width = 30
        var height = 30
        if (checkTablet(context)) {
            width = 40
            height = 40
        }
        parentFrame.addView(
            relativeLayoutCenterInParentAlign(context, playButton, width, height)
        )
        // The icon is hidden by default; setData only ever switches it to VISIBLE, and only for a
        // PLAY label.
        playButton.visibility = GONE
    }

    private fun createEpisodePlayImageTabLayout(){
        val parentFrame = RelativeLayout(context)
        addView(
            linearLayoutNoAlign(context, parentFrame,episodeItemWidth, episodeItemHeight, 0,0, 0, 0,10,0, 0, 0)
        )

        episodeItem.shelfComponentClickListener {
            onClickListener?.invoke()
        }

        parentFrame.addView(
            relativeLayoutNoAlign(context, episodeItem,RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        )


        playButton.setImageResource(R.drawable.play_icon_epi)
        // The tablet variant uses a larger 80 by 80 play icon and adds its frame straight to this
        // layout instead of innerLinearLayout; otherwise it mirrors createEpisodePlayImageLayout.
        var width = 80
        var height = 80
        parentFrame.addView(
            relativeLayoutCenterInParentAlign(context, playButton, width, height)
        )
        playButton.visibility = GONE
    }

    /**
     * Stacks the title above the duration in a vertical column that sits to the right of the
     * thumbnail inside innerLinearLayout.
     */
    private fun createEpisodeTitleDuration(){
        val epiTitleDurationLinear = LinearLayout(context)
        epiTitleDurationLinear.orientation = VERTICAL
        innerLinearLayout.addView(
            linearLayoutNoAlign(context, epiTitleDurationLinear,
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0,
            10,0,10, 0)
        )

        epiTitleDurationLinear.addView(
            linearLayoutNoAlign(context, episodeTitleText,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0,
                5, 0, 0, 0)
        )

        epiTitleDurationLinear.addView(
            linearLayoutNoAlign(context, episodeDurationText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,
                0, 5, 0)
        )
    }

    fun setData(episodeData : Episode){
        episodeItem.setEpisodeData(episodeData)
        // The !! operators throw NullPointerException if subscriberType, isRented or isOwn is
        // null, so callers must supply all three.
        val btnLabel =  getButtonLabel(episodeData.subscriberType!!, episodeData.isRented!!, episodeData.isOwn!!,
            getUserStatus()
        )
        Log.e("btnLabel____",""+btnLabel)
        // The play overlay appears only when getButtonLabel returns exactly "PLAY"; any other
        // label leaves its visibility as it was.
        if (btnLabel == "PLAY"){
            playButton.visibility = VISIBLE
        }
        // The title is prefixed with the episode number; for example, episode 3 titled Pilot gives
        // "3. Pilot".
        val name = episodeData.episode.toString()+". "+episodeData.title
        // Tablets get explicit 22F text sizes and distinct fonts, while the phone branch relies on
        // setResource defaults for size, and for font on the duration and description.
        if (checkTablet(context)){
            episodeTitleText.setResource(name, R.color.appBlack , R.font.open_sans_bold, 22F)
            episodeDurationText.setResource(convertTime(episodeData.duration.toString()), R.color.lightgrey,
                R.font.open_sans_light, 22F)
            episodeDetailsText.setResource(episodeData.description.toString(), R.color.appBlack,
                R.font.open_sans_light, 22F)

        }else {
            episodeTitleText.setResource(name, R.color.appBlack, R.font.open_sans_semibold)
            episodeDurationText.setResource(convertTime(episodeData.duration.toString()), R.color.appBlack)
            episodeDetailsText.setResource(episodeData.description.toString(), R.color.appBlack)
        }

    }
}
