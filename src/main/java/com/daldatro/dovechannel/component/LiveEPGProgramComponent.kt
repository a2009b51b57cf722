/*
 * Builds the cell once, then rebinds it through setData each time a program is shown, and a grid
 * adapter may reuse the same view for many programs. setData works only from the SchedulesModel:
 * the width comes from the duration, the text from the title and timestamps, and the colours from
 * where the clock stands at that moment. A cell's colour is therefore only as fresh as its last
 * bind. Taps go through the single handler set in init to whichever ClickAction
 * onProgramClickListener stored last.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import callback.ClickAction
import com.daldatro.dovechannel.model.SchedulesModel
import com.daldatro.dovechannel.utils.LiveTvStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.convertProgramTime
import com.daldatro.dovechannel.utils.dpToPx
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One program cell in the live EPG grid: the title over its start and end time and length. The
 * cell is as wide as the program lasts (PROGRAM_WIDTH_PER_MINUTE dp a minute), so cells line up
 * with the half-hour timeline, and as tall as a channel row.
 */
class LiveEPGProgramComponent(context: Context) : LinearLayout(context) {

    /**
     * Null until onProgramClickListener is called, so a tap before then does nothing.
     */
    private var onClickListener: ClickAction? = null
    private val programTitle = TextView(context)
    private val programTime = TextView(context)
    /**
     * Each cell owns its formatter, which uses the device locale and time zone on a 24-hour clock,
     * so a start at 21:05 shows as 21:05.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun onProgramClickListener(listener: ClickAction) {
        this.onClickListener = listener
    }

    init {
        orientation = VERTICAL
        val padding = context.dpToPx(8)
        setPadding(padding, padding, padding, padding)
        // The listener is read on each click, so it may be set after construction.
        this.setOnClickListener { onClickListener?.invoke() }

        // checkTablet picks the tablet size, and the time line below derives its own size from
        // this value.
        val fontSize = if (checkTablet(context)) LiveTvStyle.PROGRAM_TEXT_SIZE_TAB else LiveTvStyle.PROGRAM_TEXT_SIZE
        val typeface = ResourcesCompat.getFont(context, LiveTvStyle.PROGRAM_TEXT_FONT)

        programTitle.textSize = fontSize.toFloat()
        programTitle.typeface = typeface
        programTitle.maxLines = 2
        programTitle.ellipsize = TextUtils.TruncateAt.END
        addView(programTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // The time line is two sizes smaller than the title.
        programTime.textSize = (fontSize - 2).toFloat()
        programTime.typeface = typeface
        programTime.setSingleLine(true)
        programTime.ellipsize = TextUtils.TruncateAt.END
        addView(programTime, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Sizes the cell from durationInSeconds and colours it as past, current or future from its
     * timestamps against the clock now. Gap fillers from LiveTvFragment have an empty title and
     * show only their times.
     */
    fun setData(schedulesModel: SchedulesModel) {
        // A missing duration counts as 0 seconds, and a null result from convertProgramTime counts
        // as 0 minutes. The width grows linearly: a 30-minute program is 30 ×
        // PROGRAM_WIDTH_PER_MINUTE dp wide, twice as wide as a 15-minute one.
        val minutes = convertProgramTime(schedulesModel.durationInSeconds ?: 0) ?: 0
        // These are set as RecyclerView.LayoutParams on every bind, because a reused cell must
        // drop the previous program's width.
        this.layoutParams = RecyclerView.LayoutParams(
            context.dpToPx(minutes * LiveTvStyle.PROGRAM_WIDTH_PER_MINUTE),
            context.dpToPx(LiveTvStyle.CHANNEL_ITEM_HEIGHT)
        )

        programTitle.text = schedulesModel.title

        val start = schedulesModel.scheduleTimestamp ?: 0L
        val end = schedulesModel.scheduleEndTimestamp ?: 0L
        // Both timestamps must be positive to show a clock range such as "09:00 - 09:30  30m";
        // otherwise only the length shows, as "30m".
        programTime.text = if (start > 0 && end > 0) {
            "${timeFormatter.format(Date(start))} - ${timeFormatter.format(Date(end))}  ${minutes}m"
        } else {
            "${minutes}m"
        }

        val now = System.currentTimeMillis()
        // The range includes start and excludes end: with end at 10:30 and now at 10:30, the
        // program is no longer current and falls to the past branch.
        val isCurrent = now in start until end
        when {
            isCurrent -> {
                programTitle.setTextColor(Color.parseColor(LiveTvStyle.CURRENT_PROGRAM_TITLE_COLOR))
                programTime.setTextColor(Color.parseColor(LiveTvStyle.CURRENT_PROGRAM_TIME_COLOR))
            }
            // Past needs a positive end at or before now. With missing timestamps (both 0),
            // isCurrent is false and this branch is skipped too, so such cells take the future
            // colours.
            end in 1..now -> {
                programTitle.setTextColor(Color.parseColor(LiveTvStyle.PAST_PROGRAM_TITLE_COLOR))
                programTime.setTextColor(Color.parseColor(LiveTvStyle.PAST_PROGRAM_TIME_COLOR))
            }
            else -> {
                programTitle.setTextColor(Color.parseColor(LiveTvStyle.FUTURE_PROGRAM_TITLE_COLOR))
                programTime.setTextColor(Color.parseColor(LiveTvStyle.FUTURE_PROGRAM_TIME_COLOR))
            }
        }
        // A new drawable is built on each bind, so the background always matches the state just
        // computed.
        background = cellBackground(isCurrent)
    }

    /**
     * A dark cell with a thin black border so neighbouring programs stay apart; the one on air is
     * a shade lighter.
     */
    private fun cellBackground(isCurrent: Boolean): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.parseColor(if (isCurrent) "#3A3D40" else "#26282A"))
        shape.setStroke(context.dpToPx(1), Color.BLACK)
        return shape
    }
}
