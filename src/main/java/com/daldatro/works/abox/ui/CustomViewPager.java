package com.daldatro.works.abox.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The promo banner pager of the strip screen (top_flip_banner). StripFragment pages it itself
 * with a timer and keeps the outer scroll view from taking its swipes.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
