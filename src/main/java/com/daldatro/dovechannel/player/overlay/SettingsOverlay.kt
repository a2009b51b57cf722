/*
 * Builds a full-screen player settings panel in code and shows it in a focusable PopupWindow over
 * the anchor view passed in. The constructor first puts the host window into immersive fullscreen.
 * It then builds a black root split into two equal halves and opens the popup with that root as
 * its content. After that it fills the left half with a back button and the audio language list,
 * fills the right half with an "Off" entry and the subtitle list, and draws a vertical divider
 * between them. The popup must exist before the lists are filled, because both adapters receive
 * it. Both adapters and the Off entry act on the player through playerControllerInterface.
 */
package com.daldatro.dovechannel.player.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomImageViewComponent
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.player.AudioLanguageAdapter
import com.daldatro.dovechannel.player.SubTitleAdapter
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap

/**
 * view is only the anchor for showAtLocation, and window is changed in place. If selectSubTitle
 * equals the empty string, the Off entry starts in appColor; null or any other value starts it in
 * white. Both track lists go straight to their adapters, and only when non-empty.
 */
class SettingsOverlay @JvmOverloads constructor(
    view: View,
    context: Context,
    val playerControllerInterface: PlayerControllerInterface,
    audioTrackList: ArrayList<AudioTrackModel>,
    subTitleTrackList: ArrayList<CCTrackModel>,
    selectSubTitle: String?,
    selectAudioTrack: String?,
    window: Window,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in showPopupWindow, which init calls before the setup methods that read it. Reading
     * it earlier throws UninitializedPropertyAccessException, and the adapter constructors read
     * it.
     */
    private lateinit var popupWindow: PopupWindow

    /**
     * Both adapters are assigned only when their track list is non-empty; otherwise they stay
     * uninitialized, and reading them would throw.
     */
    private lateinit var subTitleAdapter: SubTitleAdapter
    private lateinit var audioAdapter: AudioLanguageAdapter
    /**
     * Computed once; every size below picks between a tablet value and a phone value from this
     * flag.
     */
    private val isTablet: Boolean = checkTablet(context)

    // View components
    private lateinit var parentView: RelativeLayout
    private lateinit var contentView: LinearLayout
    private lateinit var leftContentView: RelativeLayout
    private lateinit var rightContentView: RelativeLayout

    private lateinit var backImageView: CustomImageViewComponent
    private lateinit var languageImage: CustomImageViewComponent
    private lateinit var languageText: CustomMidTextView
    private lateinit var subtitleImage: CustomImageViewComponent
    private lateinit var subtitleText: CustomMidTextView
    private lateinit var languageRecyclerView: RecyclerView
    private lateinit var subtitleRecyclerView: RecyclerView
    private lateinit var offTextView: CustomMidTextView

    init {

        // Immersive sticky with hidden navigation lets a swipe show the system bars only briefly,
        // after which they hide again on their own.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Initialize and set layouts
        parentView = RelativeLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, AppResources.color.black))
            layoutParams = relativeLayoutMatchMatch()
        }
        contentView = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // The two halves each have weight 1 out of 2, so each gets half of the row's width.
            weightSum = 2F
            layoutParams = params
        }

        leftContentView = RelativeLayout(context).apply {
            id = View.generateViewId()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1F
            )
            // This 10dp right margin and the right half's 10dp left margin leave a 20dp gap in the
            // middle, where setLineViewLayout draws the divider.
            params.rightMargin = context.dpToPx(10)
            layoutParams = params
        }

        rightContentView = RelativeLayout(context).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1F
            )
            params.leftMargin = context.dpToPx(10)
            layoutParams = params
        }

        contentView.addView(leftContentView)
        contentView.addView(rightContentView)
        parentView.addView(contentView)

        // Initialize other UI components
        backImageView = CustomImageViewComponent(context)
        languageImage = CustomImageViewComponent(context)
        languageText = CustomMidTextView(context)
        subtitleImage = CustomImageViewComponent(context)
        subtitleText = CustomMidTextView(context)
        languageRecyclerView = RecyclerView(context)
        subtitleRecyclerView = RecyclerView(context)
        offTextView = CustomMidTextView(context)

        // Must run before the setup calls below, because the audio and subtitle adapters are built
        // with popupWindow. Views added to parentView after this still appear, since the popup
        // shows parentView itself.
        showPopupWindow(view)

        // Set layouts for components
        setBackBtnLayout()
        setAudioLanguageImageTextLayout(audioTrackList,selectAudioTrack)
        setSubTitleImageTextLayout(subTitleTrackList,selectSubTitle)
        // Added last to parentView, so the divider is drawn above contentView and both halves.
        setLineViewLayout()

    }


    /**
     * The button's generated id is what the audio header uses for RIGHT_OF, so this must run
     * before setAudioLanguageImageTextLayout. Example: on a phone the button is 50x50dp, 15dp from
     * the left and 20dp from the top.
     */
    private fun setBackBtnLayout() {
        val params = LayoutParams(
            if (isTablet) 60.dp(context) else 50.dp(context),
            if (isTablet) 60.dp(context) else 50.dp(context)
        ).apply {
            setMargins(15.dp(context),if (isTablet) 30.dp(context) else 20.dp(context),0.dp(context), 0.dp(context))
        }
        backImageView.apply {
            id = View.generateViewId()
            setDrawable(AppResources.drawable.back)
            layoutParams = params
        }
        leftContentView.addView(backImageView)
        backImageView.setOnClickListener { onBackButtonClick() }
    }

    /**
     * Places a header row (icon and label) right of the back button and the audio list below that
     * header. With an empty audioTrackList, the RecyclerView is still added but has no layout
     * manager or adapter, so it shows no rows.
     */
    private fun setAudioLanguageImageTextLayout(audioTrackList: ArrayList<AudioTrackModel>, selectAudioTrack: String?) {
        // Container for the audio language section
        val audioLanguageLayout = RelativeLayout(context).apply {
            id = View.generateViewId()
            val params = relativeLayoutWrapWrap().apply {
                addRule(RIGHT_OF, backImageView.id)
                topMargin = context.dpToPx(20)
            }
            layoutParams = params
        }

        // Image icon for the audio language section
        languageImage.apply {
            id = View.generateViewId()
            setDrawable(AppResources.drawable.language)
            // The icon is 50dp square on tablets and 25dp on phones; the subtitle icon uses 40dp
            // on tablets.
            layoutParams = LayoutParams(if (isTablet) 50.dp(context) else 25.dp(context), if (isTablet) 50.dp(context) else 25.dp(context)).apply {
                addRule(CENTER_VERTICAL)
                setMargins(if (isTablet) 50.dp(context) else 30.dp(context),if (isTablet) 30.dp(context) else 20.dp(context), 0.dp(context), 0.dp(context))
            }
        }
        audioLanguageLayout.addView(languageImage)

        // Text label for the audio language section
        languageText.apply {
            id = View.generateViewId()
            setResource("AUDIO LANGUAGE", AppResources.color.white, AppStyle.openSansBold)
            layoutParams = relativeLayoutWrapWrap().apply {
                addRule(RIGHT_OF, languageImage.id)
                addRule(CENTER_VERTICAL)
                setMargins(if (isTablet) 20.dp(context) else 10.dp(context), if (isTablet) 30.dp(context) else 20.dp(context), 0.dp(context), 0.dp(context))
            }
        }
        audioLanguageLayout.addView(languageText)

        // Add the combined audio language layout to the parent view
        leftContentView.addView(audioLanguageLayout)

        // RecyclerView for audio language options
        val recyclerViewParams = relativeLayoutMatchWrap().apply {
            addRule(BELOW, audioLanguageLayout.id)
            topMargin = context.dpToPx(20)
            // The list is indented 200dp on tablets and 100dp on phones from the left edge of the
            // left half.
            leftMargin = if(isTablet) 200.dp(context) else 100.dp(context)
        }
        if (audioTrackList.isNotEmpty()){
            // The adapter gets the popup and the current audio selection, so row taps can reach
            // the player and close the panel.
            audioAdapter = AudioLanguageAdapter(context,audioTrackList, playerControllerInterface,popupWindow,selectAudioTrack)
            languageRecyclerView.layoutManager = LinearLayoutManager(context)
            languageRecyclerView.adapter = audioAdapter
        }
        languageRecyclerView.layoutParams = recyclerViewParams
        leftContentView.addView(languageRecyclerView)
    }

    /**
     * Draws a 2dp-wide white line, 600dp tall on tablets and 300dp on phones, centred in
     * parentView so it falls in the gap between the two halves.
     */
    private fun setLineViewLayout(){
        val params1 = LayoutParams(2.dp(context),if (isTablet) 600.dp(context) else 300.dp(context)).apply {
            topMargin = 30.dp(context)
            addRule(CENTER_IN_PARENT)
        }
        View(context).apply {
            setBackgroundColor(context.getColor(AppResources.color.white))
            layoutParams = params1
            parentView.addView(this)
        }
    }


    /**
     * The header has no horizontal rule, so it sits at the right half's left edge. The Off entry
     * goes below the header and the subtitle list below Off. As with audio, an empty
     * subTitleTrackList leaves the RecyclerView without an adapter.
     */
    private fun setSubTitleImageTextLayout(subTitleTrackList: ArrayList<CCTrackModel>, selectSubTitle: String?) {
        // Container for the subtitle section
        val subtitleLayout = RelativeLayout(context).apply {
            id = View.generateViewId()
            val params = relativeLayoutWrapWrap().apply {
                topMargin = 20.dp(context)
            }
            layoutParams = params
        }

        // Image icon for the subtitle section
        subtitleImage.apply {
            id = View.generateViewId()
            setDrawable(AppResources.drawable.subtitle)
            layoutParams = LayoutParams(if (isTablet) 40.dp(context) else 25.dp(context), if (isTablet) 40.dp(context) else 25.dp(context)).apply {
                addRule(CENTER_VERTICAL)
                setMargins(if (isTablet) 50.dp(context) else 30.dp(context), if (isTablet) 30.dp(context) else 20.dp(context), 0.dp(context), 0.dp(context))
            }
        }
        subtitleLayout.addView(subtitleImage)

        // Text label for the subtitle section
        subtitleText.apply {
            id = View.generateViewId()
            setResource("SUBTITLE", AppResources.color.white, AppStyle.openSansBold)
            layoutParams = relativeLayoutWrapWrap().apply {
                addRule(RIGHT_OF, subtitleImage.id)
                addRule(CENTER_VERTICAL)
                setMargins(if (isTablet) 20.dp(context) else 10.dp(context), if (isTablet) 30.dp(context) else 20.dp(context), 0.dp(context), 0.dp(context))
            }
        }
        subtitleLayout.addView(subtitleText)

        rightContentView.addView(subtitleLayout)

        val params = relativeLayoutWrapWrap().apply {
            addRule(BELOW, subtitleLayout.id)
            topMargin = context.dpToPx(20)
            leftMargin = if (isTablet) 120.dp(context) else 40.dp(context)
        }
        offTextView.apply {
            id = View.generateViewId()
            text = "Off"
            // Only an exact empty-string selection highlights Off at open. The subtitle list
            // receives the same selectSubTitle to mark its own rows.
            setTextColor(if (selectSubTitle == "") context.getColor(
                AppResources.color.appColor) else context.getColor(AppResources.color.white))
            // The single-argument setTextSize takes scaled pixels (sp).
            setTextSize(20f)
            layoutParams = params
            rightContentView.addView(this)
        }
        offTextView.setOnClickListener {
            onSubTitleOffClick()
        }

        // RecyclerView for subtitle options
        val recyclerViewParams = relativeLayoutMatchWrap().apply {
            // The list is anchored BELOW offTextView, whose id was generated above; without that
            // id the rule would have nothing to anchor to.
            addRule(BELOW, offTextView.id)
            topMargin = context.dpToPx(5)
            leftMargin = if (isTablet) 120.dp(context) else 40.dp(context)
        }
        if(subTitleTrackList.isNotEmpty()){
            subTitleAdapter = SubTitleAdapter(context,subTitleTrackList, playerControllerInterface,popupWindow, selectSubTitle)

            subtitleRecyclerView.layoutManager = LinearLayoutManager(context)
            subtitleRecyclerView.adapter = subTitleAdapter
        }
        subtitleRecyclerView.layoutParams = recyclerViewParams
        rightContentView.addView(subtitleRecyclerView)
    }

    /**
     * Each call creates a new full-size PopupWindow over parentView and centres it in the anchor's
     * window. The focusable flag (true) lets it take key input. Only the newest window is kept in
     * popupWindow.
     */
    fun showPopupWindow(view: View) {
        popupWindow = PopupWindow(parentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true)

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

    }


    /**
     * The back button only closes the panel; it sends nothing to the player.
     */
    private fun onBackButtonClick() {
        popupWindow.dismiss()
    }

    /**
     * Closes the panel, marks Off as chosen in this instance, then asks the player to hide
     * subtitles. Rows in the subtitle list are not recoloured here.
     */
    private fun onSubTitleOffClick() {
        popupWindow.dismiss()
        offTextView.setTextColor(context.getColor(AppResources.color.appColor))
        playerControllerInterface.hideSubTitle()

    }



    /**
     * Declares one Boolean status callback; nothing in this class calls or implements it.
     */
    interface SettingInterFace{
        fun subTitleManager(status:Boolean)
    }

}

// Sizes in this overlay are written as n.dp(context): n density-independent pixels in pixels.
private fun Int.dp(context: Context): Int = context.dpToPx(this)
