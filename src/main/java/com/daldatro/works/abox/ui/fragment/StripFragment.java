/*
 * Builds a vertically scrolling page for the current category. Each row is a titled horizontal
 * strip of thumbnails. On the root category the page also gets a promo banner pager that advances
 * by itself and shows indicator dots, and every page ends with a footer showing sign-in state and
 * the app version. onCreateView sets up the banner first and then calls categoriesUpdated. That
 * call adds strips in one of two ways: straight away from subcategories that are already loaded,
 * or later from CategoriesJsonParser, whose result arrives through asyncTaskHandler.
 * addCategoryBar records each strip in two lookups, by category id and by row order, and
 * keyPressed uses both to move D-pad focus. The timer task and the page listener both recolour the
 * dots through allPosion and pointPos.
 */
package com.daldatro.works.abox.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFunctions;
import com.daldatro.common.util.image.ImageCache;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.adapter.HorizontalMovieListAdapter;
import com.daldatro.works.abox.adapter.ViewPagerAdapter;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.GridLayoutContainer;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.parser.CategoriesJsonParser;
import com.daldatro.works.abox.ui.CustomViewPager;
import com.daldatro.works.abox.ui.HorizontalListView;
import com.daldatro.works.abox.ui.ViewUtil;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//JTv Strip View
public class StripFragment extends BaseFragment
{
	
private static final String TAG = "StripFragment";
private View view;
private LayoutInflater layoutInflator;
private ViewGroup containerView;
private ScrollView body_scrollView;
private LinearLayout body_linearLayout_header;
private CategoriesJsonParser categoryParser;

/**
 * Keys are dense row numbers 0, 1, 2, … in the order strips were added. Only categories that got a
 * row are stored here, and keyPressed treats the key as the focused row index.
 */
private SparseArray<Category> listcategories;
/**
 * Keyed by category id. Each entry holds the strip's list container, its list view once built, and
 * the vertical offset at which the row starts.
 */
private SparseArray<GridLayoutContainer> gridLayoutInfos;
/**
 * Static, so its value is shared by every instance of this fragment.
 */
private static boolean firstTime = true;
private boolean renderStatus;
/**
 * Set to the number of promo items when the banner is built.
 */
private int totalNoOfBanner = 0;
/**
 * Reset to 0 whenever the banner timer is restarted, and updated to the selected page by
 * onPageSelected.
 */
private int currentBannerPos = 0;
private int bannerImgWidth = 0;
private LinearLayout scrollViewContainer;
/**
 * Row index, in listcategories, of the strip that has D-pad focus; -1 means no strip is focused.
 */
private int currentX = -1;
/**
 * Running sum of row heights. Each new GridLayoutContainer receives the value as it stood before
 * its own row was added.
 */
private int previousCatPos = 0;
private CustomizeTextFont customizeTextFont;
private CustomViewPager promoBannerViewPager;
private PagerAdapter adapter;
private MyTimerShow myTask;
private Timer timer;
/**
 * Loop index for recolouring the dots. It is shared by the timer task, which runs on the Timer
 * thread, and by the page listener.
 */
private int pointPos;
private LinearLayout posionParent;
/**
 * Maps the key "flipChild10" + index + "key" to the dot view for that banner index.
 */
private Map<String, TextView> allPosion;

