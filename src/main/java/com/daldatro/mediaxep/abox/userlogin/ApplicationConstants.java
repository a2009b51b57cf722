/*
 * Acts as a process-wide holder of UI state shared between screens, keeping it in static fields
 * behind getters and setters. That state covers the selected media item and its root, the fragment
 * manager, the app context, display metrics, a layout, detail dialogs and a promo feed.
 * checkScreenSize sets the small-screen flag from the physical diagonal, and getDipToPixel
 * converts dp using the metrics stored by setDisplayMetrics, so that setter must run first.
 * getCategory builds a fixed default strip category whose thumbnail sizes depend on screen size.
 */
package com.daldatro.mediaxep.abox.userlogin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.CategoryHeaderStyle;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.TextViewStyle;
import com.daldatro.works.abox.beans.ThumbnailStyleParams;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.ui.EpisodeDetailsDialog;
import com.daldatro.works.abox.ui.MovieDetailsDialog;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;

public class ApplicationConstants {
	private static final String TAG = "ApplicationConstants";
	private static MediaItem selectedMediaItem;
	private static MediaItemRoot selectedMediaItemRoot;
	private static FragmentManager fragmentManager;
	private static Context appContext;	
	private static boolean isScreenSizeSmall;
	private static DisplayMetrics displayMetrics;
	private static LinearLayout horizontalScrollView;
	/**
	 * Public and static, unlike the other fields, so any class can read or replace the shared
	 * episode dialog directly.
	 */
	public static EpisodeDetailsDialog episodeDetailsDialog;
	private static MovieDetailsDialog movieDetailsDialog;
	private static MediaRssInfo mediaRssInfoPromo;
	
	

	

	/**
	 * Created when the class is initialized, so it binds to the Looper of the thread that first
	 * touches ApplicationConstants. It acts only on MEDIA_RSS_SUCCESS, logging the MediaRssInfo
	 * carried in msg.obj. Every other message kind goes no further than the two debug logs.
	 */
	public static final Handler asyncTaskHandler1 = new Handler() {
		public void handleMessage(Message msg) {
			LogUtil.debug(TAG, "MESSAGE --- " + msg.what);
			HandlerMessage msgEnum = HandlerMessage.getMessage(msg.what);
			LogUtil.debug(TAG, "MESSAGE --- " + msgEnum);
			switch (msgEnum) {
			case MEDIA_RSS_SUCCESS:
				try {
					// A ClassCastException from an obj of the wrong type is caught below and
					// printed instead of propagating out of the handler.
					MediaRssInfo mediaRssInfo = (MediaRssInfo) msg.obj;
					LogUtil.debug(TAG, "MediaRssInfo --- " + mediaRssInfo);
					break;
				} catch (Throwable t) {
					t.printStackTrace();
				}
				break;
			}
		}
	};

	

	public static MediaItem getSelectedMediaItem() {
		return selectedMediaItem;
	}

	public static void setSelectedMediaItem(MediaItem selectedMediaItem) {
		ApplicationConstants.selectedMediaItem = selectedMediaItem;
	}

	public static MediaItemRoot getSelectedMediaItemRoot() {
		return selectedMediaItemRoot;
	}

	public static void setSelectedMediaItemRoot(MediaItemRoot selectedMediaItemRoot) {
		ApplicationConstants.selectedMediaItemRoot = selectedMediaItemRoot;
	}

	public static FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public static void setFragmentManager(FragmentManager fragmentManager) {
		ApplicationConstants.fragmentManager = fragmentManager;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	/**
	 * The metrics are read immediately for logging, so a null argument throws
	 * NullPointerException.
	 */
	public static void setDisplayMetrics(DisplayMetrics displayMetrics) {
		ApplicationConstants.displayMetrics = displayMetrics;
		LogUtil.info("Application constants", "width "+displayMetrics.widthPixels);
		LogUtil.info("Application constants", "height "+displayMetrics.heightPixels);
	}

	public static LinearLayout getHorizontalScrollView() {
		return horizontalScrollView;
	}

	public static void setHorizontalScrollView(
			LinearLayout horizontalScrollView) {
		ApplicationConstants.horizontalScrollView = horizontalScrollView;
	}

	public static Context getAppContext() {
		return appContext;
	}
	
	
	
	/**
	 * These are instance accessors over a static field, so every instance and every caller sees
	 * the same dialog.
	 */
	public MovieDetailsDialog getMovieDetailsDialog() {
		return movieDetailsDialog;
	}

	public void setMovieDetailsDialog(MovieDetailsDialog movieDetailsDialog) {
		ApplicationConstants.movieDetailsDialog = movieDetailsDialog;
	}

	public static void setAppContext(Context appContext) {
		ApplicationConstants.appContext = appContext;
	}

	public static boolean isScreenSizeSmall() {
		return isScreenSizeSmall;
	}

	public static void setScreenSizeSmall(boolean isScreenSizeSmall) {
		ApplicationConstants.isScreenSizeSmall = isScreenSizeSmall;
	}

	public static MediaRssInfo getMediaRssInfoPromo() {
		return mediaRssInfoPromo;
	}

	public static void setMediaRssInfoPromo(MediaRssInfo mediaRssInfoPromo) {
		ApplicationConstants.mediaRssInfoPromo = mediaRssInfoPromo;
	}
	
	/**
	 * converts dp to pixel
	 * 
	 * @param dip
	 * @return
	 */
	public static float getDipToPixel(int dip) {

		// Returns dip times the stored density; for example, 10 dp at density 2.0 gives 20.0 px.
		// The metrics come from setDisplayMetrics and must be set before this is called.
		DisplayMetrics displaymetrics = getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displaymetrics);
	}

