package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.daldatro.dovechannel.AppResources

class ProgressBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private val backgroundPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()

    /**
     * Initialize the ProgressBarComponent.
     * It sets the background paint to dark gray, the progress paint to the appColor
     * and the indeterminate tint mode.
     */
    init {
        // Set up the paints
        backgroundPaint.color = ContextCompat.getColor(context,
            android.R.color.darker_gray)
        progressPaint.color = ContextCompat.getColor(context,
            AppResources.color.appColor
        )
        // Applies only to the indeterminate drawable, which the rectangles in onDraw still draw
        // over.
        indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
    }

    /**
     * Draw the ProgressBarComponent.
     * It basically draws the background and progress of the ProgressBar
     * @param canvas the canvas to draw the component on
     */
    public override fun onDraw(canvas: Canvas) {
        // The custom rectangles are drawn after the default drawing, so they cover it.
        super.onDraw(canvas)

        // Draw the background
        canvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), backgroundPaint)

        // Draw the progress
        val progressRect = RectF(0f, 0f, (progress * width / max).toFloat(), height.toFloat())
        canvas.drawRect(progressRect, progressPaint)
    }


    /**
     * Set the background color of the ProgressBarComponent.
     * It sets the color used to draw the background of the bar
     * @param color the color to set the background to
     */
    override fun setBackgroundColor(color: Int) {
        // Only the paint used by onDraw changes; the view's real background is left as is, and
        // invalidate makes the new color show.
        backgroundPaint.color = color
        invalidate()
    }


    /**
     * Set the progress color of the ProgressBarComponent.
     * It basically sets the progress color of the ProgressBar
     * @param color the color to set the progress to
     */
    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }
}
