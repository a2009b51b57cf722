/*
 * Builds an icon-and-label button. An outer RelativeLayout holds a wrap-content inner
 * RelativeLayout centred in it. Inside that, a 25dp icon sits on the left and a TextView sits to
 * its right, both vertically centred, so the pair stays centred as a unit. Taps anywhere on the
 * outer layout run the lambda given to onButtonClick. setResourceForOutlineButton and
 * setResourceForSolidButton first pick a background and then set the font and icon, while the
 * single setters change one property each. Every background call replaces whatever background the
 * outer layout had before.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.dpToPx

class CustomButtonIconWithText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Left public so callers can change the label directly beyond what the setters offer.
     */
    val textView: TextView
    private val imageView: ImageView
    private var onClickListener: (() -> Unit)? = null
    private val parentView: RelativeLayout

    fun onButtonClick(listener: () -> Unit) {
        this.onClickListener = listener
    }

    init {

        // ImageView and TextView are not clickable by default, so taps on them fall through to
        // this outer layout and reach the stored callback.
        setOnClickListener {
            onClickListener?.let {
                it()
            }
        }

        // Wrapping icon and label in a wrap-content layout centred in the parent keeps the pair
        // together in the middle, whatever the button's width.
        parentView = RelativeLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_IN_PARENT)
            }
        }
        // The icon needs its ID before the TextView's RIGHT_OF rule reads imageView.id, which is
        // why the icon is created first.
        imageView = ImageView(context).apply {
            id = generateViewId()  // Set a unique ID for the ImageView
            layoutParams = LayoutParams(
                context.dpToPx(25),
                context.dpToPx(25)
            ).apply {
                addRule(CENTER_VERTICAL)
                // This margin is the gap between the icon and the label.
                rightMargin = context.dpToPx(10)
            }
        }

        (parentView).addView(imageView)

        // Initialize the TextView
        textView = TextView(context).apply {
            id = generateViewId()  // Set a unique ID for the TextView
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_VERTICAL)
                addRule(RIGHT_OF, imageView.id)
            }

            isAllCaps = false
            // The single-argument setTextSize uses sp.
            setTextSize(22F)
            setTextColor(android.graphics.Color.BLACK)
        }
        (parentView).addView(textView)

        addView(parentView)
    }

    fun setText(text: String) {
        textView.text = text
    }

    /**
     * A non-null size is taken as sp, while null falls back to 20 raw pixels. For example, 20f
     * gives 20sp, but null on a density-3 screen looks about a third as large.
     */
    fun setButtonTextSize(size: Float?) {
        if (size != null)
            textView.setTextSize(size)
        else
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20F)
    }

    /**
     * A null fontPath falls back to AppStyle.openSansBold. The font is loaded with the context
     * passed in, not the view's own.
     */
    fun setTextFont(context: Context, fontPath: Int?) {
        val typeface: Typeface? = ResourcesCompat.getFont(context, fontPath ?: AppStyle.openSansBold)
        textView.typeface = typeface
    }

    /**
     * Expects a colour resource ID and resolves it through ContextCompat.getColor, so passing an
     * ARGB value instead of an ID throws Resources.NotFoundException.
     */
    fun setTextColor(textColor: Int) {
        textView.setTextColor(ContextCompat.getColor(context, textColor))
    }

    /**
     * A null argument falls back to the button_with_border drawable.
     */
    fun setButtonDrawable(drawable: Drawable?) {
        val background: Drawable?

        if (drawable != null)
            background = drawable
        else
            background = ContextCompat.getDrawable(context, AppResources.drawable.button_with_border)
        this.background = background
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * GONE removes the icon's space as well as hiding it.
     */
    fun hideImage() {
        imageView.visibility = View.GONE
    }

    fun showImage() {
        imageView.visibility = View.VISIBLE
    }

    /**
     * The inner call resolves to View.setBackgroundColor(Int), not to this no-argument method. It
     * replaces any gradient or outline background with a flat appColor.
     */
    fun setBackgroundColor() {
        val startColor = ContextCompat.getColor(context, AppResources.color.appColor)

        setBackgroundColor(startColor);
    }

    /**
     * Applies the outline background first and then the font, text, text colour and icon, in that
     * order. textColor is a colour resource ID.
     */
    fun setResourceForOutlineButton(
        btnTxt: String,
        fontPath: Int?,
        btnTxtSize: Float?,
        btnImage: Int,
        textColor: Int
    ) {

        applyOutlineBackground()
        setTextFont(context, fontPath)
        setText(btnTxt)
        setTextColor(textColor)
        setImageResource(btnImage)
    }

    /**
     * isRow8 chooses the row8 gradient and otherwise the standard one. isTrailer then applies the
     * standard gradient again, so isRow8 = true with isTrailer = true ends up standard. The label
     * text is not set here, so callers need setText separately.
     */
    fun setResourceForSolidButton(
        fontPath: Int?,
        btnTxtSize: Float?,
        btnImage: Int,
        isRow8: Boolean = false,
        isTrailer: Boolean = false
    ) {

        if (isRow8) {
            applySolidRow8Background()
        } else {
            applySolidBackground()
        }
        if (isTrailer) {
            applySolidBackground()
        }
        setTextFont(context, fontPath)
        setImageResource(btnImage)
    }

    /**
     * The result is a transparent rectangle with a 2px info_border stroke and 20px rounded
     * corners. Both values are in pixels, not dp.
     */
    private fun applyOutlineBackground() {

        // Create a GradientDrawable for the border
        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.RECTANGLE)
        drawable.setColor(
            ContextCompat.getColor(
                context,
                AppResources.color.transparent
            )
        ) // Transparent background
        drawable.setStroke(
            2,
            ContextCompat.getColor(
                context,
                AppResources.color.info_border
            )
        )
        drawable.cornerRadius = 20f // Optional for rounded corners

        // Set the drawable as the background
        background = drawable
    }

    /**
     * This is a top-to-bottom gradient from row8_button_start_color to row8_button_end_color, with
     * 20px corners.
     */
    private fun applySolidRow8Background() {
        val startColor = ContextCompat.getColor(context, AppResources.color.row8_button_start_color)

        val endColor = ContextCompat.getColor(context, AppResources.color.row8_button_end_color)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                startColor, endColor
            )
        )
        gradientDrawable.cornerRadius = 20f
        background = gradientDrawable
    }

    /**
     * This is a top-to-bottom gradient from button_bg_clr to appColor_gradient, with 20px corners.
     */
    private fun applySolidBackground() {
        val startColor = ContextCompat.getColor(context, AppResources.color.button_bg_clr)

        val endColor = ContextCompat.getColor(context, AppResources.color.appColor_gradient)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor)
        )
        gradientDrawable.cornerRadius = 20f
        background = gradientDrawable
    }

    /**
     * This is a top-to-bottom gradient from gray_top to gray_bottom, with the same 20px corners as
     * the other solid styles.
     */
    private fun applySolidTrailerBackground() {
        val startColor = ContextCompat.getColor(context, AppResources.color.gray_top)

        val endColor = ContextCompat.getColor(context, AppResources.color.gray_bottom)

        //Create the gradient drawable
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor)
        ) // Top to bottom gradient
        drawable.cornerRadius = 20f // Optional for rounded corners// Apply to all corners with radius 20

        // Set the drawable as the background
        background = drawable
    }
}
