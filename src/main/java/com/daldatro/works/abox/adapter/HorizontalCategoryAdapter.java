/*
 * Supplies Category objects to HorizontalListBaseAdapter for a HorizontalListView row, with both
 * the grid flag and the related-movies flag off. It mirrors the grid category adapter: the
 * subscriber, severity and seal hooks return null, so the star never shows and the banner is
 * hidden when that block runs. Guid, thumbnail and title are taken from the category's id, poster
 * and name. No related-items list is set, so that list stays null in the base class.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.ui.HorizontalListView;

import java.util.List;

public class HorizontalCategoryAdapter extends HorizontalListBaseAdapter<Category> {

	private static final String TAG = HorizontalCategoryAdapter.class.getSimpleName();

	public HorizontalCategoryAdapter(Context context, FragmentManager fmanager, int resId, List<Category> objects,
			Category parentCategory, HorizontalListView gallery, RenderStyle renderStyle, ImageFetcher imageFetcher) {
		// The last two flags are isRelatedMovies and isGridTrue, both false for this row.
		super(context, fmanager, resId, objects, parentCategory, gallery, renderStyle, imageFetcher, false, false);
	}

	@Override
	public String getSubscriberType(int position) {
		return null;
	}

	@Override
	public Severity getSeverityData(int position) {
		return null;
	}

	@Override
	public String getSealimg(int position) {
		return null;
	}

	@Override
	public String getItemGuid(int position) {
		Category amr = getItem(position);
		// Concatenating with an empty string converts the id to text. A missing item returns null.
		return amr == null ? null : amr.getId() + "";
	}

	@Override
	public String getItemThumbnail(int position) {
		Category amr = getItem(position);
		return amr == null ? null : amr.getPoster();
	}

	@Override
	public String getItemTitle(int position) {
		Category amr = getItem(position);
		return amr == null ? null : amr.getName();
	}
}
