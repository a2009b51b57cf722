/*
 * Holds, per category, a feed URL and the views of one horizontal list row, in public fields that
 * callers read and write directly. The first constructor leaves height at 0, and both constructors
 * leave movieList null.
 */
package com.daldatro.works.abox.beans;

import android.widget.LinearLayout;

import com.daldatro.works.abox.ui.HorizontalListView;

public class GridLayoutContainer {

	public int catId;
	public String rssUrl;
	public LinearLayout movieListContainer;
	public HorizontalListView movieList;
	public boolean isCompleted;
	public int height;

	public GridLayoutContainer(int catId, String rssUrl, LinearLayout movieListContainer, boolean isCompleted) {
		this.catId = catId;
		this.rssUrl = rssUrl;
		this.movieListContainer = movieListContainer;
		this.isCompleted = isCompleted;
	}
	public GridLayoutContainer(int catId, String rssUrl, LinearLayout movieListContainer,int h, boolean isCompleted) {
		this.catId = catId;
		this.rssUrl = rssUrl;
		this.movieListContainer = movieListContainer;
		this.isCompleted = isCompleted;
		this.height = h; 
	}
}
