/*
 * Builds the home-screen header around a left menu icon, with a layout that depends on whether the
 * device is a tablet. A tablet gets a search icon next to the menu, a centered logo and a
 * right-aligned profile icon. A phone gets only the menu icon and a right-aligned logo. Tap
 * handlers are kept in fields and read only when a tap happens, so registration order does not
 * matter.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalParentLeftAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterVerticalParentRightAlign
import com.daldatro.dovechannel.utils.relativeLayoutRightOfCenterVerticalAlign
import callbacks.ClickAction

class HomeHeaderLayout(context: Context) : RelativeLayout(context) {

    private val headerImage: ImageView = ImageView(context)
    private val menuView: ImageView = ImageView(context)
    private var searchIcon = ImageView(context)
    private var profileIcon = ImageView(context)

    /**
     * Read once here and used both for the layout branch and for the icon sizes.
     */
    private var isTablet = checkTablet(context)

    private var menuClickListener : ClickAction? = null
    private var profileClickListener : ClickAction? = null
    private var searchClickListener : ClickAction? = null

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(dpToPx(context,15), dpToPx(context,5), dpToPx(context,15), 0)
        layoutParams = params

        // This runs first so that menuView has an id before searchIconDesign anchors to it.
        menuDesign()

        if (isTablet)
        {
            searchIconDesign()
            headerImageTabDesign()
            profileIconDesign()
        }
        else
        {
            // On a phone the search and profile icons are never added, so handlers registered for
            // them never fire.
            headerImageDesign()
        }
    }

    fun menuOnClick(listener: ClickAction)
    {
        menuClickListener = listener
    }

    fun profileOnClick(listener: ClickAction)
    {
        profileClickListener = listener
    }

    fun searchOnClick(listener: ClickAction)
    {
        searchClickListener = listener
    }

    private fun headerImageDesign()
    {
        headerImage.setImageResource(R.drawable.cineverse_tab_icon)
        // On a phone the logo sits at the right edge at 80 by 40, instead of being centered at 100
        // by 70 as on a tablet.
        val params = relativeLayoutCenterVerticalParentRightAlign(context,headerImage,80,40,0,0,0,0,0,15,0,0)
        addView(params)
    }

    private fun headerImageTabDesign()
    {
        headerImage.setImageResource(R.drawable.cineverse_tab_icon)
        val params = relativeLayoutCenterInParentAlign(context,headerImage,100,70,0,0,0,0,0,0,0,0)
        addView(params)
    }


    private fun menuDesign()
    {
        // The search icon's right-of rule refers to this generated id.
        menuView.id = View.generateViewId()
        val size = if (isTablet) 55 else 40
        menuView.setImageResource(R.drawable.menu)
        menuView.setOnClickListener {
            menuClickListener?.invoke()
        }
        val params = relativeLayoutCenterVerticalParentLeftAlign(context,menuView,size,size,0,0,0,0,0,0,0,0)
        addView(params)
    }

    private fun profileIconDesign()
    {
        profileIcon.setImageResource(R.drawable.profile_tab_icon)
        val size = if (isTablet) 55 else 40
        profileIcon.setOnClickListener {
            profileClickListener?.invoke()
        }

        val params = relativeLayoutCenterVerticalParentRightAlign(context,profileIcon,size,size,0,0,0,0,0,0,0,0)
        addView(params)
    }
    private fun searchIconDesign()
    {
        searchIcon.setImageResource(R.drawable.search_tab_icon)
        searchIcon.setOnClickListener {
            searchClickListener?.invoke()
        }
        val size = if (isTablet) 55 else 40
        // Placing the icon to the right of menuView depends on the id that menuDesign set.
        val params = relativeLayoutRightOfCenterVerticalAlign(context,menuView.id,searchIcon,size,size,0,0,0,0,20,0,0,0)
        addView(params)
    }
}
