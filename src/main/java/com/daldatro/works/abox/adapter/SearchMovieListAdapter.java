/*
 * Supplies search result MediaItems to the shared horizontal list base class and passes its
 * constructor arguments straight through, with both trailing flags false. Each getter fetches the
 * item at a position and returns null when there is none, and severity is always null.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.Severity;

import java.util.List;

public class SearchMovieListAdapter extends HorizontalListBaseAdapter<MediaItem> implements
		AdapterView.OnItemClickListener {

	private static final String TAG = "SearchMovieListAdapter";

	public SearchMovieListAdapter(Context context, FragmentManager fmanager, int resId,
			List<MediaItem> allItems, Category cat, GridView gall,
			RenderStyle rstyle, ImageFetcher imgF) {
		super(context, fmanager, resId, allItems, cat, gall, rstyle, imgF, false, false);
	}

	@Override
	public String getSubscriberType(int position) {
		MediaItem item = getItem(position);
		// Both inner branches give the same value, so this returns the item's subscriber type, or
		// null when there is no item.
		return item == null ? null : item.getSubscriberType() == null ? null : item
				.getSubscriberType();
	}

	@Override
	public Severity getSeverityData(int position) {
		return null;
	}

	@Override
	public String getSealimg(int position) {
		MediaItem item = getItem(position);
		return item == null ? null : item.getSealimg() == null ? null : item.getSealimg();
	}

	@Override
	public String getItemGuid(int position) {
		MediaItem item = getItem(position);
		// Same pattern as the subscriber type: the guid, or null when the item is missing.
		return item == null ? null : item.getGuid() == null ? null : item.getGuid();
	}

	@Override
	public String getItemThumbnail(int position) {
		MediaItem item = getItem(position);
		return item == null ? null : item.getThumbnailUrl();
	}

	@Override
	public String getItemTitle(int position) {
		MediaItem item = getItem(position);
		return item == null ? null : item.getTitle();
	}

	
}
