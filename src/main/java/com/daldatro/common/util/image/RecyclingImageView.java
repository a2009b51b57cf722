/*
 * Adds only the two platform constructors to ImageView, so it can be built in code or inflated
 * from a layout.
 */
package com.daldatro.common.util.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the thumbnails that ImageFetcher fills.
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
