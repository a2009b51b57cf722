/*
 * Text view set to 45sp OpenSans SemiBold that stays unclickable until a click action is supplied.
 * It also has helpers that apply dp-based layout values and load text and colour from resources.
 * The init registers one platform click listener, which forwards to the stored lambda.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx

class CustomExLargeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTextViewClass(
    context,
    attrs,
    defStyleAttr
) {
    private var onClickListener: (() -> Unit)? = null
    init {
        setTextSize(45f)
        setTypeface(ResourcesCompat.getFont(context, AppStyle.openSansSemiBold))

        // Registering a platform listener makes the view clickable, so the next line turns that
        // off again until a lambda is supplied.
        this.setOnClickListener { _ ->
            onClickListener?.invoke()
        }
        isClickable = false
    }

    /**
     * This Kotlin overload takes a lambda and is separate from View.setOnClickListener. It
     * replaces any earlier lambda and re-enables clicks.
     */
    fun setOnClickListener(listener: () -> Unit){
        onClickListener = listener
        isClickable = true
    }
    /**
     * Every padding and margin value is in dp and goes through dpToPx. setMargins and setPadding
     * take left, top, right, bottom, which differs from this parameter order, so pass arguments by
     * name. The params are RelativeLayout.LayoutParams, which suit a RelativeLayout parent.
     */
    fun setLayoutDesign(
        layoutWidthParam: Int = RelativeLayout.LayoutParams.WRAP_CONTENT,
        layoutHeightParam: Int = RelativeLayout.LayoutParams.WRAP_CONTENT,
        leftPadding: Int = 0,
        rightPadding: Int = 0,
        bottomPadding: Int = 0,
        topPadding: Int = 0,
        leftMargin: Int = 0,
        rightMargin: Int = 0,
        topMargin: Int = 0,
        bottomMargin: Int = 0,
        textAlignment: Int = TEXT_ALIGNMENT_INHERIT
    ) {
        layoutParams = RelativeLayout.LayoutParams(layoutWidthParam, layoutHeightParam).also {
            it.setMargins(
                dpToPx(context,leftMargin), dpToPx(context,topMargin), dpToPx(context,rightMargin), dpToPx(context,bottomMargin)
            )
        }
        setPadding(
            dpToPx(context,leftPadding), dpToPx(context,topPadding), dpToPx(context,rightPadding), dpToPx(context,bottomPadding)
        )
        setTextAlignment(textAlignment)

    }

    /**
     * txt is a string resource id and txtColor a colour resource id; both are resolved here.
     */
    fun setResource(
        txt: Int,
        txtColor: Int
    ){
        this.text = resources.getString(txt)
        setTextColor(ContextCompat.getColor(context, txtColor))
    }
}
