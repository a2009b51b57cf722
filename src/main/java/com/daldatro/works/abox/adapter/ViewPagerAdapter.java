/*
 * Pages through promo banners in a ViewPager, inflating one banner image per position and
 * attaching a click listener that opens a details dialog. instantiateItem sizes the image for the
 * screen class, loads the banner URL with an ImageLoader and adds the view to the pager, and
 * destroyItem removes that same view. A click stores the promo item and a new details container in
 * MainApplication. It then opens or refreshes either the episode or the movie dialog, guarded by
 * the shared video-dialog-open flag.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.works.abox.beans.MediaDetailsContainer;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.ui.EpisodeDetailsDialog;
import com.daldatro.works.abox.ui.MovieDetailsDialog;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{

    private List<MediaItemRoot> allPromoItem;
    private Context context;
	private LayoutInflater inflater;
	private final String TAG = "ViewPagerAdapter";
	private ImageLoader imgLoader ;
	
	private RenderStyle renderStyle;
	private ImageFetcher mImageFetcher;
	private FragmentManager fragmentManager;

    public ViewPagerAdapter(Context context,List<MediaItemRoot> mMediaItems, FragmentManager fragmentManager, RenderStyle renderStyle, ImageFetcher imageFetcher){
        this.context = context;
        this.allPromoItem = mMediaItems;
        this.imgLoader = new ImageLoader(context);
        
        this.fragmentManager = fragmentManager;
        this.renderStyle = renderStyle;
        this.mImageFetcher = imageFetcher;
    }

    @Override
    public int getCount() {
        return allPromoItem == null ? 0 : allPromoItem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so this cast expects the root of
        // promo_banner_img_item to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and added to the pager explicitly below.
        View itemView = inflater.inflate(R.layout.promo_banner_img_item, container, false);
		// Any Throwable here, such as an index past a list's end, is dropped without logging, and
		// the inflated view is still returned.
		try 
		{
			ImageView imgflag = (ImageView) itemView.findViewById(R.id.categoryThumbnail_imageView);
			// Small screens get a 901 by 180 dp image and others 1520 by 270 dp; the small-screen
			// branch reads the banner URL from the application-wide promo list, the other from
			// this adapter's list, both at the same position.
			if(MainApplication.isSmallScreen())
			{
				imgflag.getLayoutParams().width = (int)MainApplication.dipToPixels(context, 901f);
				imgflag.getLayoutParams().height = (int)MainApplication.dipToPixels(context, 180f);
				
				imgLoader.DisplayImage(MainApplication.getPromoMediaItem().get(position).getBannerUrl(),imgflag);
			}
			else
			{
				imgflag.getLayoutParams().width = (int)MainApplication.dipToPixels(context, 1520f);
				imgflag.getLayoutParams().height = (int)MainApplication.dipToPixels(context, 270f);

				
				imgLoader.DisplayImage(allPromoItem.get(position).getBannerUrl(),imgflag);
			}
			
			itemView.setOnClickListener(new MyViewClickListener(position));
			
			((ViewPager) container).addView(itemView);
			
		} catch (Throwable e) {
		}

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) 
    {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
    
    private class MyViewClickListener implements View.OnClickListener{

    	
    	MediaItemRoot mediaItem ;
    	int currentBannerPos;
    	public MyViewClickListener(int itemPos)
    	{
    		currentBannerPos = itemPos;
    	}
    	
		@Override
		public void onClick(View v)
		{
			try
			{
				// The item comes from MainApplication's promo list, not this adapter's list. If
				// the lookup throws, mediaItem keeps its value from an earlier click on this
				// banner, or stays null on the first click, and then nothing happens.
				mediaItem = MainApplication.getPromoMediaItem().get(currentBannerPos);
			}catch(Exception ex)
			{
				
			}
			if(null != mediaItem)
			{
				// The navigation is flagged as a promo one, and the container and selected item
				// are stored before the dialog step below.
				MainApplication.isNavCatSearch = true;
				MainApplication.navCatSearch = "Promo";
				
				LogUtil.info(TAG, "Item found - "+mediaItem);
				MediaDetailsContainer mDetailsContainer = new MediaDetailsContainer(null,mImageFetcher,renderStyle);
				LogUtil.info(TAG, "MediaDetailsContainer - "+mDetailsContainer);
				MainApplication.setMediaDetailsContainer(mDetailsContainer);
				MainApplication.setSelectedMediaItemRoot(mediaItem);
	            
				String isEpisode = mediaItem.getType();
				// A missing type counts as "vod", so a null type opens the movie dialog while
				// "episodic" opens the episode dialog.
				if (isEpisode == null)
				{
					isEpisode = "vod";
				}
	            
	            if (isEpisode.equals("episodic"))
				{
					// The shared flag blocks a second dialog while one is open. Otherwise the flag
					// is set, and a dialog is created and shown if none is cached, refreshed with
					// updateDialog(false) if it is visible, or shown again if it is cached but
					// hidden.
					if (!MainApplication.isVideoDialogOpen())
					{
						MainApplication.setVideoDialogOpen(true);
						if (MainApplication.getEpisodeDetailsDialog() == null)
						{
							MainApplication.setEpisodeDetailsDialog(EpisodeDetailsDialog.newInstance());
							MainApplication.getEpisodeDetailsDialog().show(fragmentManager, TAG);
						}
						else
						{
							if (MainApplication.getEpisodeDetailsDialog().isVisible())
							{
								MainApplication.getEpisodeDetailsDialog().updateDialog(false);
							}
							else
							{
								MainApplication.getEpisodeDetailsDialog().show(fragmentManager, TAG);
							}
						}
					}
				}
				else
				{
					LogUtil.info(TAG, "inside else ");
					// Same open-flag handling as the episode branch, applied to the movie details
					// dialog.
					if (!MainApplication.isVideoDialogOpen())
					{
						MainApplication.setVideoDialogOpen(true);

						if (MainApplication.getMovieDetailsDialog() == null)
						{
							LogUtil.info(TAG, "movieDetailsDialog null ");
							MainApplication.setMovieDetailsDialog(MovieDetailsDialog.newInstance());
							MainApplication.getMovieDetailsDialog().show(fragmentManager, TAG);
						}
						else
						{
							LogUtil.info(TAG, "movieDetailsDialog not null ");
							if (MainApplication.getMovieDetailsDialog().isVisible())
							{
								MainApplication.getMovieDetailsDialog().updateDialog(false);
							}
							else
							{
								MainApplication.getMovieDetailsDialog().show(fragmentManager, TAG);
							}
						}
					}
				}
	         }
			
		}
    	
    }

}