	public static StripFragment newInstance()
	{
		StripFragment frag = new StripFragment();
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This instance styles the strip titles in addCategoryBar.
		customizeTextFont = new CustomizeTextFont();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState)
	{
		// Becomes true only when the asynchronous category JSON has arrived and been rendered.
		renderStatus = false;
		layoutInflator = inflater;
		// attachToRoot is false, so the fragment framework attaches the returned view itself.
		view = layoutInflator.inflate(R.layout.category_details_stip,
				containerView, false);
		
		body_scrollView = (ScrollView) view.findViewById(R.id.body_scrollView);
		scrollViewContainer = (LinearLayout)view.findViewById(R.id.body_linearLayout);
		body_linearLayout_header = (LinearLayout) view.findViewById(R.id.body_linearLayout_header);
		this.containerView = container;
		this.layoutInflator = inflater;
		
		// Pixel width chosen by screen size class, converted from dip.
		if (MainApplication.isSmallScreen())
		{
			bannerImgWidth = (int) MainApplication.dipToPixels(getActivity(),
					901);
		} else
		{
			bannerImgWidth = (int) MainApplication.dipToPixels(getActivity(),
					1520);
		}
		
		// Must run before the promo block below, because it assigns promoBannerViewPager and
		// posionParent. For non-root categories it returns null and leaves both fields untouched,
		// so the promo block then skips the pager.
		View flipStrip=getFlipBannerView();
		
		// With no promo items, no banner, no dots and no timer are created.
		if(MainApplication.getPromoMediaItem()==null || MainApplication.getPromoMediaItem().size()==0)
		{
			LogUtil.info(TAG, "There is no promo ");
		}
		else
		{			
			if(flipStrip!=null)
			scrollViewContainer.addView(flipStrip);
			
			// Logged only. For example, at densityDpi 480 this gives 240 / 3 = 80.
			float dp=convertPixelsToDp(240, getActivity());
			LogUtil.info(TAG, "pix to dp 240 "+dp);
			
			allPosion = new HashMap<String, TextView>();
			totalNoOfBanner = MainApplication.getPromoMediaItem().size();
			if(promoBannerViewPager != null)
			{
				adapter = new ViewPagerAdapter(getActivity(), MainApplication.getPromoMediaItem(),getFragmentManager(), getRenderStyle(), getImageFetcher());
	            promoBannerViewPager.setAdapter(adapter);
	            promoBannerViewPager.setOnPageChangeListener(new MyScrollStageChangeListener());
	            if (!MainApplication.isSmallScreen())
	    		{
	    			// Pager height in pixels is derived from 270 dip on larger screens and 180 dip
	    			// on small ones.
	    			promoBannerViewPager.getLayoutParams().height=(int) MainApplication.dipToPixels(getActivity(),270);
	    		}
	    		else
	    		{
	    			promoBannerViewPager.getLayoutParams().height=(int) MainApplication.dipToPixels(getActivity(),180);
	    		}
	            // One 8×8 dip dot is created per promo item. The first dot is white and the rest
	            // grey, matching the pager's start on page 0. The 7 in setMargins is raw pixels.
	            for(int i=0;i<MainApplication.getPromoMediaItem().size();i++)
	            {
	            	TextView pos=new TextView(getActivity());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams((int) MainApplication.dipToPixels(getActivity(), 8),
							(int) MainApplication.dipToPixels(getActivity(), 8)));
					params.setMargins(0,0,7,0);					
					pos.setLayoutParams(params);					
					if(i==0)
					{
						pos.setBackgroundResource(R.drawable.white_circle);
					}
					else
					{
						pos.setBackgroundResource(R.drawable.grey_circle);
					}
					posionParent.addView(pos);					
					// This key format must match the lookups in MyTimerShow and onPageSelected.
					allPosion.put("flipChild10"+i+"key", pos);
	            }
	         
	            // Any earlier timer is cancelled so a recreated view doesn't run two tasks. The
	            // first advance happens after 9 s and then every 9 s, on the Timer's own thread,
	            // which is why MyTimerShow posts its view changes.
	            try {
	            	currentBannerPos = 0;
	            	if (timer != null) 
	            	{
	            		timer.cancel();
	            	}
	            	myTask = new MyTimerShow();
	    			timer = new Timer();	    		
	    			timer.schedule(myTask, 9 * 1000, 9 * 1000);
				} catch (Throwable e) {
				}
	            
			}

		}
		
		// Adds the strips and the footer. Exceptions are only printed, so the view is still
		// returned.
		try
		{
            categoriesUpdated();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
		
		return view;
	}
	
	@Override
	public void onDestroy()
	{
		// Stopping the timer here ends the posts to the banner pager and dots once the fragment is
		// destroyed.
		super.onDestroy();
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		if (myTask != null)
		{
			myTask.cancel();
			myTask = null;
		}
	}
	
	
	
