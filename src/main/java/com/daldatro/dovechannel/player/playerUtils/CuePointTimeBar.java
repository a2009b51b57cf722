/*
 * Extends the player library's default time bar to paint dot markers at cue point positions and to
 * gate touch seeking. setCuePoints turns the cue times into floats, renders the cue_dot drawable
 * into a small bitmap and recolors it. onDraw then draws that bitmap once per position over the
 * bar the superclass paints. setDuration must use the same time units as the cue points, because
 * onDraw scales positions by width over that duration.
 */
package com.daldatro.dovechannel.player.playerUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.daldatro.dovechannel.R;

import androidx.core.content.ContextCompat;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CuePointTimeBar extends DefaultTimeBar {
    private final Paint cuePointPaint;
    private List<Float> cuePointPositions;
    private List<Long> cuePoints;
    private long duration;
    private boolean isUserInteractionEnabled;
    private Bitmap mDotBitmap;
    /**
     * Defaults to false, so the touch listener consumes every touch until setSeekEnabled(true) is
     * called.
     */
    private boolean seekEnabled;

    public CuePointTimeBar(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CuePointTimeBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CuePointTimeBar(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cuePointPaint = new Paint();
        this.cuePointPositions = new ArrayList();
        this.cuePoints = EmptyList.INSTANCE;
        this.isUserInteractionEnabled = true;
        this.cuePointPaint.setColor(Color.RED);
        initialize();
    }

    public CuePointTimeBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
        // the one-argument constructor passes 6 and the two-argument one passes 4.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final int dpToPx(float dp) {
        // Uses the system display density and truncates, e.g. 2 dp at density 2.75 gives 5.5, cast
        // to 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private final void initialize() {
        // Touches are consumed while seeking is disabled.
        setOnTouchListener((view, motionEvent) -> shouldBlockTouch(this, view, motionEvent));
    }

    private static final boolean shouldBlockTouch(CuePointTimeBar cuePointTimeBar, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(cuePointTimeBar, "this$0");
        // A listener returning true consumes the event before DefaultTimeBar's onTouchEvent, so
        // touch scrubbing works only while seekEnabled is true.
        return !cuePointTimeBar.seekEnabled;
    }

    private final Bitmap setBitMapColor(String hexColor) {
        Bitmap bitmap;
        Bitmap dotBitmap = this.mDotBitmap;
        Intrinsics.checkNotNull(dotBitmap);
        // Works on a mutable ARGB_8888 copy; mDotBitmap must already be non-null or the check
        // above throws.
        Bitmap copy = dotBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int color = 0;
        try {
            // An unparsable color string leaves color at 0, which is fully transparent.
            color = Color.parseColor(hexColor);
        } catch (Throwable unused) {
        }
        try {
            int height = copy.getHeight() * copy.getWidth();
            int[] pixels = new int[height];
            copy.getPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
            int index = 0;
            while (index < height) {
                // Only pixels exactly equal to opaque white take the new color, and every other
                // pixel becomes transparent; a 12 by 12 dot gives 144 checks.
                if (pixels[index] == Color.WHITE) {
                    bitmap = copy;
                    try {
                        pixels[index] = color;
                    } catch (Throwable unused2) {
                        return bitmap;
                    }
                } else {
                    bitmap = copy;
                    pixels[index] = Color.TRANSPARENT;
                }
                index++;
                copy = bitmap;
            }
            bitmap = copy;
            bitmap.setPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        } catch (Throwable unused3) {
            // A failure here returns the copy without the recolored pixels written back.
            bitmap = copy;
        }
        return bitmap;
    }

    private final Bitmap setDotsBitmap(Drawable drawable) {
        if (drawable != null) {
            // The drawable is scaled into a fixed 12 by 12 pixel bitmap whatever its intrinsic
            // size; a null drawable yields null.
            Bitmap createBitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(12, 12, Bitmap.Config.ARGB_8888)");
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return createBitmap;
        }
        return null;
    }

    private final void setDotsDrawable(int drawableId, String hexColor) {
        // Decodes the resource at its own size, recolors it the same way setCuePoints does, then
        // requests a redraw.
        this.mDotBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        this.mDotBitmap = setBitMapColor(hexColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Scales positions to the view width, e.g. width 1000 and duration 100000 give 0.01 px per
        // unit, so a cue at 25000 lands at x 250 plus the fixed 10 px offset, 260.
        float pixelsPerUnit = measuredWidth / ((float) this.duration);
        // Puts the dot top just above the vertical middle: height 42 gives 20, less 2 dp (4 px at
        // density 2), so 16.
        double dotTop = (measuredHeight / 2.1d) - dpToPx(2.0f);
        List<Float> list = this.cuePointPositions;
        if (list != null && !list.isEmpty()) {
            for (Number number : this.cuePointPositions) {
                canvas.drawBitmap(this.mDotBitmap, (number.floatValue() * pixelsPerUnit) + 10, (float) dotTop, null);
            }
        }
    }

    public final void setCuePoints(List<Long> cuePoints) {
        Intrinsics.checkNotNullParameter(cuePoints, "cuePoints");
        this.cuePoints = cuePoints;
        // Positions copy each cue point as a float, so drawing reads each value as a number in
        // duration units.
        List<Float> positions = new ArrayList<>();
        for (Long cuePoint : cuePoints) {
            positions.add(cuePoint.floatValue());
        }
        this.cuePointPositions = positions;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.cue_dot);
        this.mDotBitmap = setDotsBitmap(drawable);
        // Recoloring must follow rendering because setBitMapColor reads mDotBitmap, so cue_dot has
        // to resolve to a non-null drawable.
        this.mDotBitmap = setBitMapColor("#04F9B9");
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        // Kept locally because onDraw divides the width by it.
        this.duration = duration;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setKeyTimeIncrement(long time) {
    }

    public final void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    public final void setUserInteractionEnabled(boolean isUserInteractionEnabled) {
        this.isUserInteractionEnabled = isUserInteractionEnabled;
    }
}
