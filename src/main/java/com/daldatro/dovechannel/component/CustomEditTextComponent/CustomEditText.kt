package com.daldatro.dovechannel.component.CustomEditTextComponent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx

/**
 * Layout holding one EditText filling the width and one 35dp ImageView pinned to the right edge,
 * both vertically centred; the two children are created once in init and exposed for direct
 * access.
 */
@SuppressLint("ViewConstructor")
open class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val editText: EditText
    val imageView: ImageView

    init {
        // A generated id lets sibling views in a RelativeLayout position themselves against this
        // component.
        id = generateViewId()

        // Initialize EditText
        editText = EditText(context).apply {
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_VERTICAL)
            }
            layoutParams = lp
            // Clearing the EditText's own background lets the container's background, set via
            // setButtonBackground, show through.
            background = null // default background transparent
        }
        addView(editText)

        // Initialize ImageView
        imageView = ImageView(context).apply {
            val lp = LayoutParams(
                dpToPx(context, 35),
                dpToPx(context, 35)
            ).apply {
                addRule(ALIGN_PARENT_RIGHT)
                addRule(CENTER_VERTICAL)
                // This margin is in raw pixels, not dp, so the gap varies with screen density.
                marginEnd = 20
            }
            layoutParams = lp
        }
        addView(imageView)
    }

    // clear text
    fun clearText(context: Context) {
        this.editText.text.clear()
    }

    // disable_text_edit
    fun disableEditing(isDisable: Boolean) {
        editText.isEnabled = !isDisable
    }

    fun getText(): String {
        return editText.text.toString()
    }

    // Function to hide the ImageView
    fun hideImage() {
        imageView.visibility = GONE
    }

    // Function to set the button background
    fun setButtonBackground(drawable: Drawable?) {
        this.background = drawable
    }

    // Function to set the hint text
    fun setHint(hint: String) {
        editText.hint = hint
    }

    // Function to set the hint text color
    fun setHintColor(color: Int) {
        editText.setHintTextColor(color)
    }

    // Function to set the image resource
    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    // set input type
    fun setInputType(type: String) {
        // Unknown type strings fall back to plain text. The password, email and person-name cases
        // combine the text class with their variation.
        var className = InputType.TYPE_CLASS_TEXT
        when (type) {
            "numeric" -> {
                className = InputType.TYPE_CLASS_NUMBER
            }

            "email_address" -> {
                className = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            "password" -> {
                className = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            "textPersonName" -> {
                className = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
        }
        // Replaces the whole input type, so any flags set earlier are discarded.
        editText.inputType = className
    }

    // Method to set padding for the text field
    fun setPaddingLayout(left: Int, top: Int, right: Int, bottom: Int) {
        editText.setPadding(left, top, right, bottom)
    }

    // Function to set cursor position in the text
    fun setSelection(pos: Int) {
        editText.setSelection(pos)
    }

    // Function to set the text
    fun setText(text: Editable) {
        editText.text = text
    }

    // Function to set the text color
    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    // set text font
    fun setTextFont(context: Context, fontPath: Int?) {
        // A null font falls back to the bold app font.
        editText.typeface = ResourcesCompat.getFont(context, fontPath ?: AppStyle.openSansBold)
    }

    // Function to set the text size
    fun setTextSize(size: Float) {
        // The size goes through EditText.textSize, which reads it in scaled pixels.
        editText.textSize = size
    }

    // Function to set the TransformationMethod for the EditText
    fun setTransformationMethod(transformMethod: TransformationMethod) {
        editText.transformationMethod = transformMethod
    }
}