	/**
	 * Adds one strip row for cat, then recurses depth-first into its subcategories. The category's
	 * render style must have style params, otherwise neither the row nor any subcategory is added.
	 * A row is built only when the URL is non-blank, but recursion into subcategories happens
	 * either way. A null cat is ignored. The title bar is styled from this fragment's
	 * getRenderStyle(), while the strip body uses cat's own style.
	 */
	private void addCategoryBar(final Category cat)
	{
        if(cat != null)
        {
            if (gridLayoutInfos == null)
		    {
		        gridLayoutInfos = new SparseArray<GridLayoutContainer>();
		    }
		    if(listcategories == null)
		    {
		        listcategories = new SparseArray<Category>();
		    }
		    RenderStyle rs = MainApplication.getRenderStyles().get(cat.getRenderStyleId());
		    if (rs != null && rs.getStyleParams() != null&& rs.getStyleParams().size() != 0)
		    {
		        if(cat.getUrl() != null  && cat.getUrl().trim().length() >0)
		        {
		            // Using the current size as the key keeps the row numbers dense: the first
		            // appended row gets 0, the next 1, in depth-first visit order.
		            listcategories.append(listcategories.size(), cat);
		            
		            // Starts the row height at the title bar's text height; the thumbnail row
		            // height is added below.
		            int totalH = getRenderStyle().getGridStyleParams().getTitleStyle().getTextHeight();
        
            		LinearLayout mInflatedLayout = (LinearLayout) layoutInflator.inflate(R.layout.gridscroll_layout, null);
            		// The "view all" control is hidden on the root category page.
            		if(getCategory().getId() == MainApplication.getRootCategory().getId())
            		{
            			TextView viewAll_btnTextView=(TextView)mInflatedLayout.findViewById(R.id.categoryViewAll);
            			viewAll_btnTextView.setVisibility(View.GONE);
            		}
            
            		LinearLayout categoryHeader_linearLayout = (LinearLayout) mInflatedLayout.findViewById(R.id.categoryHeader_linearLayout);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							MainApplication.getDisplayMetrics().widthPixels+20,
							(int) MainApplication.dipToPixels(
									getActivity(), getRenderStyle()
											.getGridStyleParams().getTitleStyle()
											.getTextHeight()));
					lp.gravity = Gravity.CENTER_HORIZONTAL;
					lp.bottomMargin = 0 ;
					// The header is forced to the full screen width in pixels.
					categoryHeader_linearLayout.getLayoutParams().width = MainApplication.getDisplayMetrics().widthPixels;
					ViewUtil
							.setBackGround(
									categoryHeader_linearLayout,
									getRenderStyle().getGridStyleParams()
											.getTitleStyle().getBgColor(),
									getRenderStyle().getGridStyleParams()
											.getTitleStyle().getBgImage());
					
					
					// A tap stores the category id on MainActivity when it exists, then opens the
					// details page for the category looked up by that id.
					categoryHeader_linearLayout.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) 
						{
							if(MainActivity.self != null)
							{
								MainActivity.self.categoryActionId = cat.getId();
							}
							MainActivity.openCategoryDetailsPage(UtilityFunctions.getCategory(cat.getId()), false);
						}});					
					LinearLayout body_linearLayout = (LinearLayout) view.findViewById(R.id.body_linearLayout);
					LinearLayout movieList_linearLayout = (LinearLayout) mInflatedLayout.findViewById(R.id.movieList_linearLayout);
					
