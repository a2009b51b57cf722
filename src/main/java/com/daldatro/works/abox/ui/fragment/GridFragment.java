/*
 * Shows a category as a grid: its sub-categories when it has any, otherwise the media items of its
 * feed, fetched on demand. onCreateView resets renderStatus and either binds a GridCategoryAdapter
 * or calls changeMovieList, which on the first pass starts a MediaRssJsonParser and returns false.
 * The parser reports to asyncTaskHandler. On success the handler sets renderStatus, stores the
 * feed on the category and calls changeMovieList again, which now binds a GridMovieListAdapter and
 * sizes the columns. renderStatus is the state these steps share, and while it is true further
 * successes are ignored.
 */
package com.daldatro.works.abox.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.adapter.GridCategoryAdapter;
import com.daldatro.works.abox.adapter.GridMovieListAdapter;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.parser.CategoriesJsonParser;
import com.daldatro.works.abox.parser.MediaRssJsonParser;
import com.daldatro.works.abox.ui.ViewUtil;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

public class GridFragment  extends BaseFragment {

	private final static String TAG = "GridFragment";

	private GridView body_gridView;

	private LayoutInflater layoutInflator;
	private CategoriesJsonParser categoryParser;

	/**
	 * False until the first feed for this view arrives; it selects between the fetch branch and
	 * the render branch of changeMovieList.
	 */
	private boolean renderStatus;

	LinearLayout scrollViewContainer;

	@Override
	public void categoriesUpdated() {

	}
	
	@SuppressLint("InlinedApi")
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public boolean changeMovieList(Category currentCategory) {
		try {
			// Check if Render status is true or false
			if(!renderStatus){
				if(currentCategory != null && currentCategory.getUrl() != null ){
					// Start thread if the Category has valid URL
					checGridCategoryData(currentCategory);
				}
				return false;
			}
			else{
				LogUtil.info(TAG, "1 if condition ");
				// The render branch accepts only the fragment's own category whose first channel
				// has a media item list; an empty list passes here and is handled below.
				if(currentCategory == null || !getCategory().equals(currentCategory) || currentCategory.getMrInfo() == null ||  currentCategory.getMrInfo().getChannels() == null || currentCategory.getMrInfo().getChannels().size() == 0 || currentCategory.getMrInfo().getChannels().get(0) == null || currentCategory.getMrInfo().getChannels().get(0).getMediaItemRoot() == null ){
					LogUtil.info(TAG,"Inside if condition ");
					if(getCategory() != null && (getCategory().getType()).equalsIgnoreCase("JTV_MY_FAV")){
						Log.i(TAG, "0 Item inside MY-Fav ");
						Log.i(TAG,  "0 Item inside cat "+currentCategory);
						// A null currentCategory throws here and the catch also clears the grid,
						// so a favourites page is emptied in both cases.
						try{
							if(currentCategory.getMrInfo() == null ){
								body_gridView.setAdapter(null);
							}
								
							}catch (Throwable e) {
								body_gridView.setAdapter(null);
							}
						

					}
					return false;
				}
				// Copies the feed onto the fragment's category, so the adapter and later calls
				// read it from there.
				getCategory().setMrInfo(currentCategory.getMrInfo());

				LogUtil.info(TAG, "2 if condition ");
				LogUtil.info(TAG, "no of item "+getCategory().getMrInfo().getChannels().get(0).getMediaItemRoot().size());

				// An empty list clears the grid only for the favourites type; other categories
				// keep whatever adapter they had.
				if(getCategory().getMrInfo().getChannels().get(0).getMediaItemRoot().size() == 0 ){
					if(getCategory() != null && getCategory().getType().equalsIgnoreCase("JTV_MY_FAV")){
						LogUtil.info(TAG,"0 Item inside MY-Fav ");
						body_gridView.setAdapter(null);
					}
				}
				else{
					 GridMovieListAdapter adapter = new GridMovieListAdapter(getActivity(),getFragmentManager(), R.layout.gridview_layout,
					 getCategory().getMrInfo().getChannels().get(0).getMediaItemRoot(),
					 getCategory(),body_gridView,getRenderStyle(),getImageFetcher());
				
					body_gridView.setAdapter(adapter);
					body_gridView.setOnItemClickListener(adapter);
				}
				
				// Columns are the screen width divided by one thumbnail plus its side spacing,
				// rounded down after adding 0.3. With 1080 px and 200+10+10 = 220, 4.909 + 0.3
				// floors to 5, while 1080 / 250 = 4.32 gives 4.
				int sw = MainApplication.getDisplayMetrics().widthPixels;
				int iw = getRenderStyle().getThumbnailStyleParams().getThumbnails_width()+getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_left()+getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_right();
				float tmp = ((float) sw)/iw;
				int num = (int) Math.floor(tmp + 0.3);
				body_gridView.setNumColumns(num);
				
			}
		 } catch (Throwable tx) {
			}
		
		// Any failure in the render branch is swallowed, so true here means the render branch was
		// entered, not that the grid was filled.
		return true;
	}

