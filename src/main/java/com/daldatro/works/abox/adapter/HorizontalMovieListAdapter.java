/*
 * Supplies MediaItemRoot entries to HorizontalListBaseAdapter for a HorizontalListView row, with
 * the grid flag off. The caller's isRelatedMovies flag is passed through, so a related-movies row
 * can open a details dialog even while one is marked open. The same list is stored as related
 * items for onItemClick. Each getter returns null for a missing entry, otherwise the matching
 * field of the entry, feeding the banner, star, title and thumbnail in getView.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.ui.HorizontalListView;

import java.util.List;

public class HorizontalMovieListAdapter extends HorizontalListBaseAdapter<MediaItemRoot> {

	private static final String TAG = HorizontalMovieListAdapter.class.getSimpleName();

	public HorizontalMovieListAdapter(final Context context, final FragmentManager fmanager, final int resId, final List<MediaItemRoot> objects,
			final Category parentCategory, final HorizontalListView gallery, final RenderStyle renderStyle, final ImageFetcher imageFetcher, boolean isRelatedMovies) {

		
		// The isRelatedMovies flag comes from the caller; the grid flag is fixed at false for this
		// horizontal row.
		super(context, fmanager, resId, objects, parentCategory, gallery, renderStyle, imageFetcher, isRelatedMovies, false);
		LogUtil.info(TAG, "inside HorizontalMovieListAdapter ");
		// When parentCategory is null, a click passes this list to the details container as
		// related items.
		setItems(objects);
	}

	@Override
	public String getSubscriberType(final int position){
		MediaItemRoot amr = getItem(position);
		// A null item and a null subscriber type both give null, which getView treats as not
		// "paid".
		return (amr == null || amr.getSubscriberType() == null) ? null : amr.getSubscriberType();
	}

	@Override
	public Severity getSeverityData(final int position){
		MediaItemRoot amr = getItem(position);
		// Null severity data skips the star comparison in getView, so the star stays hidden.
		return (amr == null || amr.getSeverityData() == null) ? null : amr.getSeverityData();
	}

	@Override
	public String getSealimg(final int position){
		MediaItemRoot amr = getItem(position);
		return (amr == null || amr.getSealimg() == null) ? null : amr.getSealimg();
	}

	@Override
	public String getItemGuid(final int position) {
		MediaItemRoot amr = getItem(position);
		// The guid is joined to the thumbnail URL to form the image view's tag.
		return (amr == null || amr.getGuid() == null) ? null : amr.getGuid();
	}

	@Override
	public String getItemThumbnail(final int position) {
		MediaItemRoot amr = getItem(position);
		// A null or empty URL leaves the placeholder image in the cell.
		return amr == null ? null : amr.getThumbnailUrl();
	}

	@Override
	public String getItemTitle(final int position) {
		MediaItemRoot amr = getItem(position);
		return amr == null ? null : amr.getTitle();
	}

}
