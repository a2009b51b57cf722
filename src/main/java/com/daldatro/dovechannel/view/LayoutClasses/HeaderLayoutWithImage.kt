/*
 * Builds an image-based header whose set of child views is fixed at construction by the device
 * type and the search/profile flag. On a tablet it places an optional search icon, a centered logo
 * with the header image, and either a profile icon or a share button. On a phone it places a
 * centered header image, a share button and a poster image. The back, share and poster views start
 * hidden, and setResource later turns individual views on or off. Tap handlers are stored in
 * fields and read only when a tap happens.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalParentLeftAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalParentRightAlign
import com.daldatro.dovechannel.utils.relativeLayoutRightOfCenterVerticalAlign
import callbacks.ClickAction

class HeaderLayoutWithImage(context: Context, isEnableSearch_Profile: Boolean) : RelativeLayout(context) {

    private val headerImage: ImageView = ImageView(context)
    private val customBackButton = CustomBackButton(context)
    private val shareButton = ImageView(context)
    private val posterImage = ImageView(context)
    private val logoImage = ImageView(context)
    private val searchIcon = ImageView(context)
    private val profileIcon = ImageView(context)


    /**
     * Evaluated once here, and init uses it to choose between the tablet and phone layouts.
     */
    private var isTablet = checkTablet(context)

    private var shareClickListener: ClickAction? = null
    private var profileClickListener: ClickAction? = null
    private var searchClickListener: ClickAction? = null

    /**
     * Read only inside init, so changing it later does not add or remove the search and profile
     * icons.
     */
    private var isEnableSearch_Profile = isEnableSearch_Profile

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are 15dp on the left and right, 5dp on top and 0 on the bottom.
        params.setMargins(
            dpToPx(context, 15),
            dpToPx(context, 5),
            dpToPx(context, 15),
            0
        )
        layoutParams = params

        // This must run first because searchIconDesign positions the search icon using the back
        // button's generated id.
        customBackButtonDesign()

        if (isTablet) {
            // On a tablet with the flag set, the result is search, then the logo group, then
            // profile. With the flag clear, the result is the logo group, then share, and no
            // search or profile view is ever added.
            if (this.isEnableSearch_Profile) {
                searchIconDesign()
            }
            headerImageTabDesign()

            if (this.isEnableSearch_Profile) {
                profileIconDesign()
            } else {
                shareButtonDesign()
            }

        } else {
            // The share button and the poster are both placed at parent-right, and both stay
            // hidden until setResource enables them.
            headerImageDesign()
            shareButtonDesign()

            posterImageDesign()
        }
    }

    fun backBtnClick(listener: ClickAction) {
        customBackButton.setOnClickListener(listener)
    }

    fun profileOnClick(listener: ClickAction) {
        profileClickListener = listener
    }

    fun searchOnClick(listener: ClickAction) {
        searchClickListener = listener
    }

    fun shareOnClick(listener: ClickAction) {
        shareClickListener = listener
    }


    private fun customBackButtonDesign() {
        // A generated id is required so that the search icon's right-of rule can refer to this
        // button.
        customBackButton.id = View.generateViewId()
        val params = relativeLayoutCenterVerticalParentLeftAlign(
            context, customBackButton,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0, 0, 0, 0, 0
        )
        addView(params)

        // Nothing in this class hides the button again once setResource(isBack = true) shows it.
        customBackButton.visibility = GONE
    }

    private fun headerImageDesign() {
        val params = relativeLayoutCenterInParentAlign(context, headerImage, 80, 65, 0, 0, 0, 0, 0, 0, 0, 0)
        addView(params)
    }

    private fun headerImageTabDesign() {
        // A nested layout groups the logo and the header image, so the pair is centered as one
        // unit rather than each image being centered separately.
        val layout = RelativeLayout(context)
        val parentLayoutParam = relativeLayoutCenterInParentAlign(
            context, layout,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(parentLayoutParam)

        // The header image is placed to the right of the logo through this id, so the id must be
        // assigned before that rule is built.
        logoImage.id = View.generateViewId()
        logoImage.setImageResource(R.drawable.cineverse_tab_icon)
        val logoParam = relativeLayoutCenterVerticalAlign(context, logoImage, 100, 70, 0, 0, 0, 0, 0, 0, 0, 0)
        layout.addView(logoParam)

        val headerParam =
            relativeLayoutRightOfCenterVerticalAlign(context, logoImage.id, headerImage, 80, 65, 0, 0, 0, 0, 20, 0, 0, 0)
        layout.addView(headerParam)
    }

    private fun posterImageDesign() {
        posterImage.setImageResource(R.drawable.cineverse_tab_icon)
        val params =
            relativeLayoutCenterVerticalParentRightAlign(context, posterImage, 80, 40, 0, 0, 0, 0, 0, 0, 0, 0)
        addView(params)
        posterImage.visibility = GONE
    }

    private fun profileIconDesign() {
        profileIcon.setImageResource(R.drawable.profile_tab_icon)
        // This method is only called from the tablet branch, so in practice the size is 55.
        val size = if (isTablet) 55 else 40
        profileIcon.setOnClickListener { view ->
            profileClickListener?.invoke()
        }

        val params =
            relativeLayoutCenterVerticalParentRightAlign(context, profileIcon, size, size, 0, 0, 0, 0, 0, 0, 0, 0)
        addView(params)
    }

    private fun searchIconDesign() {
        searchIcon.setImageResource(R.drawable.search_tab_icon)
        searchIcon.setOnClickListener { view ->
            searchClickListener?.invoke()
        }
        val size = if (checkTablet(context)) 55 else 40
        val params =
            relativeLayoutRightOfCenterVerticalAlign(context, customBackButton.id, searchIcon, size, size, 0, 0, 0, 0, 20, 0, 0, 0)
        addView(params)
    }

    private fun shareButtonDesign() {
        shareButton.setImageResource(R.drawable.share)
        val params = relativeLayoutCenterVerticalParentRightAlign(context, shareButton, 30, 30, 0, 0, 0, 0, 0, 0, 0, 0)
        addView(params)
        shareButton.setOnClickListener { view ->
            shareClickListener?.invoke()
        }
        // The button stays hidden until setResource(isShare = true) is called.
        shareButton.visibility = GONE
    }

    /**
     * Each flag only pushes its view one way: back, share and poster can only be turned on, and
     * profile and search can only be turned off. Repeated calls therefore add up and never restore
     * an earlier state.
     */
    fun setResource(
        imageType: String = "",
        rightTxt: String = "Done",
        leftTxt: String = "Cancel",
        isBack: Boolean = false,
        isPoster: Boolean = false,
        isShare: Boolean = false,
        isSearch: Boolean = true,
        isProfile: Boolean = true
    ) {
        // An empty type leaves the header image untouched. A type outside "vod", "episodic" and
        // "row8" still makes the image visible but keeps whatever drawable it had.
        if (imageType.isNotEmpty()) {
            headerImage.visibility = VISIBLE
            when (imageType) {
                "vod" -> headerImage.setImageResource(R.drawable.movies)
                "episodic" -> headerImage.setImageResource(R.drawable.shows_icon_text)
                "row8" -> headerImage.setImageResource(R.drawable.row8_small)
            }
        }

        if (isShare) {
            shareButton.visibility = VISIBLE
        }

        if (isBack) {
            customBackButton.visibility = VISIBLE
        }

        if (isPoster) {
            posterImage.visibility = VISIBLE
        }

        // These views are only children on a tablet with the search/profile flag set; otherwise
        // hiding them has no visible effect.
        if (!isProfile) {
            profileIcon.visibility = GONE
        }
        if (!isSearch) {
            searchIcon.visibility = GONE
        }
    }
}
