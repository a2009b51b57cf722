/*
 * Supplies MediaItemRoot entries to the grid cell and click handling of HorizontalListBaseAdapter,
 * as a grid that is not a related-movies list. Each getter looks up the entry at the position and
 * returns null when there is none, otherwise the matching field of the entry. The subscriber type,
 * severity data and seal image feed the member-banner and star decisions in getView. Guid,
 * thumbnail URL and title feed the cell's text and image.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.Severity;

import java.util.List;

public class GridMovieListAdapter extends HorizontalListBaseAdapter<MediaItemRoot> implements AdapterView.OnItemClickListener {

	private static final String TAG = GridMovieListAdapter.class.getSimpleName();

	public GridMovieListAdapter(final Context context, final FragmentManager fmanager, final int resourceId,
			final List<MediaItemRoot> objects, final Category parentCategory, final GridView gallery,
			final RenderStyle renderStyle, final ImageFetcher imageFetcher) {

		super(context, fmanager, resourceId, objects, parentCategory, gallery, renderStyle, imageFetcher, false, true);
		// Stores the same list as the related-items list. onItemClick hands it to the details
		// container when no parent category was given.
		setItems(objects);
	}

	@Override
	public String getSubscriberType(final int position) {

		MediaItemRoot amr = getItem(position);
		// A null item and a null subscriber type both give null, which getView treats as not
		// "paid".
		return (amr == null || amr.getSubscriberType() == null) ? null : amr.getSubscriberType();
	}

	@Override
	public Severity getSeverityData(final int position) {

		MediaItemRoot amr = getItem(position);
		// Null here keeps the star hidden in getView, because the severity comparison is then
		// skipped.
		return (amr == null || amr.getSeverityData() == null) ? null : amr.getSeverityData();
	}

	@Override
	public String getSealimg(final int position) {

		MediaItemRoot amr = getItem(position);
		// getView passes this value to the seal lookup as the last condition for showing the star.
		return (amr == null || amr.getSealimg() == null) ? null : amr.getSealimg();
	}

	@Override
	public String getItemGuid(final int position) {

		MediaItemRoot amr = getItem(position);
		// The guid is appended to the thumbnail URL to form the image view's tag. A null guid
		// shows up there as the text "null".
		return (amr == null || amr.getGuid() == null) ? null : amr.getGuid();
	}

	@Override
	public String getItemThumbnail(final int position) {

		MediaItemRoot amr = getItem(position);
		return amr == null ? null : amr.getThumbnailUrl();
	}

	@Override
	public String getItemTitle(final int position) {

		MediaItemRoot amr = getItem(position);
		return amr == null ? null : amr.getTitle();
	}

}
