/*
 * Draws the dove_icon drawable, decoded once in the constructor, at a fixed offset over whatever
 * the LinearLayout itself paints.
 */
package com.daldatro.loadwebimage.imageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.daldatro.dovechannel.R;

class CustomView extends LinearLayout
{
	Bitmap bmp;

	public CustomView(Context context) {

		super(context);

		setWillNotDraw(false);

		bmp = BitmapFactory.decodeResource(context.getResources(),

		R.drawable.dove_icon);

	}

	/**
	 * Draws after super.onDraw so the bitmap sits above the layout's own content, with its
	 * top-left corner at 200,200 pixels and no Paint.
	 */
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// A LinearLayout draws nothing by default; the constructor's setWillNotDraw(false) makes
		// this run.
		canvas.drawBitmap(bmp, 200, 200, null);

	}

}
