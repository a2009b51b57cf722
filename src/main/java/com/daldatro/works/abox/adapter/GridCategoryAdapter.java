/*
 * Supplies Category objects to the thumbnail cell and click handling of HorizontalListBaseAdapter,
 * configured as a grid that is not a related-movies list. The subscriber, severity and seal hooks
 * always return null. As a result, getView never shows the preferred-title star and, whenever it
 * runs its banner block, hides the member banner. Guid, thumbnail and title come from the
 * category's id, poster and name.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;

import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.Severity;

import java.util.List;

public class GridCategoryAdapter extends HorizontalListBaseAdapter<Category> {

	public GridCategoryAdapter(Context context, FragmentManager fmanager, int resId, List<Category> objects,
			Category parentCategory, GridView gallery, RenderStyle renderStyle, ImageFetcher imageFetcher) {
		super(context, fmanager, resId, objects, parentCategory, gallery, renderStyle, imageFetcher, false, true);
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
		// String concatenation turns the id into its text form. A missing item yields null
		// instead.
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
