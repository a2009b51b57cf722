/*
 * Shows a back icon inside a RelativeLayout. The icon is a 57dp square with the back drawable on
 * tablets, and a 45dp square with new_back_btn otherwise. Taps on the icon run the lambda most
 * recently passed to setOnClickListener. Before one is passed, taps do nothing.
 */
package com.daldatro.dovechannel.component.CustomButtonComponent

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx

class CustomBackButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr)
{
    private val imageView: ImageView
    private var onClickListener: (() -> Unit)? = null

    init
    {
        val isTablet = checkTablet(context)
        imageView = ImageView(context)
        // Both sizes are in dp and are converted to pixels by dpToPx, so a tablet at density 2
        // gets 114px per side.
        val width = if (isTablet) 57 else 45
        val height = if (isTablet) 57 else 45
        val layoutParams = RelativeLayout.LayoutParams(
            context.dpToPx(width),
            context.dpToPx(height)
        )

        imageView.layoutParams = layoutParams

        imageView.setImageResource(
            if (checkTablet(context)) AppResources.drawable.back else AppResources.drawable.new_back_btn
        )
        // The callback is read when the tap happens, so a listener registered after construction
        // still fires.
        imageView.setOnClickListener {
            onClickListener?.let {
                it()
            }
        }

        addView(imageView)
    }

    /**
     * This overload takes a Kotlin lambda and only wires taps on the icon. The standard
     * View.setOnClickListener(OnClickListener) is a separate method and still applies to the
     * layout itself.
     */
    fun setOnClickListener(listener: () -> Unit) {
        this.onClickListener = listener
    }
}
