/*
 * Builds one rounded row of a profile-editing menu: an icon, a label, and on the right either an
 * arrow for tappable entries or a toggle switch. Callers register click and toggle lambdas, then
 * call setMenuResource with an EditProfileMenuModel, which sets the label colour and picks which
 * right-hand control is shown. The arrow and the switch share the same right-aligned slot, so only
 * one of them should be visible at a time.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.model.EditProfileMenuModel
import com.daldatro.dovechannel.utils.dpToPx

class EditProfileMenuComponent(context: Context) : RelativeLayout(context) {
    private val menuName = CustomMidTextView(context)
    private val menuImageView = ImageView(context)
    private val arrowImageView = ImageView(context)
    private val customToggleSwitch = CustomToggleSwitch(context)
    private var onClickListener: (() -> Unit)? = null
    private var onToggleListener: (() -> Unit)? = null
    private var menuDetails: EditProfileMenuModel? = null

    init {
        // menu icon
        val menuImageParams = LayoutParams(
            context.dpToPx(20), context.dpToPx(20)
        )
        menuImageParams.addRule(CENTER_VERTICAL)
        menuImageParams.setMargins(context.dpToPx(10), 0, 0, 0)
        menuImageView.layoutParams = menuImageParams
        // A generated id is needed because the label is placed with RIGHT_OF relative to this
        // icon.
        menuImageView.id = View.generateViewId()
        this.addView(menuImageView)

        // menu Name
        val menuParam =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        menuParam.addRule(RIGHT_OF, menuImageView.id)
        menuParam.addRule(CENTER_VERTICAL)
        menuParam.setMargins(context.dpToPx(15), 0, 0, 0)
        menuName.layoutParams = menuParam
        menuName.setTypeface(ResourcesCompat.getFont(context, R.font.open_sans_regular))
        menuName.setTextColor(Color.WHITE)
        this.addView(menuName)

        //right arrow
        val arrowParams = LayoutParams(
            context.dpToPx(10), context.dpToPx(20)
        )
        // The arrow and the switch get the same alignment and margins; setMenuResource hides one
        // of them so they do not overlap.
        arrowParams.addRule(ALIGN_PARENT_RIGHT)
        arrowParams.addRule(CENTER_VERTICAL)
        arrowParams.setMargins(0, 0, context.dpToPx(10), 0)
        arrowImageView.layoutParams = arrowParams
        arrowImageView.setImageResource(R.drawable.right_arrow_icon)
        this.addView(arrowImageView)

        //toggle switch
        val toggleSwitchParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        toggleSwitchParams.addRule(ALIGN_PARENT_RIGHT)
        toggleSwitchParams.addRule(CENTER_VERTICAL)
        toggleSwitchParams.setMargins(0, 0, context.dpToPx(10), 0)
        customToggleSwitch.layoutParams = toggleSwitchParams
        // The toggleValue assignment writes the switch's own state back to it, then the row's
        // toggle lambda runs; that lambda is looked up at tap time, so it can be registered later.
        customToggleSwitch.setOnClickListener {
            toggleValue = customToggleSwitch.isChecked
            onToggleListener?.invoke()
        }

        this.addView(customToggleSwitch)

        menuBackground()
    }


    // Method to set click listener
    fun menuClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    // Method to set toggle listener
    fun menuToggleListener(listener: () -> Unit) {
        onToggleListener = listener
    }


    // get and set toggle value
    var toggleValue: Boolean
        get() = customToggleSwitch.isChecked
        set(value) {
            customToggleSwitch.isChecked = value
        }

    fun menuBackground() {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(
            ContextCompat.getColor(
                context,
                R.color.menu_bg_color
            )
        )
        // The radius is in raw pixels, not dp, so the corners look less rounded on denser screens.
        gradientDrawable.cornerRadius = 15f

        background = gradientDrawable

    }

    fun setMenuResource(menuData: EditProfileMenuModel) {
        menuName.text = menuData.name
        // Only the entry whose uname is "delete_profile" gets red text; every other entry is set
        // back to white, which matters when a row is rebound.
        if (menuData.uname == "delete_profile")
            menuName.setTextColor(Color.RED)
        else
            menuName.setTextColor(Color.WHITE)

        menuImageView.setImageResource(menuData.icon)
        // A type of "toggle" shows the switch; any other value falls through to the arrow branch.
        if (menuData.type == "toggle") {
            arrowImageView.visibility = GONE
            customToggleSwitch.visibility = VISIBLE
        } else {
            // Only non-toggle rows get a click on the whole row. This calls the View setter, not
            // menuClickListener, and forwards to the lambda stored there, so menuClickListener may
            // be called before or after this.
            setOnClickListener { onClickListener?.invoke() }
            customToggleSwitch.visibility = GONE
            arrowImageView.visibility = VISIBLE
        }
    }

}
