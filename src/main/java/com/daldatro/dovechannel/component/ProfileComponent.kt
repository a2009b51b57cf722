/*
 * Lays out the card once in init, with the avatar as the anchor for every other child, and then
 * rebinds it through setData. Each setData call sets every visible part: the image, the name and
 * its colour, and both badges. A reused card therefore keeps nothing from the profile it showed
 * before. Taps reach only the listener last given to profileClickListener.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx

/**
 * One profile card of the profile grids: the avatar, a lock badge on secured profiles, an edit
 * badge in edit mode, and the profile name under the avatar (app colour when it is the selected
 * profile).
 */
class ProfileComponent(context: Context) : RelativeLayout(context) {

    private val profileImage = ImageView(context)
    private val lockIcon = ImageView(context)
    private val editIcon = ImageView(context)
    private val profileName = CustomMidTextView(context)
    private var onClickListener: (() -> Unit)? = null

    init {
        // The avatar is 120 dp square on tablets and 100 dp on phones.
        val size = if (checkTablet(context)) 120 else 100
        val imageParams = LayoutParams(context.dpToPx(size), context.dpToPx(size))
        imageParams.addRule(CENTER_HORIZONTAL)
        profileImage.layoutParams = imageParams
        // The generated id lets the badge and name rules below refer to the avatar; without it
        // those RelativeLayout rules would have no anchor.
        profileImage.id = View.generateViewId()
        profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(profileImage)

        // The lock badge is 25 dp square on the avatar's top-right corner and stays hidden until
        // setData marks the profile secure.
        val badgeParams = LayoutParams(context.dpToPx(25), context.dpToPx(25))
        badgeParams.addRule(ALIGN_TOP, profileImage.id)
        badgeParams.addRule(ALIGN_RIGHT, profileImage.id)
        lockIcon.layoutParams = badgeParams
        lockIcon.setImageResource(R.drawable.profile_lock_icon)
        lockIcon.visibility = GONE
        addView(lockIcon)

        val editParams = LayoutParams(context.dpToPx(40), context.dpToPx(40))
        editParams.addRule(ALIGN_TOP, profileImage.id)
        editParams.addRule(ALIGN_BOTTOM, profileImage.id)
        // The edit badge is laid over the avatar and centred on it horizontally.
        editParams.addRule(CENTER_HORIZONTAL)
        editIcon.layoutParams = editParams
        editIcon.setImageResource(R.drawable.edit_profile_icon)
        editIcon.visibility = GONE
        addView(editIcon)

        val nameParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The name sits 10 dp below the avatar, centred, so the card is as tall as the avatar plus
        // the name.
        nameParams.addRule(BELOW, profileImage.id)
        nameParams.addRule(CENTER_HORIZONTAL)
        nameParams.setMargins(0, context.dpToPx(10), 0, 0)
        profileName.layoutParams = nameParams
        profileName.gravity = Gravity.CENTER
        addView(profileName)

        // The whole card takes the tap; with no listener set a tap does nothing.
        setOnClickListener { onClickListener?.invoke() }
    }

    fun setData(imgUrl: String, name: String, isSecure: Boolean, isEditable: Boolean, isSelected: Boolean) {
        // Glide shows profile_img while the image loads. Because the request targets profileImage,
        // a later setData on the same card replaces the earlier request.
        Glide.with(context)
            .load(Uri.parse(imgUrl))
            .placeholder(R.drawable.profile_img)
            .into(profileImage)
        profileName.text = name
        profileName.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.appColor else R.color.white))
        // Each flag toggles only its own badge, so the lock and edit badges can show at the same
        // time.
        lockIcon.visibility = if (isSecure) VISIBLE else GONE
        editIcon.visibility = if (isEditable) VISIBLE else GONE
    }

    /**
     * Replaces any earlier listener.
     */
    fun profileClickListener(listener: () -> Unit) {
        onClickListener = listener
    }
}
