/*
 * A profile picture editor: a 120dp circular image centred horizontally, with an edit icon in the
 * bottom-right corner of the container. Only taps on the icon, not on the image, run the lambda
 * set by editOnClickListener. setProfileImage loads a URL string into the circle through Glide.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.net.Uri
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.daldatro.dovechannel.utils.dpToPx
import unnamed.CircularImageView

class EditImageComponent(context: Context):RelativeLayout(context) {
    private var circularImageComponent = CircularImageView(context)
    private var editProfileIconComponent = EditProfileIconComponent(context)
    private var onClickListener: (() -> Unit)? = null
    init {

        val params = LayoutParams(
            dpToPx(context, 120),
            dpToPx(context, 120)
        )
        params.addRule(CENTER_HORIZONTAL)
        circularImageComponent.layoutParams = params

        addView(circularImageComponent)

        val iconParam = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The icon is placed against the container's bottom-right edges, not the circle's, so
        // where it lands depends on the container's own size.
        iconParam.addRule(ALIGN_PARENT_BOTTOM)
        iconParam.addRule(ALIGN_PARENT_RIGHT)

        editProfileIconComponent.layoutParams = iconParam
        editProfileIconComponent.setOnClickListener {
            // The lambda is read at tap time, so it may be set after construction.
            onClickListener?.invoke()
        }
        addView(editProfileIconComponent)
    }
    fun editOnClickListener(listener: () -> Unit){
        this.onClickListener = listener
    }

    fun setProfileImage(imgUrl:String){
        // The load runs asynchronously with no placeholder, so the circle stays as it is until the
        // image arrives.
        Glide.with(context)
            .load(Uri.parse(imgUrl))
            .into(circularImageComponent)
    }
}