	@Override
	public int keyPressed(int keyCode) {
		// Key presses are not handled; this always reports 0.
		int index = 0;
		return index;
	}
	
	
	
	/**
	 * Bound to the looper of the thread that constructs the fragment; the parser's result codes
	 * arrive here as HandlerMessage values.
	 */
	private final Handler asyncTaskHandler = new Handler()  {

        @Override
		public void handleMessage(Message msg) {
            LogUtil.debug(TAG, "MESSAGE --- " + msg.what);
            HandlerMessage message = HandlerMessage.getMessage(msg.what);
            LogUtil.debug(TAG, "MESSAGE --- " + message);
            switch (message) {
            case MEDIA_RSS_SUCCESS:
                // Only the first success after onCreateView is rendered, and setting the flag
                // first makes the nested changeMovieList take the render branch.
                if(!renderStatus){
                	renderStatus = true;
                	MediaRssInfo mrInfo = (MediaRssInfo) msg.obj;
                	Category cat = getCategory();
                	cat.setMrInfo(null);
                	cat.setMrInfo(mrInfo);

                	changeMovieList(cat);
                }
                break;
		default:
			break;
          }
      }
  };
  
  @SuppressWarnings("unused")
 	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setHasOptionsMenu(true);
	}

	@SuppressWarnings({ "deprecation" })
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.info(TAG, "here...");
		View view = null;
		try{
			// init runs first, so the adapters below get an image fetcher sized by this render
			// style.
			init();
			renderStatus = false;
			int sw = MainApplication.getDisplayMetrics().widthPixels;
			int iw = getRenderStyle().getThumbnailStyleParams().getThumbnails_width()+getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_left()+getRenderStyle().getThumbnailStyleParams().getThumbnails_spacing_right();
			// This is plain integer division: 1080 / 220 = 4, and the sub-category grid below uses
			// one more, giving 5 columns.
			int num = sw/iw;

			layoutInflator = inflater;
			view = inflater.inflate(R.layout.category_details_grid, container, false);



			body_gridView = (GridView) view.findViewById(R.id.body_gridView);
			scrollViewContainer = (LinearLayout) view.findViewById(R.id.body_linearLayout);
			LinearLayout categoryHeader_linearLayout = (LinearLayout) view.findViewById(R.id.catDetails_grid_categoryHeader);

			// For Main category page -	category = JTV Channels	
			if(getCategory().equals(MainApplication.getRootCategory())) {
				categoryHeader_linearLayout.setVisibility(View.INVISIBLE);
			}
			else {

				view.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApplication.getDisplayMetrics().widthPixels+20,
						(int)MainApplication.dipToPixels(getActivity(),getRenderStyle().getGridStyleParams().getTitleStyle().getTextHeight()));
				lp.gravity=Gravity.CENTER_HORIZONTAL;
				// The header is widened to the screen width plus 20 dp.
				categoryHeader_linearLayout.getLayoutParams().width = MainApplication.getDisplayMetrics().widthPixels+ (int)MainApplication.dipToPixels(getActivity(),20);

				ViewUtil.setBackGround(categoryHeader_linearLayout, getRenderStyle().getGridStyleParams().getTitleStyle().getBgColor(),getRenderStyle().getGridStyleParams().getTitleStyle().getBgImage());
				
				TextView categoryTitle_textView = (TextView) view.findViewById(R.id.catDetails_grid_categoryHeader_title);
				CustomizeTextFont customizeTextFont = new CustomizeTextFont();
				customizeTextFont.setTypeface(getActivity(),categoryTitle_textView,"Oswald-Regular");
				
				ViewUtil.setTextAndStyle(categoryTitle_textView, getCategory().getName().toUpperCase(), null);
			}

			// Show sub-categories if present, otherwise the category's media list
			if(getCategory().getSubCategories() != null	&& getCategory().getSubCategories().size() > 0) {
				GridCategoryAdapter adapter = new GridCategoryAdapter(
						getActivity(),
						getFragmentManager(),
						R.layout.gridview_layout, 
						getCategory().getSubCategories(), 
						getCategory(),
						body_gridView,
						getRenderStyle(),
						getImageFetcher());

				body_gridView.setAdapter(adapter);
				body_gridView.setOnItemClickListener(adapter);
				// Uses num + 1 columns here, unlike the rounded count used for media items.
				body_gridView.setNumColumns(num+1);

				LogUtil.debug(TAG, "renderStyle -- " + getRenderStyle());
				LogUtil.debug(TAG, "renderStyle -- " + getRenderStyle().getThumbnailStyleParams());
			}
			else{
				// With no sub-categories this starts the feed fetch, since renderStatus was just
				// reset to false.
				changeMovieList(getCategory());
			}

		}catch (Throwable t) {
			t.printStackTrace();
			// On any failure no view is returned. Unless the current category is already the root,
			// the root category page is opened instead.
			view = null;
			try{
				if(MainApplication.getCurrentCategory() != null && MainApplication.getRootCategory()!=null && (MainApplication.getCurrentCategory().getId() != MainApplication.getRootCategory().getId())){
					MainActivity.openCategoryDetailsPage(MainApplication.getRootCategory(), false);
				}
			}catch(Throwable tx){
				return null;
			}
		}

		return view;
	}
	
	/**
	 * Builds a footer that shows the signed-in name in bold, hides the privacy link and wires the
	 * logout text to the main activity's logout dialog, then appends it to the given container.
	 * layoutInflator must already be set by onCreateView.
	 */
	@SuppressLint("InflateParams") private void logOutStrip(LinearLayout scrollViewContainer) {
		String userFirstName = getLoginUserName();
	 	String strUserName = "Signed in as <b>"+userFirstName+"</b>";
	 	View logOutViewContainer = layoutInflator.inflate(R.layout.page_footer, null);
	 	
	 	logOutViewContainer.setMinimumHeight(50);
	 	
		TextView logout = (TextView) logOutViewContainer.findViewById(R.id.logOutText);
		TextView userName = (TextView) logOutViewContainer.findViewById(R.id.userNameText);
		TextView view = (TextView) logOutViewContainer.findViewById(R.id.versionText);
		TextView privacyPolicy = (TextView) logOutViewContainer.findViewById(R.id.privacyPolicyText);
		privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyPolicy.setVisibility(View.INVISIBLE);
		userName.setText(Html.fromHtml(strUserName));
		scrollViewContainer.addView(logOutViewContainer);
		
		logout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (MainActivity.self != null) {
					MainActivity.self.logOutDialog();	
				}
			}
		});
	}
	
	private String getLoginUserName(){
		UserIntractionSharedpreferences userFav = UserIntractionSharedpreferences.getInstance();
		String userFirstName = userFav.getUserInfoByKey("full_name");
		// Names over 15 characters keep their first 12 plus an ellipsis, so a 20-character name
		// becomes 15 characters.
		if(userFirstName.length()>15){
			 userFirstName = userFirstName.substring(0, 12);
			 userFirstName = userFirstName + "...";
		}
		return userFirstName;
	}

	private void checGridCategoryData(Category item) {
		// Starts the feed parser on the shared thread pool with the category's URL, its id as text
		// and its type; the result reaches asyncTaskHandler.
		MediaRssJsonParser mediaRssParser= new MediaRssJsonParser(
				item.getUrl(),
				item.getId()+"",
				item.getType(), asyncTaskHandler);
		mediaRssParser.executeOnExecutor(MediaRssJsonParser.THREAD_POOL_EXECUTOR, (Void[]) null);
	}
	
	/**
	 * Left empty, because grid clicks go to the adapter registered as the listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
}