	/**
	 * Checks the screen size passed.
	 * 
	 * @param displayMetrics
	 */
	public static void checkScreenSize(DisplayMetrics displayMetrics) {
		// Uses densityDpi for both axes to estimate physical inches. At 1080x1920 and 480 dpi, the
		// screen is 2.25 by 4.0 inches with a diagonal of about 4.59, so it counts as small. At
		// 1600x2560 and 320 dpi, it is 5 by 8 inches with a diagonal of about 9.43, so it does
		// not.
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		int densityDpi = displayMetrics.densityDpi;

		double widthInches = (double) screenWidth / densityDpi;
		double heightInches = (double) screenHeight / densityDpi;
		double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
		LogUtil.info(TAG, "screen size " + diagonalInches);

		// A diagonal of exactly 6.0 inches still counts as small.
		if (diagonalInches > 6.0) {
			setScreenSizeSmall(false);
		} else {
			setScreenSizeSmall(true);
		}
	}
	
	/**
	 * Builds a hard-coded category: id 308 with render style 10, of type Strips, at position 1. If
	 * building the render style fails, the error is printed and the category is returned without
	 * one.
	 */
	public static Category getCategory() throws IOException  {
		Category category = new Category();
		category.setId(308);
		category.setRenderStyleId(10);
		category.setName("Default");
		category.setDescription("");
		category.setImage("");
		category.setType("Strips");
		category.setPosition(1);
		try {
			category.setRenderStyle(getRenderStyle());
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return category;
	}
	
	private static RenderStyle getRenderStyle() throws IOException {
		RenderStyle renderStyle=new RenderStyle(null);
		renderStyle.setId(10);
		renderStyle.setName("");

		CategoryHeaderStyle categoryHeaderStyle = new CategoryHeaderStyle(null);
		
		renderStyle.setGridStyleParams(categoryHeaderStyle);

		ThumbnailStyleParams thumbnailStyleParams = new ThumbnailStyleParams(null);
		// Five cells, with 5 on the top, left and right and 10 at the bottom. These spacings are
		// passed as raw numbers, with no dp conversion.
		thumbnailStyleParams.setNumCells(5);
		thumbnailStyleParams.setThumbnails_spacing_bottom(10);
		thumbnailStyleParams.setThumbnails_spacing_left(5);
		thumbnailStyleParams.setThumbnails_spacing_right(5);
		thumbnailStyleParams.setThumbnails_spacing_top(5);
		
		// Chooses sizes by MainApplication.isSmallScreen, not by this class's isScreenSizeSmall
		// flag. The int cast truncates the pixel sizes; for example, 155 dp at density 1.5 is
		// 232.5 and becomes 232.
		if(MainApplication.isSmallScreen()){
			thumbnailStyleParams.setThumbnails_width((int)dipToPixels(appContext, 112));
			thumbnailStyleParams.setThumbnails_height((int)dipToPixels(appContext, 155));
		}else{
			thumbnailStyleParams.setThumbnails_width((int)MainApplication.dipToPixels(appContext, 157));
			thumbnailStyleParams.setThumbnails_height((int)MainApplication.dipToPixels(appContext, 236));
		}
		
		TextViewStyle thumbnailTextStyle = new TextViewStyle("Arial", "#ffffff","Arial-BoldMT",0);
		thumbnailTextStyle.setTextHeight(0);
		
		thumbnailStyleParams.setThumbnailTextStyle(thumbnailTextStyle);
		renderStyle.setThumbnailStyleParams(thumbnailStyleParams);
		
		return renderStyle;
	}
	
	/**
	 * Get Pixels for DIP
	 */
	private static float dipToPixels(Context context, float dipValue) {
		// The context parameter is not read. The metrics come from MainApplication.appContext,
		// which must already be set.
		Resources r = MainApplication.appContext.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
}
