/*
 * Draws cue-point marker bitmaps over a seek bar at given progress positions. A caller passes
 * positions to setDots, which loads the dot drawable, recolors it through setBitMapColor and
 * invalidates the view. onDraw then recomputes the per-unit step and vertical offset from the
 * measured size and draws one bitmap per position. The metrics from the latest draw stay in fields
 * and are exposed through the getters. Layout attributes can also supply the dot bitmap at
 * construction.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.brentvatne.react.R;

import java.util.List;

public class JTVSeekBar extends AppCompatSeekBar {

    private int width;
    private int height;
    private int top;
    private float step;

    private String cuePointColor = "#ffffff";

    private Context context;


    /**
     * Marker positions in progress units, on the same scale as getMax; null or empty means no
     * markers are drawn.
     */
    private List<Integer> mDotsPositions = null;

    /**
     * Marker image shared by every position, set from layout attributes or by setDotsDrawable.
     */
    private Bitmap mDotBitmap = null;


    public JTVSeekBar(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public JTVSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public JTVSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * A resource id of 0 means the attribute is absent, so the bitmap stays null unless one is
     * given.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.JTVSeekBar, 0, 0);

        int dotsPositionsRes = typedArray.getResourceId(R.styleable.JTVSeekBar_dots_positions, 0);
        if (dotsPositionsRes != 0) {
            getResources().getIntArray(dotsPositionsRes);
        }
        int dotDrawableRes = typedArray.getResourceId(R.styleable.JTVSeekBar_dots_drawable, 0);
        if (dotDrawableRes != 0) {
            mDotBitmap = BitmapFactory.decodeResource(
                    getResources(), dotDrawableRes);
        }

    }

    //set the dot position in list
    public void setDots(List<Integer> dotsPositions) {
        // The list is kept by reference, so later changes to it show up on the next draw.
        mDotsPositions = dotsPositions;
        int drawableid = R.drawable.dot;
        String cc_cuepoint_color = "#F42E04";
        setDotsDrawable(drawableid,cc_cuepoint_color);
    }

    //set the image for that position
    public void setDotsDrawable(int drawableResId, String cc_cuepoint_color) {
        // Decoded fresh on each call, so recoloring starts from the source drawable rather than an
        // already recolored bitmap.
        mDotBitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
        cuePointColor = cc_cuepoint_color;
        mDotBitmap = setBitMapColor(cuePointColor);
        // Schedules onDraw so the new markers appear.
        this.invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Pixels per progress unit: width 1000 and max 200 give step 5, so position 40 is drawn at
        // x = 40 * 5 + 10 = 210.
        step =  (float) width / getMax();
        // Lifts the marker above the vertical center: at density 2, dpToPx(3.78) truncates 7.56 to
        // 7, so height 40 gives top 13.
        top = height / 2 - dpToPx(3.78f);



        // The metrics are updated before these early returns, so the getters stay current even
        // when no markers are drawn.
        if (mDotsPositions == null || mDotsPositions.size() == 0) {
            return;
        }

        if (mDotBitmap == null) {
            return;
        }
        for (Integer pos : mDotsPositions) {

            canvas.drawBitmap(mDotBitmap, ((pos * step)+10 ), top, null);
        }


    }

    /**
     * These getters report values from the most recent onDraw and are 0 before the first draw.
     */
    public float getStep(){
        return step;
    }
    public int getViewWidth(){
        return width;
    }
    public int getViewHeight(){
        return height;
    }
    public int getViewTop(){
        return top;

    }


    // Recolors white pixels of the dot bitmap and makes every other pixel transparent
    private Bitmap setBitMapColor(String strColor){
        // A mutable copy is needed for setPixels.
        Bitmap cuepointBitmap = mDotBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Falls back to red when the string cannot be parsed.
        int color = Color.RED;
        try {
            color = Color.parseColor(strColor);
        }catch (Throwable throwable){

        }
        try{
            int[] allpixels = new int[cuepointBitmap.getHeight() * cuepointBitmap.getWidth()];

            cuepointBitmap.getPixels(allpixels, 0, cuepointBitmap.getWidth(), 0, 0, cuepointBitmap.getWidth(), cuepointBitmap.getHeight());

            for (int i = 0; i < allpixels.length; i++) {
                // Only fully opaque pure white pixels take the new color; all others, including
                // partly transparent edges, become fully transparent.
                if (allpixels[i] ==0xffffffff) {
                    allpixels[i] = color;
                }else {
                    allpixels[i] = 0x00000000;
                }
            }

            cuepointBitmap.setPixels(allpixels, 0, cuepointBitmap.getWidth(), 0, 0, cuepointBitmap.getWidth(), cuepointBitmap.getHeight());

        }catch (Throwable throwable){

        }


        return cuepointBitmap;
    }

    private  int dpToPx(float dp) {
        // Uses the system display density rather than this view's resources, and the cast
        // truncates toward zero.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
