/*
 * Wraps a Material TabLayout in a horizontal scroll view and fills it with text-only tabs. At
 * construction the TabLayout is nested in a LinearLayout and given a forwarding selection
 * listener. addTab asks CustomTabTextViewComponent to build a styled TextView, then inserts it as
 * the tab's custom view through a callback. Selection events reach the caller only once
 * setOnTabSelectedCallback has stored a callback. setTabSelectedTextColor keeps the custom views
 * recoloured as selection changes.
 */
package com.daldatro.dovechannel.component.CustomTabComponent

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.getScreenResolution

/**
 * tabSelectedHeight becomes the inner TabLayout's indicator thickness; with the default 0 the
 * indicator has no height.
 */
class CustomTabComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    tabSelectedHeight: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Initialised before the init block runs, because property initialisers execute in declaration
     * order. MODE_FIXED with weight 1 spreads the tabs across the available width instead of
     * letting the TabLayout scroll them.
     */
    private val mTabLayout =
        TabLayout(context).apply {
            setSelectedTabIndicatorHeight(tabSelectedHeight)
            tabMode = TabLayout.MODE_FIXED
            background = ContextCompat.getDrawable(context, R.drawable.tabunselected)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        }

    init {
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        val linearLayout = LinearLayout(context).apply {
            this.layoutParams = layoutParams
        }
        // The listener only reads onTabSelectedCallback when an event fires, so the callback can
        // be set after construction. It is registered before any tab exists, so it also sees the
        // selection made by the first addTab with isSelected true.
        initListeners()
        linearLayout.addView(mTabLayout)

        this.addView(linearLayout)
    }

    /**
     * Both touch hooks return false, so this scroll view never takes a gesture from its children
     * and never handles one itself. Touches go to the TabLayout, and the wrapper does not scroll
     * in response to drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * position is the index passed to TabLayout.addTab, so it must lie between 0 and the current
     * tab count. pageName chooses the text size, and tabCount chooses the tab width inside
     * setProperties. The lambda runs before setProperties returns, so the tab exists once addTab
     * returns. isSelected both colours the text and selects the new tab.
     */
    fun addTab(
        tabText: String = "",
        position: Int = 0,
        isSelected: Boolean = false,
        pageName: String,
        tabCount: Int,
    ) {
        val tabTextViewComponent = CustomTabTextViewComponent(context)
        // The callback adds the styled text view to the tab layout as a custom tab
        if(pageName == "Details" || pageName =="Account"){
            var resolution = getScreenResolution(context)
            tabTextViewComponent.setProperties(
                tabText,
                if(resolution["width"]!! <= 370){if(checkTablet(context)) 18f else 13f}else{if(checkTablet(context)) 18f else 14f},
                isSelected,
                pageName,
                tabCount,
                { mTabLayout.addTab(mTabLayout.newTab().setCustomView(it), position, isSelected) }
            )
        }else{
            // Every other page uses 24f on tablets and 18f elsewhere.
            tabTextViewComponent.setProperties(
                tabText,
                if(checkTablet(context)) 24f else 18f,
                isSelected,
                pageName,
                tabCount,
                { mTabLayout.addTab(mTabLayout.newTab().setCustomView(it), position, isSelected) }
            )
        }

    }

    /**
     * setTabTextColors covers the TabLayout's own labels, while the listener recolours the custom
     * TextView tabs. A tab keeps the colour from setProperties until its selection changes. Each
     * call registers another listener, so colour pairs from earlier calls are still applied as
     * well.
     */
    fun setTabSelectedTextColor(tabSelectedTextColor:Int,tabUnSelectedTextColor:Int){
        val colorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                tabSelectedTextColor,
                tabUnSelectedTextColor
            )
        )

        // The argument order is (normal, selected).
        mTabLayout.setTabTextColors(tabUnSelectedTextColor, tabSelectedTextColor)

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TextView) {
                    customView.setTextColor(tabSelectedTextColor)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TextView) {
                    customView.setTextColor(tabUnSelectedTextColor)

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    /**
     * Builds a TextView 250 pixels wide, coloured white when selected and light gray otherwise.
     */
    private fun createCustomTab(
        tabText: String,
        textSize: Float,
        isSelected: Boolean
    ): TextView {
        return TextView(context).apply {
            text = tabText
            width = 250
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            setTextSize(textSize)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) R.color.white
                    else R.color.light_gray
                )
            )
            typeface = ResourcesCompat.getFont(context, AppStyle.openSansRegular)
        }
    }

    /**
     * Forwards all three TabLayout events unchanged; with no callback set, `?.` drops them.
     */
    private fun initListeners() {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelectedCallback?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabSelectedCallback?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabSelectedCallback?.onTabReselected(tab)
            }

        })
    }

    /**
     * Holds a single callback; a later setOnTabSelectedCallback replaces the earlier one.
     */
    private var onTabSelectedCallback: OnTabSelectedCallback? = null

    // Function to set the callback
    fun setOnTabSelectedCallback(callback: OnTabSelectedCallback) {
        onTabSelectedCallback = callback
    }

    fun setTabIndicatorColor(tabSelectedColor: Int) {
        mTabLayout.setSelectedTabIndicatorColor(
            tabSelectedColor)
    }
    fun setTabGravity(tabGravity:Int = TabLayout.GRAVITY_START){
        mTabLayout.tabGravity = tabGravity
    }
}
