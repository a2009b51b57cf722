/*
 * Shows a category as one horizontal scrolling row: its sub-categories through a
 * HorizontalCategoryAdapter, otherwise, through changeMovieList, the media items already stored on
 * the category. onCreateView inflates the page and a separate row layout, list_layout, which is
 * added to the body only once an adapter is bound. Unlike the grid page, nothing is fetched here,
 * so the category must carry its feed before the view is built.
 */
package com.daldatro.works.abox.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.adapter.HorizontalCategoryAdapter;
import com.daldatro.works.abox.adapter.HorizontalMovieListAdapter;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.ui.HorizontalListView;
import com.daldatro.works.abox.ui.ViewUtil;

public class HListFragment extends BaseFragment {

	private final static String TAG = "HListFragment";

	private LinearLayout body_linearLayout;
	
	/**
	 * Row layout holding the HorizontalListView; it is inflated without a parent and attached to
	 * body_linearLayout when filled.
	 */
	private LinearLayout list_layout;
	
	@Override
	public void categoriesUpdated() {

	}

	@Override
	public boolean changeMovieList(Category currentCategory) {
		try {
			// Checks the feed on the fragment's own category, not on the argument; the argument
			// only has to be that same category.
			if(currentCategory == null || !getCategory().equals(currentCategory) || getCategory().getMrInfo() == null ||  getCategory().getMrInfo().getChannels() == null || getCategory().getMrInfo().getChannels().size() == 0 || getCategory().getMrInfo().getChannels().get(0) == null || getCategory().getMrInfo().getChannels().get(0).getMediaItems() == null ){
				return false;
			}
			
			
				HorizontalListView movielist_scroll = (HorizontalListView)list_layout.findViewById(R.id.movielist_scroll);
				
				HorizontalMovieListAdapter adapter = new HorizontalMovieListAdapter(getActivity() ,
						getFragmentManager(), 
						R.layout.gridview_layout, 
						getCategory().getMrInfo().getChannels().get(0).getMediaItemRoot(), 
						getCategory(), 
						movielist_scroll,
						getRenderStyle(),
						getImageFetcher(),false
						);
				LogUtil.info(TAG, "here333..");
				movielist_scroll.setAdapter(adapter);
				movielist_scroll.setOnItemClickListener(adapter);
				
				// Adds the row to the body; this step and the adapter setup run inside the catch,
				// so a failure still returns true.
				body_linearLayout.addView(list_layout);

			
		} catch (Throwable tx) {
		}
		return true;

	}

	@Override
	public int keyPressed(int keyCode) {
		// Key presses are not handled; this always reports 0.
		int index = 0;
		return index;
	}
  
  @SuppressWarnings("unused")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.info(TAG, "here...");
		
		init();
		View view = inflater.inflate(R.layout.category_details_horizontal_list, container, false);
		body_linearLayout = (LinearLayout) view.findViewById(R.id.body_linearLayout);
		
		// Inflated with no parent, so the row's root layout attributes are not applied; it is
		// added to the body in either branch below.
		list_layout = (LinearLayout) inflater.inflate(R.layout.grid_movielist,null);
		
		LinearLayout categoryHeader_linearLayout = (LinearLayout) view.findViewById(R.id.catDetails_grid_categoryHeader);
		// For Main category page - category = JTV Channels 
		if(getCategory().equals(MainApplication.getRootCategory())) {
			categoryHeader_linearLayout.setVisibility(View.INVISIBLE);
		}
		else {
			view.setVisibility(View.VISIBLE);
			
			// The title bar is sized to the screen width plus 20 px and to the style's text height
			// in dp, centred with a 20 px top margin.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApplication.getDisplayMetrics().widthPixels+20,
					(int)MainApplication.dipToPixels(getActivity(),getRenderStyle().getGridStyleParams().getTitleStyle().getTextHeight()));
			lp.gravity=Gravity.CENTER_HORIZONTAL;
			lp.bottomMargin = 0;
			lp.topMargin = 20;
			categoryHeader_linearLayout.setLayoutParams(lp);

			ViewUtil.setBackGround(categoryHeader_linearLayout, getRenderStyle().getGridStyleParams().getTitleStyle().getBgColor(),getRenderStyle().getGridStyleParams().getTitleStyle().getBgImage());
			
			TextView categoryTitle_textView = (TextView) view.findViewById(R.id.catDetails_grid_categoryHeader_title);
			ViewUtil.setTextAndStyle(categoryTitle_textView, getCategory().getName(), getRenderStyle().getGridStyleParams().getTitleStyle());
			// Indents the title by the style's left padding.
			categoryTitle_textView.setPadding(getRenderStyle().getGridStyleParams().getCategory_title_padding_left(), 0, 0, 0);
		}

		// Show sub-categories if present, otherwise the category's media list
		LogUtil.info(TAG, "here11...");
		// Sub-categories take priority; in that case the row is filled and attached here instead
		// of in changeMovieList.
		if(getCategory().getSubCategories() != null	&& getCategory().getSubCategories().size() > 0) {
			HorizontalListView movielist_scroll = (HorizontalListView)list_layout.findViewById(R.id.movielist_scroll);
				
				HorizontalCategoryAdapter adapter = new HorizontalCategoryAdapter(
						getActivity(),
						getFragmentManager(),
						R.layout.gridview_layout, 
						getCategory().getSubCategories(), 
						getCategory(), 
						movielist_scroll,
						getRenderStyle(),
						getImageFetcher());
				movielist_scroll.setAdapter(adapter);
				movielist_scroll.setOnItemClickListener(adapter);
				body_linearLayout.addView(list_layout);
				
		}
		else{
			LogUtil.info(TAG, "here2222..");
			// Renders only if the category already holds a feed; otherwise the row stays detached
			// and the body empty.
			changeMovieList(getCategory());
		}
		
		return view;
	}

	/**
	 * Left empty, because row clicks go to the adapter registered as the listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