					// Height of the thumbnail row, used as the fixed height of its container. For
					// example, text 30 + thumbnail 150 + bottom 10 + top 10 = 200.
					int h = rs.getThumbnailStyleParams().getThumbnailTextStyle().getTextHeight() + rs.getThumbnailStyleParams().getThumbnails_height() + rs.getThumbnailStyleParams().getThumbnails_spacing_bottom() + rs.getThumbnailStyleParams().getThumbnails_spacing_top() ;
					totalH += h ;
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, h); 
					movieList_linearLayout.setLayoutParams(lp1);
            		
					TextView categoryTitle_textView = (TextView) mInflatedLayout.findViewById(R.id.categoryTitle_textView);
					ViewUtil.setTextAndStyle(categoryTitle_textView, cat.getName(), null);
					categoryTitle_textView.setPadding(getRenderStyle().getGridStyleParams().getCategory_title_padding_left(), 0, 0, 0);
					customizeTextFont.setTypeface(getActivity(), categoryTitle_textView, "PTSans");
					// changeMovieList finds this row by this tag to hide or show it.
					mInflatedLayout.setTag("JTV_CAT_" + cat.getId()) ;
					
					LogUtil.info(TAG, "####################### title " + cat.getName());
					
					LogUtil.info(TAG, "####################### channes size " + cat.getMrInfo());
							
					body_linearLayout.addView(mInflatedLayout);
					// The row must be registered before changeMovieList, which returns false when
					// no entry exists for the id. For example, the first row stores offset 0; if
					// its totalH is 230, the next row stores 230.
					gridLayoutInfos.put(cat.getId(), new GridLayoutContainer(cat.getId(), cat.getUrl(), movieList_linearLayout, previousCatPos, false));
					previousCatPos += totalH ;
					changeMovieList(cat);
					
		        }
		        
		        // Subcategory rows are added after their parent's row, so they follow it on screen
		        // and in row order.
		        if (cat.getSubCategories() != null&& cat.getSubCategories().size() != 0) 
		        {
					for (Category subCat : cat.getSubCategories())
					{
						addCategoryBar(subCat);
					}
				}
		    }
		    else
		    {
		        LogUtil.error(TAG, "Invalid render style with id = "+cat.getRenderStyleId());
		    }
        }
	}
	
	/**
	 * Rebuilds the strips after calling init(). Row numbering and offsets restart at 0 because
	 * listcategories is dropped and previousCatPos reset. gridLayoutInfos is kept, and new entries
	 * overwrite old ones with the same id. "Home" and "Genres" (case-insensitive) use
	 * subcategories already loaded; any other category fetches its JSON from its URL.
	 */
	@Override
	public void categoriesUpdated() 
	{
		LogUtil.info(TAG, "inside category update");
	    init();
	    LogUtil.info(TAG, "inside category update1");
		
		if(gridLayoutInfos == null)
		{
			gridLayoutInfos = new SparseArray<GridLayoutContainer>();
		}
		
		if(listcategories != null)
		{
		    listcategories.clear();
		    listcategories = null ;
		}
		previousCatPos = 0;
		LogUtil.info(TAG, "Category name "+getCategory().getName());
		LogUtil.info(TAG, "Category id "+getCategory().getId());
		
		if (getCategory().getName().equalsIgnoreCase("Home")) 
		{
			for (Category cat : getCategory().getSubCategories()) 
			{
				addCategoryBar(cat);
			}
		} else if (getCategory().getName().equalsIgnoreCase("Genres")) 
		{
			for (Category cat : getCategory().getSubCategories()) 
			{
				addCategoryBar(cat);
			}
		} else 
		{
			// The parser reports back through asyncTaskHandler, whose success branch reads
			// categoryParser, so this field must stay set until that message arrives.
			categoryParser = new CategoriesJsonParser(getCategory().getUrl(),asyncTaskHandler);
			categoryParser.execute();
		}

		firstTime = false;		
		// The footer is added right away. In the asynchronous case, asyncTaskHandler moves this
		// footer back below the strips that arrive later.
		logOutStrip(scrollViewContainer);
		
		 LogUtil.info(TAG, "inside categoriesUpdated");
	}
	
	/**
	 * Fills the strip row for cat with a horizontal thumbnail list. It returns false when the id
	 * has no container, when the category has no first channel with media items, or when the
	 * render style is invalid. The row stays hidden unless the media data is present. The
	 * container is emptied first, so a repeat call replaces the list instead of adding a second
	 * one.
	 */
	@Override
	public boolean changeMovieList(Category cat)
    {
	    try {
	    	LogUtil.info(TAG , "Update List for " + cat.getName());
	        LinearLayout body_linearLayout = (LinearLayout) view.findViewById(R.id.body_linearLayout);
	        if (gridLayoutInfos == null)
	        {
	        	gridLayoutInfos = new SparseArray<GridLayoutContainer>();
	        	LogUtil.error(TAG , "ERROR!!!!!!!");
	            return false;
	        }
	        
	        if(gridLayoutInfos.get(cat.getId()) == null)
	        {
	        	LogUtil.error(TAG , " 111 ERROR!!!!!!!");
	        	return false;
	        }
	        	
	        	
	        GridLayoutContainer container = gridLayoutInfos.get(Integer.valueOf(cat.getId()).intValue());
	        LinearLayout mHorizontalScrollConatiner = container.movieListContainer;
	        mHorizontalScrollConatiner.removeAllViews();
	        mHorizontalScrollConatiner.removeAllViews();
	        View viewStrip = body_linearLayout.findViewWithTag("JTV_CAT_" + cat.getId()) ;
			// The row is hidden first and shown again only after the media checks pass.
			viewStrip.setVisibility(View.GONE);
			
			LogUtil.info(TAG, "1 cat.getMrInfo() "+cat.getMrInfo());
	        LogUtil.info(TAG, "2 cat.getMrInfo() "+cat.getName());
			if(cat.getMrInfo() == null || cat.getMrInfo().getChannels() == null || cat.getMrInfo().getChannels().size() == 0 ||
			        cat.getMrInfo().getChannels().get(0) == null || cat.getMrInfo().getChannels().get(0).getMediaItemRoot() == null)
			{
				LogUtil.info(TAG , "ERROR!!!!!!! in media RSS for " + cat.getName());
				return false;
			}
			viewStrip.setVisibility(View.VISIBLE);
			
		    RenderStyle rs = MainApplication.getRenderStyles().get(cat.getRenderStyleId());
		    if (rs == null || rs.getStyleParams() == null || rs.getStyleParams().size() == 0)
		    {
		        LogUtil.error(TAG, "Invalid render style with id = " + cat.getRenderStyleId());
		        return false ;
		    }
		    LinearLayout grid_movielist_layout = (LinearLayout) layoutInflator.inflate(R.layout.grid_movielist, null);
		    final HorizontalListView movielist_scroll = (HorizontalListView) grid_movielist_layout.findViewById(R.id.movielist_scroll);
		    
		    // Thumbnails share a disk/memory cache named "thumbs" that may use a quarter of the
		    // memory cache budget. The fetcher decodes images at the style's thumbnail size.
		    ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), "thumbs");
	        cacheParams.setMemCacheSizePercent(0.25f);
	        ImageFetcher imgf = new ImageFetcher(getActivity(), rs.getThumbnailStyleParams().getThumbnails_width(), rs.getThumbnailStyleParams().getThumbnails_height());
	        imgf.setLoadingImage(R.drawable.blank_tranparent);
	        imgf.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
			LogUtil.info(TAG, "####################### Strip data size " + cat.getMrInfo().getChannels().get(0).getMediaItemRoot().size());
			LogUtil.info(TAG, "####################### Strip Title " + cat.getMrInfo().getChannels().get(0).getTitle());
		    // The adapter also serves as the item click listener.
		    final HorizontalMovieListAdapter adapter = new HorizontalMovieListAdapter(getActivity(), getFragmentManager(), 
		    		R.layout.gridview_layout , cat.getMrInfo().getChannels().get(0).getMediaItemRoot(), cat, movielist_scroll, rs, imgf , false);
		    movielist_scroll.setAdapter(adapter);
		    movielist_scroll.setOnItemClickListener(adapter);
		    // On a move event, the first historical y is compared with the latest y. If they
		    // differ by under 1 pixel the drag counts as horizontal, and the outer ScrollView is
		    // told not to intercept it. Every move event is consumed; other actions return false.
		    // Errors while reading the pointer history are ignored.
		    movielist_scroll.setOnTouchListener(new View.OnTouchListener()
            {
				
				@Override
				public boolean onTouch(View v, MotionEvent ev) 
				{
					if (ev.getAction() == MotionEvent.ACTION_MOVE) 
					{
	                    try
	                    {
	                        final int historySize = ev.getHistorySize();
	                        final int pointerCount = ev.getPointerCount();
	                        
	                        LogUtil.info(TAG, "historySize - " + historySize + ", pointerCount - "+ pointerCount);
	                        final float hx = ev.getHistoricalX(0);
	                        final float hy = ev.getHistoricalY(0);
	                        final float x = ev.getX(pointerCount - 1);
	                        final float y = ev.getY(pointerCount - 1);
	                        
	                        LogUtil.info(TAG, "hx - " + hx + ", hy - "+ hy);
	                        LogUtil.info(TAG, "x - " + x + ", y - "+ y);
	    					if (Math.abs(hy - y) < 1) 
	    					{
	    						LogUtil.log(TAG, "hi.....");
	    						body_scrollView.requestDisallowInterceptTouchEvent(true);
	    					}
	                    }
	                    catch (Throwable e) {} 
	                    return true;
					}
					return false;
				}
			});
		    // Stored so keyPressed can drive selection and clicks in this strip.
		    container.movieList = movielist_scroll;
	        mHorizontalScrollConatiner.addView(grid_movielist_layout);
	    } catch (Throwable e) {}
        return true ;
    }

	/**
	 * dp = px / (densityDpi / 160). For example, 240 px at 240 dpi gives 240 / 1.5 = 160 dp.
	 */
	private float convertPixelsToDp(float px,Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float dp = px / (metrics.densityDpi / 160f);
	    return dp;
	}
	
	/**
	 * On the root category this hides the genre header, inflates the banner layout, captures the
	 * pager and the dot container, and returns the banner. For any other category it shows the
	 * header, sets the label font and returns null.
	 */
	private View getFlipBannerView()
	{
		View view=null;
		if(getCategory().getId() == MainApplication.getRootCategory().getId())
		{
			if(body_linearLayout_header!=null)body_linearLayout_header.setVisibility(View.GONE);
			LayoutInflater inflator =( LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(R.layout.top_flip_banner, null, false);
		
			promoBannerViewPager = (CustomViewPager) view.findViewById(R.id.promoBannerViewFlipper);
			posionParent=(LinearLayout) view.findViewById(R.id.posionParent);

		}
		else
		{
			if(body_linearLayout_header!=null)body_linearLayout_header.setVisibility(View.VISIBLE);
			TextView genreLabel=(TextView) this.view.findViewById(R.id.genreLabel);
			CustomizeTextFont customizeTextFont=new CustomizeTextFont();
			customizeTextFont.setTypeface(getActivity(), genreLabel,"Oswald-Regular");
		}
		return view;
	}
	
	private String getLoginUserName()
	{
		return UserIntractionSharedpreferences.getInstance().getUserInfoByKey(UserIntractionSharedpreferences.getInstance().FULL_NAME_FIELD);
	}

	/**
	 * Returns -1 when no strips exist; otherwise returns 0, meaning the key was handled. UP and
	 * DOWN change the row, LEFT and RIGHT pass ±1 to xselectItem, and CENTER clicks the focused
	 * item. Example: from currentX -1, DOWN gives newX 0, which selects row 0 and scrolls to it.
	 * UP from row 0 gives newX -1, which clears row 0's selection. A newX past the last row finds
	 * no category and returns 0 with nothing changed.
	 */
	@Override
	public int keyPressed(int key)
	{
	    if(gridLayoutInfos != null && listcategories != null)
        {
            int newX = currentX ;
            HorizontalListView y = null ;
            int count = 0 ;
            boolean openPopUp = false ;
            switch (key)
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    count = -1 ;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    count = 1 ;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    newX -- ;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    newX ++ ;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    openPopUp = true ;
                    break;
                default:
            }
            
            // Moving above the first row drops focus entirely.
            if(newX < 0)
            {
                Category preCat = listcategories.get(currentX) ;
                if(preCat != null)
                {
                    GridLayoutContainer x = gridLayoutInfos.get(preCat.getId()) ;
	                if(x != null)
	                {
	                    y = x.movieList ;
	                    if(y != null)
	                    {
	                        y.removeSelection();
	                    }
	                }
                }
                currentX = -1 ;
            }
            else
            {
                LogUtil.info(TAG, "newX = "+newX);
                Category selCat = listcategories.get(newX) ;
                
                if (selCat == null)
                {
                    return 0 ;
                }
                // CENTER acts on the current row; newX equals currentX here because only UP and
                // DOWN change it.
                if(openPopUp)
                {
                    GridLayoutContainer x = gridLayoutInfos.get(selCat.getId()) ;
                    if(x == null)
	                {
	                    return 0 ;
	                }
                    y = x.movieList ;
                    if(y != null)
                    {
                        y.xclickItem() ;
                    }
                }
                else
                {
                    
                    // When focus moves to another row, the previous row's selection is cleared
                    // before the new row is selected.
                    if(currentX >=0 && currentX != newX)
                    {
                        if(newX >= 0)
	                    {
                            
	                        Category preCat = listcategories.get(currentX) ;
	                        GridLayoutContainer x = gridLayoutInfos.get(preCat.getId()) ;
	                        if(x != null)
	                        {
	                            y = x.movieList ;
	                            if(y != null)
	                            {
	                                y.removeSelection();
	                            }
	                        }
	                    }
                    }
                    currentX = newX ;
                    
                    
                    GridLayoutContainer x = gridLayoutInfos.get(selCat.getId()) ;
                    if(x == null)
	                {
	                    return 0 ;
	                }
                    y = x.movieList ;
                    if(y != null)
                    {
                        // count is 0 for UP and DOWN, and -1 or +1 for LEFT and RIGHT.
                        y.xselectItem(count);
                        LogUtil.info(TAG, "x.height - "+x.height);
                        // Scrolls the page to the vertical offset stored for this row.
                        body_scrollView.scrollTo(0, x.height);
                    }
                }
                return 0 ;
            }
            
        }
	    return -1;
	}
	
	/**
	 * Adds the page footer. When a subscriber id is set it shows "Signed in as" and the name;
	 * otherwise it hides the name and relabels the button "Login". The name view is handed to
	 * MainActivity so it can be updated from there. The click handler checks sign-in state again
	 * at tap time, so it stays correct if the state changes after the footer was built.
	 */
	private void logOutStrip(LinearLayout scrollViewCon)
	{
		// The leading space separates the name from the grey "Signed in as" text.
		String userFirstName=" "+getLoginUserName();
		String strUserName="<font color='#777777'>Signed in as</font><b>"+userFirstName+"</b>";

		View logOutCon=layoutInflator.inflate(R.layout.page_footer, null);
		logOutCon.setMinimumHeight(50);
		TextView logout=(TextView) logOutCon.findViewById(R.id.logOutText);
		TextView userName=(TextView) logOutCon.findViewById(R.id.userNameText);
		TextView versionName=(TextView) logOutCon.findViewById(R.id.versionText);
		TextView privacyPolicy=(TextView) logOutCon.findViewById(R.id.privacyPolicyText);
		privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyPolicy.setVisibility(View.INVISIBLE);
		if(MainApplication.getSubscriberId()!=null && !MainApplication.getSubscriberId().equals(""))
		{
			userName.setText(Html.fromHtml(strUserName));
		}
		else
		{
			userName.setVisibility(View.GONE);
			logout.setText("  Login  ");
		}
		if(MainActivity.self != null)
		{
			MainActivity.self.bottomUserNameTextView = userName ;
		}
		try
		{
			// Reads this app's own versionName for display. A lookup failure only prints the
			// exception and leaves the version text as inflated.
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			String version = "Version-" + pInfo.versionName;
			versionName.setText(version);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		scrollViewCon.addView(logOutCon);

		logout.setOnClickListener(new View.OnClickListener()
		{
					
					@Override
					public void onClick(View v)
					{
						if(MainActivity.self != null)
						{
							if(MainApplication.getSubscriberId()!=null && !MainApplication.getSubscriberId().equals(""))
							{
								MainActivity.self.logOutDialog();
							}
							else
							{
								MainActivity.self.getSignIn();
							}
						}
					}
				});
	
	}
	
	/**
	 * Adds rows for the parsed category's subcategories; any Throwable, including from a null
	 * result, is swallowed.
	 */
	private void newCategoryUpdate(final Category newCat)
	{
		try
        {
        		for (Category cat : newCat.getSubCategories())
				{
        			addCategoryBar(cat);
				}
        } 
		catch (Throwable e) {}
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the fragment, and the parser's messages are handled there.
	 */
	private final Handler asyncTaskHandler = new Handler()
	{

		@Override
		public void handleMessage(Message message)
		{
			LogUtil.debug(TAG, "MESSAGE --- "+message.what);
			HandlerMessage msg = HandlerMessage.getMessage(message.what);
			LogUtil.debug(TAG, "MESSAGE --- "+msg);
			switch (msg)
			{
			case NAVIGATION_JSON_SUCCESS:
				renderStatus = true;
				Category newCat  = categoryParser.getResult() ;
				// The last child is the footer added by categoriesUpdated. It is detached, the new
				// strips are appended, and then it is re-attached so it stays at the bottom. With
				// no children, getChildAt returns null and nothing is moved.
				View footer = scrollViewContainer.getChildAt(scrollViewContainer.getChildCount() - 1);
				if (footer != null)
				{
					scrollViewContainer.removeView(footer);
				}
				newCategoryUpdate(newCat);
				if (footer != null)
				{
					scrollViewContainer.addView(footer);
				}
				break;			
			default:
				break;
			}
		}
	};
	 
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		
	}
	/********************periodic task for a scroll************************/
	/********************task timer showing class for flip banner************************/
	private class MyTimerShow extends TimerTask
	{		
		public MyTimerShow()
		{
						
		}
		
		@Override
		public void run()
		{
			try
			{
				// Advances the pager on its UI thread and wraps from the last page to 0. For
				// example, with 3 items: 0 → 1 → 2 → 0.
				promoBannerViewPager.post(new Runnable() 
				{					
					@Override
					public void run() 
					{
						if (promoBannerViewPager.getCurrentItem() == promoBannerViewPager.getAdapter().getCount() - 1)
						{
							promoBannerViewPager.setCurrentItem(0);
						}
						else 
						{
							promoBannerViewPager.setCurrentItem(promoBannerViewPager.getCurrentItem() + 1);
						}						
					}
				});
				// Posts grey to every dot, then white to the dot for the pager's current item as
				// read at this point.
				pointPos=0;
				while(pointPos<allPosion.size())
				{
					final TextView tv=allPosion.get("flipChild10"+pointPos+"key");
					tv.post(new Runnable() 
					{					
						@Override
						public void run() 
						{
							tv.setBackgroundResource(R.drawable.grey_circle);
						}
					});
					pointPos++;
				}				
				LogUtil.info(TAG, "crrent item no "+promoBannerViewPager.getCurrentItem());
				final TextView tvPos=allPosion.get("flipChild10"+promoBannerViewPager.getCurrentItem()+"key");
				tvPos.post(new Runnable() 
				{					
					@Override
					public void run() 
					{
						tvPos.setBackgroundResource(R.drawable.white_circle);
					}
				});
			}
			catch(Throwable e){}
			
		}

	}
	/***********************Scroll listner class for view pager**********/	
	private class MyScrollStageChangeListener implements ViewPager.OnPageChangeListener
	{		
		public MyScrollStageChangeListener()
		{
			
		}
		

		@Override
		public void onPageScrollStateChanged(int state) 
		{
			if (state == ViewPager.SCROLL_STATE_DRAGGING)
			{
				LogUtil.info(TAG,"inside SCROLL_STATE_DRAGGING");
			}
		}

		/**
		 * Runs on a manual swipe or a timer advance. It records the page and repaints the dots the
		 * same way as the timer task, but uses pos for the white dot.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onPageSelected(int pos)
		{
			LogUtil.info(TAG,"inside onPageSelected item no "+pos);
			currentBannerPos=pos;
			try {				
				pointPos=0;
				while(pointPos<allPosion.size())
				{
					final TextView tv=allPosion.get("flipChild10"+pointPos+"key");
					tv.post(new Runnable() 
					{					
						@Override
						public void run() 
						{
							tv.setBackgroundResource(R.drawable.grey_circle);
						}
					});
					pointPos++;
				}				
				LogUtil.info(TAG, "crrent item no "+promoBannerViewPager.getCurrentItem());
				final TextView tvPos=allPosion.get("flipChild10"+pos+"key");
				tvPos.post(new Runnable() 
				{					
					@Override
					public void run() 
					{
						tvPos.setBackgroundResource(R.drawable.white_circle);
					}
				});
				
				
				}
		catch(Throwable e){}
		
				
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) 
		{
			
			// Called on every scroll step, so a horizontal swipe in the banner isn't taken over by
			// the vertical ScrollView.
			promoBannerViewPager.getParent().requestDisallowInterceptTouchEvent(true);
			
		}
	}
	
}
