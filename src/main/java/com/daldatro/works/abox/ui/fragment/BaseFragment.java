/*
 * Shared base for the category fragments. It holds the category, render style, image fetcher and
 * promo media RSS that a caller sets before the view is built, and declares the hooks each
 * subclass answers. init() must run after setRenderStyle, because it sizes the image fetcher from
 * the style's thumbnail parameters.
 */
package com.daldatro.works.abox.ui.fragment;

import android.annotation.SuppressLint;
import android.widget.AdapterView;

import com.daldatro.common.util.image.ImageCache;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.ui.ViewUtil;

@SuppressLint("ValidFragment")
public abstract class BaseFragment extends ImageCache.RetainFragment implements AdapterView.OnItemClickListener {

	private final static String TAG = "BaseFragment";

	private Category category;
	private RenderStyle renderStyle;
	
	private ImageFetcher mImageFetcher;
	
	private MediaRssInfo promoMediaRss;
	
	public MediaRssInfo getPromoMediaRss() {
		return promoMediaRss;
	}

	public void setPromoMediaRss(MediaRssInfo promoMediaRss) {
		this.promoMediaRss = promoMediaRss;
	}

	public Category getCategory() {
		return category;
	}

	public ImageFetcher getImageFetcher() {
		return mImageFetcher;
	}

	public RenderStyle getRenderStyle() {
		return renderStyle;
	}

	/**
	 * Builds the image fetcher at the thumbnail width and height. If the render style or its
	 * thumbnail parameters are missing, the error is printed and the previous fetcher is kept,
	 * which is null unless one was set.
	 */
	protected void init(){
		try{
			mImageFetcher = ViewUtil.getImageFetcher(getActivity(), getRenderStyle().getThumbnailStyleParams().getThumbnails_width(), getRenderStyle().getThumbnailStyleParams().getThumbnails_height());
		}catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void setCategory(Category category) {
		this.category = category;
	}
	
	public void setImageFetcher(ImageFetcher mImageFetcher) {
		this.mImageFetcher = mImageFetcher;
	}

	public void setRenderStyle(RenderStyle renderStyle) {
		this.renderStyle = renderStyle;
	}

	public abstract void categoriesUpdated();
	
	public abstract boolean changeMovieList(Category category);

	public abstract int keyPressed(int keyCode);
}
