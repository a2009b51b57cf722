/*
 * Shows a search box in a title-less dialog pinned to the top right of the screen and fires a
 * search request each time the typed text changes. afterTextChanged builds the request URL and
 * hands the network work to SearchMediaRssJsonParser on a thread pool. Returned results reach
 * populateSearchResult, which fills the result list only if the result's channel title still
 * matches the current input. A tapped row stores the chosen item and a MediaDetailsContainer in
 * MainApplication, then opens an episode or movie details dialog. onCreateView must run before
 * populateSearchResult because the list is looked up from the saved root view.
 */
package com.daldatro.works.abox.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityKochavaAnalytics;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.common.util.image.RecyclingImageView;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.loadwebimage.imageutils.ImageLoaderSetBackground;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.beans.MediaDetailsContainer;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.network.CheckServerConnection;
import com.daldatro.works.abox.parser.SearchMediaRssJsonParser;
import com.daldatro.analytics.HandlerMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own TextWatcher so each edit of the input starts a new search; the click handler
 * is empty.
 */
public class SearchDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

	private final static String TAG = "SearchDialog";
	private EditText searchInput;
	/**
	 * Last result whose channel title matched the input; reused when the view is rebuilt and
	 * passed to the details container on item click.
	 */
	private MediaRssInfo searchResult;
	private LinearLayout orgView;
	/**
	 * Set while the "no results" message is showing so repeated empty responses do not stack
	 * several copies of it.
	 */
	private boolean isSearchDialogOpen =  false;

	
	public SearchDialog(){
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Window features must be requested before the content view is attached, which is why this
		// comes first in onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
		
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		JTVMIAnalytics.getInstance(getActivity()).onPageVisit("Search", "Search");
		// Keeps the keyboard open whenever the dialog has focus, since the dialog is only a text
		// box and a list.
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		getDialog().getWindow().setAttributes(params);
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.search_dialog_container, container, false);

		// Registers this instance globally so code outside the fragment can reach it.
		MainApplication.setSearchDialog(this);

		searchInput = (EditText) v.findViewById(R.id.search_dialog_input);
		searchInput.addTextChangedListener(this);
		
		//workaround to move to end when editbox already filled up with some text
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The synthetic down/up pair lands at (0,0) of the field, which focuses it as a
				// real tap would. The selection is then moved to the end of the text.
				searchInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
				searchInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				searchInput.setSelection(searchInput.getText().length());

			}
		}, 100);
		if (searchInput.requestFocus()) {
			LogUtil.log(TAG, "focus here....- ");
		}
		
		// A result kept from earlier is redrawn so the list is not empty when the view is
		// recreated.
		if(searchResult != null){
			populateSearchResult(searchResult);
		}
		orgView = v;
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.info(TAG, "inside onDestroy");
	}

	@Override
	public void onStart() {
		super.onStart();
		
		Log.i(TAG, "@@@@@@@@@@@@@@ inside onstart");
		// Wrap-content sizing plus a transparent window background leaves only the layout's own
		// shapes visible.
		getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {		
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCancel(DialogInterface dialog){
		super.onCancel(dialog);
		try{
		// Clears the static last-result holder and tells the main activity no popup is open, so
		// the next dialog starts clean.
		this.searchResultInfo = null;
        if(MainActivity.self != null)
            MainActivity.self.isPopUpOpen = false;
        }catch (Exception e) {
        	e.printStackTrace();
		}
		LogUtil.info(TAG, "inside onCancel");
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Any failure while handling an edit is swallowed, so typing never crashes the dialog.
		try{

		String input = searchInput.getText().toString();

		// Make sure that the search URL is set
		if(input != null && MainApplication.getConfigurationURLs().getSearchURL() != null){
			input = input.trim();
			if (input.length() < 1) {
				populateSearchResult(null);
			} else {
				if(CheckServerConnection.isNetworkAvailable(getActivity())){
					LogUtil.log(TAG, "input = " + input);
					try {
                        JTVMIAnalytics.getInstance(getActivity()).onSearch(input);
						UtilityKochavaAnalytics.getInstance().eventSearch(getActivity(), MainApplication.getSubscriberId(), input);
						// Fills the placeholder with the URL-encoded typed text, spaces as "%20",
						// so "red ring" becomes "red%20ring".
						String encodedInput = URLEncoder.encode(input, "UTF-8").replace("+", "%20");
						// The second replace changes spaces in the configured URL template itself.
						// Spaces in the query were already encoded just above.
						String url = MainApplication.getConfigurationURLs().getSearchURL().replace("__JTV__SEARCH__STRING__", encodedInput).replaceAll(" ", "%20");
						// Every edit starts its own request, so responses for older text can
						// arrive late. populateSearchResult filters those out by title.
						SearchMediaRssJsonParser searchMediaRssJsonParser = new SearchMediaRssJsonParser(url, "Search-item", "Search", MainApplication.getAsyncTaskHandler(), HandlerMessage.SEARCH_MEDIA_RSS_SUCCESS);
						searchMediaRssJsonParser.executeOnExecutor(SearchMediaRssJsonParser.THREAD_POOL_EXECUTOR, null);
					} catch (Throwable t) {
						
					}

				}else{
					//open network not available dialog
					NetworkFailureAlertDialog networkFailureAlertDialog = NetworkFailureAlertDialog.getInstance();
					// With no network, a shared alert is shown instead of a search. The list keeps
					// whatever it showed before.
					networkFailureAlertDialog.customeAlertDialogOpen(getActivity(), getActivity().getResources().getString(R.string.unableToContactServer));
				}
			}
		} else {
			populateSearchResult(null);
		}

		}catch (Throwable e) {
		}
	}

	/**
	 * Builds a one-button alert headed by the app name and version. If the version lookup fails,
	 * the version stays "1.0". The OK button clears isSearchDialogOpen so a later empty result can
	 * show the message again.
	 */
	private void messageDialog(String msg){
		isSearchDialogOpen =  true;
		String ver = "1.0";
		try {
		ver = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
				
		final Dialog alertDialog = new Dialog(getActivity());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.custom_dialoge_single_button);
		TextView text = (TextView) alertDialog.findViewById(R.id.textTitle);
		TextView textMsg = (TextView) alertDialog.findViewById(R.id.textMsg);
		text.setText(getActivity().getResources().getString(R.string.app_name)+ " v"+ver);
		textMsg.setText(msg);
		ImageView image = (ImageView) alertDialog.findViewById(R.id.image);
		image.setImageResource(android.R.drawable.ic_dialog_alert);

		Button dialogButton = (Button) alertDialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isSearchDialogOpen =  false;
				alertDialog.dismiss();				
			}
		});

		alertDialog.show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Uses the no-argument constructor, which a fragment needs so the system can recreate it.
	 */
	public static SearchDialog newInstance() {
		SearchDialog fragment = new SearchDialog();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

	}

	private static MediaRssInfo searchResultInfo;
	/**
	 * Decides between an empty and a filled list. The nested null and size checks mean any missing
	 * channel or item list counts as "no results".
	 */
	public void populateSearchResult(MediaRssInfo info) {
		LogUtil.log(TAG, "Here.... info " + info);
		searchResultInfo = info;

		// Empty branch: an adapter over a new empty list is attached, and the list and arrow are
		// hidden.
		if (info == null || info.getChannels() == null || info.getChannels().size() == 0 || info.getChannels().get(0) == null || info.getChannels().get(0).getMediaItemRoot() == null || info.getChannels().get(0).getMediaItemRoot().size() == 0) {
			LogUtil.log(TAG, "Here....");
			ListView lv = (ListView) orgView.findViewById(R.id.search_dialog_listView);
			ImageView arrowUpImage = (ImageView) orgView.findViewById(R.id.arrow_up);	
			setSearchDialogStyle(lv,arrowUpImage);
			ResultArrayAdapter aa = new ResultArrayAdapter(getActivity().getApplicationContext(), R.layout.search_result_item, new ArrayList<MediaItemRoot>());
			lv.setAdapter(aa);
			lv.setOnItemClickListener(aa);
			lv.setOnKeyListener(aa);
			arrowUpImage.setVisibility(View.INVISIBLE);
			lv.setVisibility(View.INVISIBLE);
			// The "no results" message appears only when a channel came back and its title equals
			// the trimmed input. Example: typing "xyz" with a response titled "xyz" and no items
			// shows it; a late response titled "xy" shows nothing.
			if(info != null && info.getChannels() != null && info.getChannels().size() > 0){
				String input = searchInput.getText().toString();
				String sr = info.getChannels().get(0).getTitle();
				if (sr.equals(input.trim())){
					if(!isSearchDialogOpen)
						messageDialog(getActivity().getResources().getString(R.string.noSearchResultMsg));
				}
			}
		} else {
			String input = searchInput.getText().toString();
			String sr = info.getChannels().get(0).getTitle();
			// Stale responses are dropped. If the user typed "ca" then "cat", a response titled
			// "ca" fails this comparison and leaves the list unchanged.
			if (sr.equals(input.trim())){
				// Only matching results are kept, so searchResult always belongs to the list on
				// screen.
				searchResult = info;
				LogUtil.log(TAG, "Here111....");
				LogUtil.log(TAG, "@@@@@@@@@@@@@@@@@@@@@@@.... "+searchResult);
				LogUtil.log(TAG, "channel title "+info.getChannels().get(0).getTitle());
				ListView lv = (ListView) orgView.findViewById(R.id.search_dialog_listView);
				ImageView arrowUpImage = (ImageView) orgView.findViewById(R.id.arrow_up);
				setSearchDialogStyle(lv,arrowUpImage);
				ResultArrayAdapter aa = new ResultArrayAdapter(getActivity().getApplicationContext(), R.layout.search_result_item, info.getChannels().get(0).getMediaItemRoot());
				lv.setAdapter(aa);
				lv.setOnItemClickListener(aa);
				lv.setOnKeyListener(aa);
				arrowUpImage.setVisibility(View.VISIBLE);
				lv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The adapter also serves as the list's click and key listener, so each result set carries its
	 * own click handling.
	 */
	private class ResultArrayAdapter extends ArrayAdapter<MediaItemRoot> implements AdapterView.OnItemClickListener,View.OnKeyListener {

		private final List<MediaItemRoot> allItems;
		private final int resId;
		private final ImageFetcher imgf;
		public ResultArrayAdapter(Context context, int textViewResourceId, List<MediaItemRoot> objects) {
			super(context, textViewResourceId, objects);
			LogUtil.log(TAG, "objects = "+objects);
			if (objects != null){
				LogUtil.log(TAG, "objects = "+objects.size());
			}
			allItems = objects;
			resId = textViewResourceId;
			// The image fetcher is sized from the search text font size for both width and height.
			imgf = ViewUtil.getImageFetcher(getActivity(), MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize(),MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View returnView = null;
			ViewHolder viewHolder;
			// getItem returns null when the backing list is null, and getView then returns null
			// for that row.
			MediaItemRoot item = getItem(position);
			if(null==item){
				return returnView;
			}
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(resId, null);					
				try{
					convertView.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().getBrowseSearchItemBgColor()));
					// Row height is the search font size plus 25, converted from dp to pixels.
					// Small screens use a fixed 27 dp instead. Example: a font size of 15 gives 40
					// dp.
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (int)MainApplication.dipToPixels(getContext(), MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize()+25)));
					if(MainApplication.isSmallScreen()){
						convertView.getLayoutParams().height = (int)MainApplication.dipToPixels(MainApplication.appContext, 27);
					}
				}
				catch (Throwable e) {
					e.printStackTrace();
				}
				
				viewHolder = new ViewHolder();
				viewHolder.imgVideoThumbnail = (RecyclingImageView) convertView.findViewById(R.id.gridImageView);
				viewHolder.txtVideoTitle = (TextView) convertView.findViewById(R.id.gridTitleText);
					LogUtil.log(TAG, "Title text = "+viewHolder.txtVideoTitle);
				viewHolder.rightArrow = (ImageView) convertView.findViewById(R.id.rightArrow);
				// The right arrow stays visible only on small screens.
				if(!MainApplication.isSmallScreen()){
					viewHolder.rightArrow.setVisibility(View.GONE);
				}
				// This drawable replaces the background colour set inside the try block above.
				convertView.setBackgroundResource(R.drawable.item_thumbnail);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ViewUtil.setTextAndStyle(viewHolder.txtVideoTitle, item.getTitle(), MainApplication.getAppStyle().getBrowseSearchTextStyle());
			viewHolder.txtVideoTitle.setTextColor(Color.WHITE);
			
			String imgUrl = item.getThumbnailUrl();
			// Tags the thumbnail with its URL joined to the item guid, then hides it, so rows show
			// text only.
			String tag = imgUrl + item.getGuid();
			viewHolder.imgVideoThumbnail.setTag(tag);

			viewHolder.imgVideoThumbnail.setVisibility(View.GONE);

			returnView = convertView;

			return returnView;
		}

		@Override
		public MediaItemRoot getItem(int position) {
			return allItems == null ? null : allItems.get(position);
		}
		
		protected class ViewHolder {
			RecyclingImageView imgVideoThumbnail;
			TextView txtVideoTitle;
			ImageView rightArrow;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
			
			try {
				MainApplication.isNavCatSearch = true;
				// ArrayAdapter reports each row's position as its id, so the id indexes allItems
				// directly.
				MediaItemRoot mir = getItem((int) id);
				LogUtil.log(TAG, "ITEM - "+mir);
				if (mir != null){
					// The keyboard is hidden before a details dialog opens on top of the search.
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null){
						imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
					}

					String type  = mir.getType();
					// Items without a type are treated as "vod". Only "episodic" opens the episode
					// dialog; every other type opens the movie dialog.
					if(type == null)
						type = "vod";

					if(MainActivity.self != null)
                        MainActivity.self.isPopUpOpen = false;
					ImageFetcher imf = ViewUtil.getImageFetcher(getActivity(), MainApplication.getRootCategory().getRenderStyle().getThumbnailStyleParams().getThumbnails_width(), MainApplication.getRootCategory().getRenderStyle().getThumbnailStyleParams().getThumbnails_height());
					// The container holds the whole accepted result, not just the tapped item. The
					// item itself is stored separately on the next lines.
					MediaDetailsContainer mdc = new MediaDetailsContainer(null, searchResult,imf, MainApplication.getRootCategory().getRenderStyle());

					MainApplication.setMediaDetailsContainer(mdc);
					MainApplication.setSelectedMediaItemRoot(mir);
					if(type.equals("episodic")){
						EpisodeDetailsDialog episodeDetailsDialog = EpisodeDetailsDialog.newInstance();
						episodeDetailsDialog.show(getActivity().getSupportFragmentManager(), "SearchDialog");
					}else{
                        MovieDetailsDialog movieDetailsDialog = MovieDetailsDialog.newInstance();
                        movieDetailsDialog.show(getActivity().getSupportFragmentManager(), "SearchDialog");
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			LogUtil.info(TAG, "Key --- " + keyCode);
			// Returning false leaves every key for the list's default handling; the key code is
			// only logged.
			return false;
		}
	}

	private void setSearchDialogStyle(ListView lv, ImageView arrowUpImage){
		// Styling applies only when a search item background colour is configured. The list gets a
		// black rounded background with radius 4, and the up arrow bitmap is recoloured black.
		if(MainApplication.getAppStyle().getBrowseSearchItemBgColor() != null){
			Bitmap tempBitmap = BitmapFactory.decodeResource(MainApplication.appContext.getResources(),R.drawable.arrow_up);
			// Any failure here is ignored and the list keeps its default look.
			try{
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {Color.parseColor("#000000"),Color.parseColor("#000000")}); 
				gd.setCornerRadius(4f);				
				lv.setBackgroundDrawable(gd);
				ImageLoaderSetBackground.changeBitmapColor(tempBitmap, arrowUpImage,Color.parseColor("#000000"));
			}
			catch (Exception e) {
			}
		}
	}
	
}
