/*
 * Base ArrayAdapter that inflates one thumbnail cell per item, sized from the RenderStyle
 * thumbnail parameters, and gets all per-item data through six abstract getters that subclasses
 * implement. getView uses those getters in several ways. It sets the title, loads the thumbnail
 * through ImageLoader and shows a member banner for the "paid" subscriber type. It shows a star
 * when a PLAN_A user's severity limits cover the item and its seal is known. onItemClick stores
 * the chosen MediaItemRoot and a MediaDetailsContainer in MainApplication statics, then shows or
 * refreshes a movie or episode dialog that the adapter caches for reuse. Category items instead
 * open the category page.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.common.util.image.RecyclingImageView;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.MediaDetailsContainer;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.SealData;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.ui.EpisodeDetailsDialog;
import com.daldatro.works.abox.ui.MovieDetailsDialog;
import com.daldatro.works.abox.ui.ViewUtil;

import java.util.List;

public abstract class HorizontalListBaseAdapter<T> extends ArrayAdapter<T> implements AdapterView.OnItemClickListener {
	private static final String TAG = HorizontalListBaseAdapter.class.getSimpleName();
	/**
	 * Caches a cell's child views on the inflated view via setTag, so findViewById runs once per
	 * new cell and not on every rebind.
	 */
	protected class ViewHolder {
		RecyclingImageView imgVideoThumbnail;
		TextView txtVideoTitle;
		ImageView memberBanner;
		ImageView preferdTitlesStar;
	}

	private final Context contextHome;
	private final int resourceId;
	private final RenderStyle renderStyle;
	private Category parentCategory;
	private ImageFetcher imageFetcher;
	private ViewGroup.LayoutParams imageViewLayoutParams;
	/**
	 * Applied to each new cell's frame. Its size is the thumbnail size plus the spacing on both
	 * sides.
	 */
	private final LinearLayout.LayoutParams frameLayoutParams;
	/**
	 * Set only through setItems. It stays null unless a subclass calls that, and it is used as the
	 * related-items list in onItemClick when parentCategory is null.
	 */
	private List<MediaItemRoot> items;
	private int inSampleSize;
	private FragmentManager fragmentManager;
	/**
	 * Created lazily on the first movie click and then reused, so later clicks refresh or reshow
	 * the same dialog.
	 */
	private MovieDetailsDialog movieDetailsDialog;
	private EpisodeDetailsDialog episodeDetailsDialog;
	private View mGridView;
	/**
	 * When true, a click opens a dialog even if MainApplication reports that a video dialog is
	 * already open.
	 */
	private boolean isRelatedMovie = false;
	private boolean isGrid = false;
	/**
	 * Loads thumbnail images into the cell's image view in getView.
	 */
	private final ImageLoader imgLoader;

	/**
	 * constructor
	 */
	public HorizontalListBaseAdapter(Context context, FragmentManager fmanager, int resId, List<T> objects,
			Category parentCategory, View gallery, RenderStyle renderStyle, ImageFetcher imageFetcher,
			boolean isRelatedMovies, boolean isGridTrue) {
		super(context, resId, objects);
		// objects must be non-null here, since its size is read before anything else uses it.
		LogUtil.info(TAG, "inside HorizontalListBaseAdapter "+objects.size());
		this.inSampleSize = 4;
		contextHome = context;
		imgLoader = new ImageLoader(context);
		this.parentCategory = parentCategory;
		this.imageFetcher = imageFetcher;
		this.resourceId = resId;
		setFragmentManager(fmanager);
		movieDetailsDialog = null;
		episodeDetailsDialog = null;
		setmGridView(gallery);
		this.renderStyle = renderStyle;
		this.isRelatedMovie = isRelatedMovies;
		this.isGrid = isGridTrue;


		// Spacing on both sides is added to the thumbnail size. For example, left 5, right 5 and
		// width 100 give a frame width of 110.
		int framePaddingHorizontal = renderStyle.getThumbnailStyleParams().getThumbnails_spacing_left()
				+ renderStyle.getThumbnailStyleParams().getThumbnails_spacing_right();
		int framePaddingVertical = renderStyle.getThumbnailStyleParams().getThumbnails_spacing_top()
				+ renderStyle.getThumbnailStyleParams().getThumbnails_spacing_bottom();
		
		int layoutParamWidth = framePaddingHorizontal
				+ renderStyle.getThumbnailStyleParams().getThumbnails_width();
		int layoutParamHeight = framePaddingVertical
				+renderStyle.getThumbnailStyleParams().getThumbnails_height();
				
		// Sized to the bare thumbnail, without spacing.
		imageViewLayoutParams = new FrameLayout.LayoutParams(
				renderStyle.getThumbnailStyleParams().getThumbnails_width(),
				renderStyle.getThumbnailStyleParams().getThumbnails_height());
		frameLayoutParams =
                new LinearLayout.LayoutParams(
                		layoutParamWidth,
                		layoutParamHeight);		
	}

	public EpisodeDetailsDialog getEpisodeDetailsDialog() {
		return episodeDetailsDialog;
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	/**
	 * @return the imageFetcher
	 */
	public ImageFetcher getImageFetcher() {
		return imageFetcher;
	}

	/**
	 * @return the imageViewLayoutParams
	 */
	public ViewGroup.LayoutParams getImageViewLayoutParams() {
		return imageViewLayoutParams;
	}

	/**
	 * @return the inSampleSize
	 */
	public int getInSampleSize() {
		return inSampleSize;
	}

	public List<MediaItemRoot> getItems() {
		return items;
	}

	/**
	 * @return the mGridView
	 */
	public View getmGridView() {
		return mGridView;
	}

	public MovieDetailsDialog getMovieDetailsDialog() {
		return movieDetailsDialog;
	}

	/**
	 * @return the parentCategory
	 */
	public Category getParentCategory() {
		return parentCategory;
	}

	/**
	 * @return the renderStyle
	 */
	public RenderStyle getRenderStyle() {
		return renderStyle;
	}

	/**
	 * @return the resourceId
	 */
	public int getResourceId() {
		return resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HorizontalListBaseAdapter<T>.ViewHolder viewHolder;
		// A null convertView means no recycled cell is available, so a new one is inflated and its
		// holder is built once.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			LogUtil.info(TAG, "inside HorizontalListBaseAdapter getView ");
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, the XML root gets no layout params from a container; the frame's
			// size is set explicitly below.
			convertView = inflater.inflate(getResourceId(), null);
      View v = convertView.findViewById(R.id.frameLayout1);
      v.setLayoutParams(frameLayoutParams);
      
			// The padding equals the spacing that was added to the frame size. This leaves an
			// inner area exactly the thumbnail size, for example 110 minus 5 and 5 gives 100.
			v.setPadding(getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_left(),
            getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_top(),
            getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_right(),
            getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_bottom());

			
			viewHolder.imgVideoThumbnail = (RecyclingImageView) convertView.findViewById(R.id.gridImageView);
			viewHolder.txtVideoTitle = (TextView) convertView.findViewById(R.id.gridTitleText);
			viewHolder.txtVideoTitle.setHeight(
					getRenderStyle().getThumbnailStyleParams().getThumbnailTextStyle().getTextHeight());
			viewHolder.memberBanner = (ImageView) convertView.findViewById(R.id.memberBanner);
			viewHolder.preferdTitlesStar = (ImageView) convertView.findViewById(R.id.preferdTitlesStar);
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell reuses the holder stored by setTag, and every view is rebound below
			// for the new position.
			viewHolder = (HorizontalListBaseAdapter<T>.ViewHolder) convertView.getTag();
		}

		
		// Reset on every bind because a recycled cell would otherwise keep the star of the item it
		// showed before.
		viewHolder.preferdTitlesStar.setVisibility(View.INVISIBLE);
		// The banner and star logic runs only while MainActivity.self is set. Otherwise the star
		// stays hidden from the reset above.
		if(MainActivity.self != null){
			String planStatus =UserIntractionSharedpreferences.getInstance().getPlanStatus();

			// Any Throwable from the getters or logging is caught, and the banner then keeps its
			// current visibility.
			try{
				LogUtil.info(TAG, "Vod Title : "+getItemTitle(position));
				LogUtil.info(TAG, "Vod SubsciberType : "+getSubscriberType(position));
				// Only an exact, case-sensitive "paid" shows the banner. Null or any other value
				// hides it.
				if(getSubscriberType(position)!=null && getSubscriberType(position).equals("paid")){
					viewHolder.memberBanner.setVisibility(View.VISIBLE);
				}else{
					viewHolder.memberBanner.setVisibility(View.INVISIBLE);	
				}
			}catch(Throwable e){

			}

			try{

				// Only a plan status of exactly "PLAN_A" can show the star. Any other or null
				// status hides it.
				if(planStatus!=null && planStatus.equals("PLAN_A")){

					// Both the user's severity limits and the item's severity data must exist
					// before the comparison runs.
					if(MainApplication.getUserSeverity()!=null){
						if(getSeverityData(position)!=null){
						SealData sealData = MainApplication.getUserSealData();
						// show the star only when every severity is within the user's limits and the seal is known
						if(
								getSeverityData(position).getDSeverity() <= MainApplication.getUserSeverity().getDSeverity()
								&& getSeverityData(position).getLSeverity() <= MainApplication.getUserSeverity().getLSeverity()
								&& getSeverityData(position).getNSeverity() <= MainApplication.getUserSeverity().getNSeverity()
								&& getSeverityData(position).getOSeverity() <= MainApplication.getUserSeverity().getOSeverity()
								&& getSeverityData(position).getSSeverity() <= MainApplication.getUserSeverity().getSSeverity()
								&& getSeverityData(position).getVSeverity() <= MainApplication.getUserSeverity().getVSeverity()
								&& sealData!=null && sealData.isSealDataExist(getSealimg(position))){
							// An item with D severity 3 against a user limit of 2 fails the first
							// test, so the star stays hidden.
							viewHolder.preferdTitlesStar.setVisibility(View.VISIBLE);
						}
					}}
				}else{

					viewHolder.preferdTitlesStar.setVisibility(View.INVISIBLE);
				}
			}catch(Throwable e){

			}
		}

		// The title is as wide as the image, not the whole frame, so the spacing stays empty on
		// both sides.
		viewHolder.txtVideoTitle.setWidth(getRenderStyle().getThumbnailStyleParams().getThumbnails_width());

		ViewUtil.setTextAndStyle(viewHolder.txtVideoTitle, getItemTitle(position),
				getRenderStyle().getThumbnailStyleParams().getThumbnailTextStyle());
		String imageUrl = getItemThumbnail(position);
		// The URL and guid are concatenated into the image view's tag. A null part becomes the
		// text "null", for example when there is no guid.
		String tag = imageUrl + getItemGuid(position);
		viewHolder.imgVideoThumbnail.setTag(tag);
		// The placeholder is set first so a recycled cell does not show the previous item's image.
		// It stays when the URL is null or empty.
		viewHolder.imgVideoThumbnail.setImageResource(R.drawable.thumbnail_transparent);
		if(imageUrl != null && !imageUrl.equals("")){
			imgLoader.DisplayImage(imageUrl, viewHolder.imgVideoThumbnail);
		}
		return convertView;
	}

	/**
	 * Subclasses return null when the position has no item or field. getView treats a null
	 * subscriber type or severity as no banner and no star.
	 */
	public abstract String getSubscriberType(int position);
	public abstract String getItemGuid(int position);
	public abstract String getSealimg(int position);
	public abstract Severity getSeverityData(int position);
	public abstract String getItemThumbnail(int position);
	public abstract String getItemTitle(int position);

	/**
	 * Handles a tapped cell: a MediaItemRoot opens a details dialog, a Category opens its page,
	 * and a null item shows an error toast.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.info(TAG, "Got a click 11 --- position - "+position);
		T mItem = getItem(position);
		if (null == mItem) {
			LogUtil.error(TAG, "NULL item found.");

			ViewUtil.showToast(getContext(), R.string.ERR_ITEM_CLICK_3001);
		} else {
			if (mItem instanceof MediaItemRoot) {
				MediaItemRoot mediaItemRoot = (MediaItemRoot) mItem;

				// The container carries the fetcher and style. It then gets either the
				// related-items list or the parent category, never both.
				MediaDetailsContainer mdc = new MediaDetailsContainer(null, getImageFetcher(), getRenderStyle());
				LogUtil.info(TAG, "MediaDetailsContainer - "+ mdc );

				// Without a parent category, the adapter's items list becomes the related items.
				// That list is null unless a subclass set it.
				if (parentCategory == null) {
					mdc.setRelatedItems(items);
				} else {
					mdc.setCategory(parentCategory);
				}

				// Both statics are set before any dialog is shown or refreshed below.
				MainApplication.setMediaDetailsContainer(mdc);
				MainApplication.setSelectedMediaItemRoot(mediaItemRoot);

				LogUtil.info(TAG, "movieDetailsDialog = " +movieDetailsDialog);
				
				// A null type defaults to "vod". Anything other than exactly "episodic" takes the
				// movie branch.
				String planGroup = ((MediaItemRoot) mItem).getType();
				if(planGroup==null){
					planGroup = "vod";
				}
				
				if(planGroup.equals("episodic")){

					// Opens only for a related-movies adapter or when no video dialog is marked
					// open. The flag is set to true here before showing.
					if (isRelatedMovie || !MainApplication.isVideoDialogOpen()) {
						MainApplication.setVideoDialogOpen(true);

						// The first click creates and shows the dialog. Later clicks refresh it
						// with presetDialog(false) if it is visible, and otherwise show it again.
						if (episodeDetailsDialog == null) {
							episodeDetailsDialog = EpisodeDetailsDialog.newInstance();
							episodeDetailsDialog.show(getFragmentManager(), TAG);
						} else {
							LogUtil.info(TAG, "isDetached = " +episodeDetailsDialog.isDetached() + ", isHidden - " + episodeDetailsDialog.isHidden() +
									", isInLayout - " + episodeDetailsDialog.isInLayout() + ", isVisible - " +episodeDetailsDialog.isVisible());
							if(episodeDetailsDialog.isVisible()) {
								episodeDetailsDialog.presetDialog(false);
							} else {
								episodeDetailsDialog.show(getFragmentManager(), TAG);
							}
						}
					}
				}else{
					LogUtil.info(TAG, "inside else ");
					if (isRelatedMovie || !MainApplication.isVideoDialogOpen()) {
						MainApplication.setVideoDialogOpen(true);

						// This follows the same create, refresh or reshow order as the episode
						// branch, using the cached movie dialog.
						if (movieDetailsDialog == null) {
							LogUtil.info(TAG, "movieDetailsDialog null ");
							movieDetailsDialog = MovieDetailsDialog.newInstance();
							movieDetailsDialog.show(getFragmentManager(), TAG);
						} else {
							LogUtil.info(TAG, "movieDetailsDialog not null ");
							LogUtil.info(TAG, "isDetached = " +movieDetailsDialog.isDetached() + ", isHidden - " + movieDetailsDialog.isHidden() +
									", isInLayout - " + movieDetailsDialog.isInLayout() + ", isVisible - " +movieDetailsDialog.isVisible());
							if(movieDetailsDialog.isVisible()) {
								movieDetailsDialog.presetDialog();
							} else {
								movieDetailsDialog.show(getFragmentManager(), TAG);
							}
						}
					}
				}
			} else if (mItem instanceof Category) {
				// Category items open their page. Items that are neither type only get the
				// background reset below.
				MainActivity.openCategoryDetailsPage(((Category) mItem), false);
			}
			// Clears any background left on the tapped cell.
			view.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	public void setEpisodeDetailsDialog(EpisodeDetailsDialog episodeDetailsDialog) {
		this.episodeDetailsDialog = episodeDetailsDialog;
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * @param imageFetcher the imageFetcher to set
	 */
	public void setImageFetcher(ImageFetcher imageFetcher) {
		this.imageFetcher = imageFetcher;
	}

	/**
	 * @param imageViewLayoutParams the imageViewLayoutParams to set
	 */
	public void setImageViewLayoutParams(AbsListView.LayoutParams imageViewLayoutParams) {
		this.imageViewLayoutParams = imageViewLayoutParams;
	}

	/**
	 * @param inSampleSize the inSampleSize to set
	 */
	public void setInSampleSize(int inSampleSize) {
		this.inSampleSize = inSampleSize;
	}

	public void setItems(List<MediaItemRoot> items) {
		this.items = items;
	}

	/**
	 * @param mGridView the mGridView to set
	 */
	public void setmGridView(View mGridView) {
		this.mGridView = mGridView;
	}

	/**
	 * Replaces the cached dialog. Passing null makes the next movie click create a new instance.
	 */
	public void setMovieDetailsDialog(MovieDetailsDialog movieDetailsDialog) {
		this.movieDetailsDialog = movieDetailsDialog;
	}

	/**
	 * @param parentCategory the parentCategory to set
	 */
	public void setParentCategory(Category parentCategory) {
		this.parentCategory = parentCategory;
	}
}
