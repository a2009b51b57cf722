/*
 * Shows one media item in a DialogFragment and drives playing it, favoriting it, rating it and
 * browsing related items from it. presetDialog fills the poster and title from MainApplication's
 * selected MediaItemRoot and starts a details request. Each background task reports back through
 * asyncTaskHandler. Its MEDIA_DETAILS_SUCCESS case stores the MediaItem and calls updateDialog,
 * which fills the rest of the view and starts the related-items request. A play click goes through
 * login, plan and severity checks, and possibly a plan request or a password prompt, before
 * playMyMovie; the content result then launches VideoPlayerActivity. State is shared through
 * MainApplication statics: the details container, the selected root and an item stack used for
 * back navigation.
 */
package com.daldatro.works.abox.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityKochavaAnalytics;
import com.daldatro.dovechannel.AboutAppActivity;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.loadwebimage.imageutils.Utils;
import com.daldatro.mediaxep.abox.userlogin.ApplicationConstants;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mi.analytics.AssetCategoryType;
import com.daldatro.mi.analytics.AssetType;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.mi.analytics.JTVMediaConfig;
import com.daldatro.works.abox.adapter.HorizontalMovieListAdapter;
import com.daldatro.works.abox.beans.AppPopupStyle;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.TextViewStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.beans.mediarss.SealData;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.network.AddToMyFav;
import com.daldatro.works.abox.network.CheckServerConnection;
import com.daldatro.works.abox.network.NormalHttpRequestBase;
import com.daldatro.works.abox.network.RemoveFromMyFav;
import com.daldatro.works.abox.network.SetReviewScore;
import com.daldatro.works.abox.parser.EmailDetailsParser;
import com.daldatro.works.abox.parser.GetMediaContent;
import com.daldatro.works.abox.parser.MediaRssDetailsJsonParser;
import com.daldatro.works.abox.parser.MediaRssJsonParser;
import com.daldatro.works.abox.parser.PasswordVerificationParser;
import com.daldatro.works.abox.ui.player.VideoPlayerActivity;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.works.abox.util.DownloadImageTask;
import com.daldatro.analytics.HandlerMessage;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click and rating listener. onClick dispatches on the view id for the poster,
 * play icon, favorite, back, info links and web-panel back; onRatingChanged handles rating changes
 * made by the user.
 */
public class MovieDetailsDialog extends DialogFragment implements View.OnClickListener,RatingBar.OnRatingBarChangeListener {
	private static final String TAG = "MovieDetailsDialog";
	/**
	 * Guid of the item shown, set by updateDialog. It stays empty until details arrive, so an info
	 * URL built before then gets an empty string in place of the asset placeholder.
	 */
	private String assetId = "";
	private View mainView;
	private ScrollView movieDetailsDialogScrollView;
	/**
	 * True while the tablet web panel is showing. loadWebViewData sets it, and both the back key
	 * and the webViewBack click clear it.
	 */
	private boolean isWebviewOpen = false;
	private WebView webViewApp;
	private TextView webViewBack;
	private LinearLayout webViewParent;
	private WebView infoWebView;
	private ProgressBar listViewProg;
	/**
	 * Set by the itemBack click so that the next updateDialog reloads the poster; updateDialog
	 * clears it again.
	 */
	private boolean isBackButtonPressed = false;
	private CustomizeTextFont customizeTextFont;
	/**
	 * Cached plan status. It is null until updateDialog reads it from stored preferences or
	 * PLAN_CALL_SUCCESS sets it. Only the value PLAN_A lets a play click skip the plan request.
	 */
	private String regUserPlan = null;
	/**
	 * Whether the shown item is in the user's favorites. updateDialog recomputes it and each
	 * favorite click flips it.
	 */
	private boolean isInMyFav = false;
	private  RenderStyle renderStyle;
	private boolean isLoginPage = false;
	private UserAuthentication userAuthentication;
	/**
	 * Created on first use by whichever flow needs a progress display, then reused by every later
	 * one.
	 */
	public  CustomProgressDialog customProgressDialog;
	/**
	 * Keeps customeAlertPasswordVerify from opening a second password dialog. Pressing OK or
	 * Cancel resets it.
	 */
	private boolean isAlertDialogOpen; 
	/**
	 * Latest login or upsell prompt; each call to customeAlertLoginOptionDialog replaces it.
	 */
	private Dialog msgDialog; 
	public  static boolean isFirstTimeOpen=true;
	public GetMediaContent getMediaContent;
	/**
	 * Creates a new instance.
	 * 
	 */
	public static MovieDetailsDialog newInstance() {
		// Takes no arguments. The dialog reads its item from MainApplication's selected root and
		// details container, so those must be set before it is shown.
		MovieDetailsDialog frag = new MovieDetailsDialog();
		return frag;
	}	
	
	
	// -------- Lifecycle Methods ------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        customizeTextFont= new CustomizeTextFont();
       
		// Small screens get a full-screen theme with no title bar. onStart also stretches the
		// window to match its parent there.
		if (MainApplication.isSmallScreen()) {
			setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
		} 
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.info(TAG, "itemStack  itemStack " + MainApplication.getItemStack());
		
		
		ImageView closeButton = null;
			
		getDialog().setCanceledOnTouchOutside(true);
		// requestFeature must run before the dialog's content view is set, and DialogFragment sets
		// that only after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		MainApplication.setMovieDetailsDialog(this);
		
		getDialog().getWindow().setGravity(Gravity.CENTER);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
		// getDialog is already non-null at this point, so the key listener can be attached to it.
		getKeyEvent();
		
			
		// Phones get a layout with no close button and no web panel. On phones closeButton and the
		// web-panel fields therefore stay null, and the later null checks and screen-size tests
		// guard them.
		if (MainApplication.isSmallScreen()) {
			// mobile
			mainView = inflater.inflate(R.layout.movie_details_mobile_potrait, container, false);
			
		} else {
			// tablet
			mainView = inflater.inflate(R.layout.movie_details_potrait, container, false);

			// close button
			closeButton = (ImageView)mainView.findViewById(R.id.closeButton);
			
		}
		
		movieDetailsDialogScrollView = (ScrollView)mainView.findViewById(R.id.movie_details_dialog_scroll_view);
		
		// The web panel exists only in the tablet layout. On phones openAppInformationDialog
		// starts an activity instead of using it.
		if(!MainApplication.isSmallScreen()) {
			webViewParent = (LinearLayout) mainView.findViewById(R.id.webViewParent);
			webViewApp = (WebView)mainView.findViewById(R.id.webViewApp);
			webViewBack = (TextView)mainView.findViewById(R.id.webViewBack);
			webViewBack.setText(" < Back ");
			webViewBack.setOnClickListener(this);	
			
		}

		// Each info link gets a font and a click listener only when its URL is configured. Without
		// one, onClick never receives that id.
		if (MainApplication.getConfigurationURLs().getDescriptionHtmlURL() != null) {
			TextView detailedInfor = (TextView)mainView.findViewById(R.id.detailedInformation);
			customizeTextFont.setTypeface(getActivity(), detailedInfor, "Oswald-Regular");
			detailedInfor.setOnClickListener(this);
		}
		
		if (MainApplication.getConfigurationURLs().getRatingHtmlURL() != null) {
			TextView ratingDesc = (TextView)mainView.findViewById(R.id.ratingDescription);
			customizeTextFont.setTypeface(getActivity(), ratingDesc, "PTSans");
			ratingDesc.setOnClickListener(this);
		}
		
		listViewProg = (ProgressBar)mainView.findViewById(R.id.listViewProg);
		listViewProg.setVisibility(View.INVISIBLE);
		
		// Shows the selected root's poster and title and starts the details request before the
		// view is returned.
		presetDialog();

		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_myFav ,"Oswald-Regular");
		if ( closeButton != null ) {
			// Closing with this button clears the item stack, as the back key does, so back
			// navigation starts fresh in the next dialog.
			closeButton.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View v){
					MainApplication.setItemStack(null);
					getDialog().dismiss();
				}
			});
		}

		return mainView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Undoes the portrait lock that onStart applies on small screens.
		if ( MainApplication.isSmallScreen() ) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); 
		}
		
		// Clears the selected root in both holders so a later dialog does not pick up this item.
		MainApplication.setSelectedMediaItemRoot(null);
		ApplicationConstants.setSelectedMediaItemRoot(null);
	}

	/**
	 * When dialog is dismiss
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Dismissal and cancellation reset the same navigation-search and video-dialog flags.
		MainApplication.isNavCatSearch = false;
		MainApplication.navCatSearch = null;
		MainApplication.setVideoDialogOpen(false);
	}
	/**
	 * When dialog is cancelled
	 * @param dialog
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		System.out.println("inside onCancel");
		MainApplication.isNavCatSearch = false;
		MainApplication.navCatSearch = null;
		MainApplication.setVideoDialogOpen(false);
	}

	// -------- OnClickListeners ----------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		LogUtil.info(TAG, "Clicked... = "+v.getId());
		if ( v != null ) {
			switch (v.getId()) {
				// Poster and play icon share one flow. With no network an alert opens. A logged-in
				// user goes through the plan check. A guest can play only items whose subscriber
				// type is free and otherwise gets a login prompt.
				case R.id.movie_details_window_poster :
				case R.id.movie_details_window_poster_play :{
					// Any Throwable raised in this flow is caught below and ends the click with no
					// message.
					try{
							if(CheckServerConnection.isNetworkAvailable(MainApplication.appContext)){
								MediaItem item = MainApplication.getMediaDetailsContainer().getItem();
								if(MainApplication.getSubscriberId()!=null&&
									!MainApplication.getSubscriberId().equals("")){

									// A cached PLAN_A needs no network call. The item's severity
									// and seal are checked at once: a match plays, anything else
									// asks for the password.
									if(regUserPlan!=null&&regUserPlan.equals("PLAN_A")){
										 if(isSeverityDataMatch(MainApplication.getMediaDetailsContainer().getItem().getSeverityItem(), 
				 	                    		  MainApplication.getUserSealData(),MainApplication.getMediaDetailsContainer().getItem().getSealimg())){
			 	                    	  playMyMovie();
				 	                      }
			 	                      else{
				 	                     customeAlertPasswordVerify(getActivity());
			 	                      }
									}else{

										// Any other cached plan, null included, triggers a fresh
										// plan request. The UserAuthentication made here is kept
										// for later clicks.
										if(userAuthentication==null){
											userAuthentication=new UserAuthentication(MainApplication.appContext);
											userAuthentication.setInsideAppCheck(true);
										}
											
										
											
											// The progress display stays up until the
											// PLAN_CALL_SUCCESS case cancels it.
											if(customProgressDialog==null){
												customProgressDialog=new CustomProgressDialog(getActivity(), this);
												customProgressDialog.setIndeterminate(true);
												customProgressDialog.setCancelable(false);
											    customProgressDialog.show(); 
												customProgressDialog.setContentView(R.layout.loading_progres);
											}else{
												customProgressDialog.show();
											}
	
										
										// The result arrives as PLAN_CALL_SUCCESS in
										// asyncTaskHandler, which repeats the plan decision with
										// the fresh value.
										UserAuthentication.CallWebServiceGetPlan callWebServiceGetPlan = userAuthentication.new CallWebServiceGetPlan(asyncTaskHandler,HandlerMessage.PLAN_CALL_SUCCESS);
										   callWebServiceGetPlan.executeOnExecutor(UserAuthentication.CallWebServiceGetPlan.THREAD_POOL_EXECUTOR, (Void[])null);
									}
									 
								}else if(item!=null&&item.getSubscriberType() != null &&
										item.getSubscriberType().equals("free")){
									playMyMovie();
								}else{
									customeAlertLoginOptionDialog(getActivity(), getActivity().getResources().getString(R.string.contentAvailOnLogin),false);
								}
							}else{
								NetworkFailureAlertDialog networkFailureAlertDialog=NetworkFailureAlertDialog.getInstance();
								networkFailureAlertDialog.customeAlertDialogOpen(getActivity(), getActivity().getResources().getString(R.string.unableToContactServer));
							}
						}catch(Throwable e){
							
						}
					break;
				}
				// Favorites need a logged-in user; a guest gets the login prompt instead.
				case R.id.movie_details_myFav: {
					if (MainApplication.getSubscriberId() != null &&
						!MainApplication.getSubscriberId().equals("")) {
							myFavoriteButtonClick();
					} else {
						customeAlertLoginOptionDialog(getActivity(), getActivity().getResources().getString(R.string.functionUnAvail),false);
					}
		 			break;
				}
				// Walks back through the item stack. updateDialog pushes every item it shows, so
				// the top entry is usually the current item. Example: stack [A, B] while B is
				// shown; the first pop gives B, whose guid matches, so a second pop gives A. If
				// the stack was already empty after the first pop, that same item is reloaded.
				// presetDialog then loads A, and its updateDialog pushes A again.
				case R.id.itemBack:			
					MediaItemRoot item = MainApplication.popItemStack();
					LogUtil.info(TAG, "pop item guid " + item.getGuid());
					LogUtil.info(TAG, "previous item guid " + MainApplication.getMediaDetailsContainer().getItem().getGuid());
					
					if (item.getGuid().equals(MainApplication.getMediaDetailsContainer().getItem().getGuid())) {
						LogUtil.info(TAG, "same guid");
						if (MainApplication.getItemStack().size()>0) {
							item = MainApplication.popItemStack();
						}
					}
					
					LogUtil.info(TAG, "selected item guid " + item.getGuid());
					
					MainApplication.setSelectedMediaItemRoot(item);
					isBackButtonPressed = true;
					presetDialog();
					break;
					
	            // The asset placeholder is replaced with assetId, the guid of the item
	            // updateDialog last showed.
	            case R.id.ratingDescription:{
					String ratingUrl = MainApplication.getConfigurationURLs().getRatingHtmlURL();
					ratingUrl = ratingUrl.replace("__JTV__ASSET__ID__",assetId);
					
	            	openAppInformationDialog("rating_desc", ratingUrl);
	            	break;
	            }
	            case R.id.detailedInformation:{
					String descUrl =MainApplication.getConfigurationURLs().getDescriptionHtmlURL();
					descUrl = descUrl.replace("__JTV__ASSET__ID__",assetId);
					
	            	openAppInformationDialog("detailed_inf", descUrl);
	            	break;
	            }
	          
	            // Hiding the panel also blanks the web view and drops its history, so the next
	            // open does not first show the old page.
	            case R.id.webViewBack:
					webViewParent.setVisibility(View.GONE);
					if(infoWebView!=null){
						infoWebView.clearHistory();
						infoWebView.loadUrl("about:blank");
					}
						
					isWebviewOpen = false;

	            	break;
				default:
					break;
			}
		}
	}
	
	/**
	 * When my favorite button is click
	 */
	private void myFavoriteButtonClick() {
		LogUtil.info(TAG, "inside myFavoriteButtonClick");
		
		// Needs the network, as the play flow does; without it only the failure alert opens.
		if ( CheckServerConnection.isNetworkAvailable(getActivity()) ) {
			NormalHttpRequestBase req = null;
			
			// Chooses remove or add from the current flag. The item's own JTVMediaConfig is
			// updated in place with the VOD type and this page's name and id before the analytics
			// event is sent.
			if ( isInMyFav ) {
				req = new RemoveFromMyFav(MainApplication.getMediaDetailsContainer().getItem());
				if(MainApplication.getMediaDetailsContainer().getItem() != null) {
					MediaItem item = MainApplication.getMediaDetailsContainer().getItem();
					JTVMediaConfig mediaConfig = item.getJtvMediaConfig();
					
					mediaConfig.assetType = AssetType.STREAM_TYPE_VOD;
					mediaConfig.pageName = "item_details";
					mediaConfig.pageId = "4";

					JTVMIAnalytics.getInstance(getActivity()).onRemoveFavorite(mediaConfig);
				}
			} else {
				req = new AddToMyFav(MainApplication.getMediaDetailsContainer().getItem());
				if(MainApplication.getMediaDetailsContainer().getItem() != null) {
					MediaItem item = MainApplication.getMediaDetailsContainer().getItem();
					JTVMediaConfig mediaConfig = item.getJtvMediaConfig();
					
					mediaConfig.assetType = AssetType.STREAM_TYPE_VOD;
					mediaConfig.pageName = "item_details";
					mediaConfig.pageId = "4";

					JTVMIAnalytics.getInstance(getActivity()).onAddFavorite(mediaConfig);
				}
			}
			
			// The request is only started here. The flag and the label flip at once without
			// waiting for its result.
			req.execute();
			
			isInMyFav = !isInMyFav;
			
			String myFavStr = getResources().getString(R.string.ADD_MY_FAV);
			if ( isInMyFav ) {
				myFavStr = getResources().getString(R.string.REMOVE_MY_FAV);
			}
			
			ViewUtil.findViewAndSetText(mainView, R.id.movie_details_myFav, myFavStr, null); 
			
		} else {
			NetworkFailureAlertDialog networkFailureAlertDialog=NetworkFailureAlertDialog.getInstance();
			networkFailureAlertDialog.customeAlertDialogOpen(getActivity(), getActivity().getResources().getString(R.string.unableToContactServer));
		}
	}
	
	/**
	 * Open a custom web view dialog
	 * 
	 * @param urlType
	 * @param url
	 */
	private void openAppInformationDialog(final String urlType, final String url) {
		// Phones open AboutAppActivity with the type and URL as extras, with IS_ASSET added for
		// the rating page. Tablets show the URL in the in-dialog web panel.
		if ( MainApplication.isSmallScreen() ) {
			Intent i = new Intent( getActivity(), AboutAppActivity.class);
			i.putExtra("URL_TYPE", urlType);
			i.putExtra("URL", url); 
			if(urlType.equals("rating_desc")){
				i.putExtra("IS_ASSET", "yes");
			}
			startActivity(i);
			getActivity().overridePendingTransition(0 , 0);
		} else {
			// Maps the two known types to panel titles; any other type is shown as the title
			// unchanged.
			String type = urlType;
			if (urlType.equals("rating_desc"))
				type = "Content Descriptions";
			else if (urlType.equals("detailed_inf"))
				type = "Detailed Information";

			loadWebViewData(mainView, url, type);
		}

	}
	
	/**
	 * Get the row color code by seal point
	 */
	private String getColorCode(int point){
		// Severity points 0 to 5 each map to their own color. Any other value keeps the color of
		// point 0.
		String colorCode="#1ca676";
		switch(point){
			case 0:
				colorCode="#1ca676";
			    break;
			case 1:
				colorCode="#b2cd1a";
				break;
			case 2:
				colorCode="#ffea00";
				break;
			case 3:
				colorCode="#ffa800";
				break;
			case 4:
				colorCode="#ff7800";
				break;
			case 5:
				colorCode="#c84214";
				break;
			default:
				break;
		}
		return colorCode;
	}
	/**
	 * Handle when back button is press
	 */
	private void getKeyEvent(){
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
	        @Override
	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	        	// With the web panel open, back only hides the panel. Otherwise back clears the
	        	// item stack and closes the dialog. Both act when the key is released.
	        	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
	        		if(isWebviewOpen){
						if (webViewParent != null)
							webViewParent.setVisibility(View.GONE);
	        			isWebviewOpen = false;
	        			return true;
	        		}else{
	        			MainApplication.setItemStack(null);
						dismiss();
						return true;
	        		}
	        	}
	        	return false;
	        }
		});
	}
	// -------- Lifecycle Methods ------------------------------------------------------------------------

	
	@Override
	public void onStart() {
		super.onStart();
		
		try{
		
			// onStart already runs on the UI thread, so runOnUiThread runs the block at once.
			if (getDialog() != null) {
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Landscape uses the screen height as width and portrait uses the width
						// minus 50. Example: 1280x800 gives 800, 800x1280 gives 750. Phones ignore
						// w and fill the screen.
						int w = 0;
						
						try {
							if (MainApplication.getDisplayMetrics().widthPixels > MainApplication.getDisplayMetrics().heightPixels) {
								w = MainApplication.getDisplayMetrics().heightPixels + 0;
							}else {
								w = MainApplication.getDisplayMetrics().widthPixels - 50;
							}
							
							if ( MainApplication.isSmallScreen() ) {
								getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								// The portrait lock set here is released in onDestroy.
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
							} else {
								getDialog().getWindow().setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
							}
							
						}catch(Throwable t) {
							t.printStackTrace();
							getDialog().dismiss();
						}
					}
				});
			}
			
		} catch (Throwable t) {
			t.printStackTrace();
			getDialog().dismiss();
		}
	}	
		
		
	/**
	 * Update related movies 
	 * @param mediaItemList
	 */
	private void getRenderRelatedMovies(List<MediaItemRoot> mediaItemList) {
		// Called from MEDIA_RSS_SUCCESS. With an empty list the row keeps the INVISIBLE state that
		// updateDialog gave it.
		HorizontalListView movielist_scroll = (HorizontalListView) mainView.findViewById(R.id.movie_details_window_related_movieList);
		LogUtil.info(TAG, "getRenderRelatedMovies item size " + mediaItemList.size());
		if ((mediaItemList != null) && (mediaItemList.size() > 0)) {
			HorizontalMovieListAdapter adapter = new HorizontalMovieListAdapter(
					getActivity(), getFragmentManager(), R.layout.gridview_layout, mediaItemList, null, 
					movielist_scroll, renderStyle, 
					null, true);

			// Row height is the thumbnail height plus top and bottom spacing plus the caption text
			// height. Example: 150 + 5 + 5 + 20 = 180 px.
			int h = renderStyle.getThumbnailStyleParams().getThumbnails_height()+renderStyle.getThumbnailStyleParams().getThumbnails_spacing_bottom()
					+ renderStyle.getThumbnailStyleParams().getThumbnails_spacing_top()
					+ renderStyle.getThumbnailStyleParams().getThumbnailTextStyle().getTextHeight();
			LogUtil.info(TAG, "height of dialog " + h);
			LogUtil.info(TAG, "height of dialog getThumbnails_spacing_top "+renderStyle.getThumbnailStyleParams().getThumbnails_spacing_top());

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
			lp.bottomMargin = 1;
			adapter.setMovieDetailsDialog(this);
			movielist_scroll.setLayoutParams(lp);
			movielist_scroll.setAdapter(adapter);
			movielist_scroll.setVisibility(View.VISIBLE);
			// The adapter is both the data source and the item click listener of the row.
			movielist_scroll.setOnItemClickListener(adapter);
			
			LogUtil.info(TAG, "movielist_scroll " + movielist_scroll);
		}
	}
	@Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Only changes made by the user count, and only for a logged-in user; changes made in code
		// through setRating are ignored.
		if ( MainApplication.getSubscriberId() != null &&
			!MainApplication.getSubscriberId().equals("") && fromUser) {
			// call the service
			rating = (float) Math.floor(rating + 1);
			ratingBar.setRating(rating);
			MainApplication.getMediaDetailsContainer().getItem().setReviewScore(rating);
			
			// The new score is stored on the shared item before SetReviewScore sends it.
			SetReviewScore req = new SetReviewScore(MainApplication.getMediaDetailsContainer().getItem());
			req.execute(); 
		}
	}
	/**
 	 * Get Seal image Id From image name String
 	 */
 	private int getSealImageId(String sealImgName) {
 		// Unknown names return 0, and setBackgroundResource(0) then removes the seal background.
 		// updateDialog calls this only with a non-null name.
 		int id = 0;
 		
 		if (sealImgName.equals("faith_based_caution")) {
 			id = R.drawable.faith_based_caution;
 		} else if (sealImgName.equals("faith_friendly_12p")) {
 			id = R.drawable.faith_friendly_12p;
 		} else if (sealImgName.equals("faith_friendly_all")) {
 			id = R.drawable.faith_friendly_all;
 		} else if (sealImgName.equals("family_approved_12p")) {
 			id = R.drawable.family_approved_12p;
 		} else if (sealImgName.equals("family_approved_all")) {
 			id = R.drawable.family_approved_all;
 		}
 		
	 	return id;
	 }
	
	// -------- Handler Method ------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	private final Handler asyncTaskHandler = new Handler() {
		public void handleMessage(Message message) {
			String data = null;
			LogUtil.debug(TAG, "MESSAGE --- " + message.what);
			// Maps message.what back to a HandlerMessage before the switch.
			HandlerMessage msg = HandlerMessage.getMessage(message.what);
			LogUtil.debug(TAG, "MESSAGE --- " + msg);
			LogUtil.info(TAG, " movie url handler");
			
			switch (msg) {
			
			case MEDIA_DETAILS_SUCCESS : 
			 
				LogUtil.info(TAG, "inside MEDIA_DETAILS_SUCCESS");
				
				// Stores the fetched item in the shared container, then updateDialog(true) fills
				// the view, pushes the item stack and starts the related request. A throw anywhere
				// in this block skips what follows it, analytics included; for example,
				// getAssetType throws on a null item type.
				MediaItem mediaItem = (MediaItem) message.obj;
				
				if ( mediaItem != null ) {
					LogUtil.info(TAG, "inside MEDIA_DETAILS_SUCCESS guid " + mediaItem.getGuid());
					
					try {
						MainApplication.getMediaDetailsContainer().setItem(mediaItem);
						updateDialog(true);
						JTVMIAnalytics.getInstance(MainApplication.appContext).onPageVisit(getJtvMediaConfig(mediaItem));
						
						UtilityKochavaAnalytics.getInstance().eventViewContent(MainApplication.appContext, MainApplication.getSubscriberId(), mediaItem.getGuid(), mediaItem.getTitle(), mediaItem.getType());
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
				
				break;
			case MEDIA_RSS_SUCCESS :
				try{
					LogUtil.info(TAG, "inside MEDIA_RSS_SUCCESS ");
					MediaRssInfo mediaRssInfo = (MediaRssInfo)message.obj;
					List<MediaItemRoot> mediaItemList = null;
					
					// Only the first channel's items are used. A missing or empty channel list
					// leaves the related row invisible.
					if (mediaRssInfo != null && mediaRssInfo.getChannels() != null && mediaRssInfo.getChannels().size() > 0) {
						
						try {
							LogUtil.debug(TAG, "No of items --- " + mediaRssInfo.getChannels().get(0).getMediaItemRoot().size());
						} catch (Throwable t) {
							t.printStackTrace();
						}
						
						mediaItemList = mediaRssInfo.getChannels().get(0).getMediaItemRoot();
						getRenderRelatedMovies(mediaItemList);

					}
					
				}catch(Throwable t){
					t.printStackTrace();
				}
				break;
			
			case EMAIL_DETAILS_SUCCESS:
				// Hides any progress display, then opens the mail composer through
				// sendToFriendCompose.
				LogUtil.info(TAG, "inside EMAIL_DETAILS_SUCCESS");
					try{
						if(customProgressDialog!=null)
						customProgressDialog.cancel();
					}catch(Throwable e){
						
					}
			  	sendToFriendCompose();
				break;
			case PLAN_CALL_SUCCESS : 
			 {
				 LogUtil.info(TAG, "plan call success");
				 // message.obj is turned into the plan string; it must be non-null, because
				 // toString is called on it.
				 data = message.obj.toString();
				 LogUtil.info(TAG, "plan call success response "+ data);
						try{
							if(customProgressDialog!=null)
							customProgressDialog.cancel();
							}catch(Throwable e){
							}
			  	// The fresh plan replaces the cached one, so with PLAN_A the next play click skips
			  	// this request.
			  	regUserPlan=data;
			  	if(data != null && data.equals("PLAN_A")){
			  		 // PLAN_A is also stored in preferences, where a new dialog's updateDialog
			  		 // reads it back.
			  		 savePlanToFileInfo("PLAN_A");
			  		 if(isSeverityDataMatch(MainApplication.getMediaDetailsContainer().getItem().getSeverityItem(), 
	                    		  MainApplication.getUserSealData(),MainApplication.getMediaDetailsContainer().getItem().getSealimg())){
	                    	  playMyMovie();
	                      }
	                      else{
	                      	customeAlertPasswordVerify(getActivity());
	                      }
			    }else{
			    	
			    	MediaItem item = MainApplication.getMediaDetailsContainer().getItem();
			    	// Any other answer is stored as NO_PLAN. Paid items and a missing item then
			    	// get the subscribe or login prompt; other items play.
			    	savePlanToFileInfo("NO_PLAN");
					if(item!=null){
						if(item.getSubscriberType() != null &&
					    	item.getSubscriberType().equals("paid")){
								
							messageDialog();
						}else{
					    	playMyMovie();
					    } 	
				    }else{
				    	messageDialog();
				    }
			    }
			  		 break;
					  
			 }
			case USER_PASSWORD_VERIFY_SUCCESS:
			  {
			  		LogUtil.info(TAG, "USER_PASSWORD_VERIFY_SUCCESS");
			  		// The verifier returns a string. Only the exact value yes plays. null and
			  		// every other value close the progress display and show the invalid-password
			  		// alert.
			  		String resultStr = (String) message.obj;
			    	LogUtil.info(TAG, "USER_PASSWORD_VERIFY_SUCCESS Result ::"+ resultStr);
			  		if(resultStr != null) {
			  			if(resultStr.equals("yes")){
			  				playMyMovie();
			  			}
			  			else{
			  				if(customProgressDialog != null){
			  	  	         customProgressDialog.dismiss();
			  	  	        }
			  				NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
							alert.customeAlertDialogOpen(getActivity(), getActivity().getString(R.string.invalidPassword));
			  			}
			  	    } 
			  		else{
			  			if(customProgressDialog!=null){
			  			 	customProgressDialog.dismiss();
			  			}
			  			     NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
						     alert.customeAlertDialogOpen(getActivity(), getActivity().getString(R.string.invalidPassword));
			  		   }
			   break;
			  }
			case GET_MEDIA_CONTENT_SUCCESS:
				LogUtil.info(TAG, "inside GET_MEDIA_CONTENT_SUCCESS");
				try{
					// The content result is a map of strings; getMediaContentSuccess reads url,
					// pause_time, streamtype, subtitle_url and err_msg from it.
					final Map<String,String> mediaContent=(HashMap<String, String>) message.obj;
					if(mediaContent != null){
						getMediaContentSuccess(mediaContent);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
		      break;

			default :
				break;
			}
		}
	};
  /**
   * Rounds dp times density to the nearest pixel. Example: 35 dp at density 2.0 gives 70.5, which
   * truncates to 70.
   */
  private int getpixels(int dp){
    	final float scale = getActivity().getResources().getDisplayMetrics().density;
	    int px = (int) (dp *scale +0.5f);
	    return px;
    }
 /**
  * show message dialoge for free user when paid user paid contents are there.
  */
	private void messageDialog() {
		// A logged-in user without the plan gets the subscribe text with a subscribe button. A
		// guest gets the login text.
		if(MainApplication.getSubscriberId()!=null&&
				!MainApplication.getSubscriberId().equals("")){
					
			customeAlertLoginOptionDialog(getActivity(), getActivity().getResources().getString(R.string.subscribeMsg), true);
		}else{
			customeAlertLoginOptionDialog(getActivity(), getActivity().getResources().getString(R.string.contentAvailOnLogin), false);
		}
	}


	public boolean isLoginPage() {
		return isLoginPage;
	}


	public void setLoginPage(boolean isLoginPage) {
		this.isLoginPage = isLoginPage;
	}


	/**
	 * Builds a non-cancelable prompt that only its buttons can close. The OK action depends on
	 * isUpsellDialogOpen.
	 */
	public void customeAlertLoginOptionDialog(final Context context, String msg, final boolean isUpsellDialogOpen) { 
		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		  String versionName ="1.0";
		  try {
               versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;    
		  }catch(Exception e){}
	    	 msgDialog = new Dialog(context, R.style.border_less_dialog);
	    	msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	msgDialog.setCancelable(false);
	    	msgDialog.setContentView(R.layout.custom_dialoge_alert);   
		    TextView text = (TextView) msgDialog.findViewById(R.id.textTitle);
		    TextView textMsg = (TextView) msgDialog.findViewById(R.id.textMsg);
			
			// The title shows the app name and version; the version stays 1.0 when the package
			// lookup fails.
			text.setText(context.getResources().getString(R.string.app_name)+" v"+versionName);
			textMsg.setText(msg);
			customizeTextFont.setTypeface(getActivity(), text, "PTSans");
			customizeTextFont.setTypeface(getActivity(), textMsg, "PTSans");
			ImageView image = (ImageView) msgDialog.findViewById(R.id.image);
			image.setImageResource(android.R.drawable.ic_dialog_alert);
			Button dialogButtonOk = (Button) msgDialog.findViewById(R.id.dialogButtonOK);
			Button dialogButtonCancel = (Button) msgDialog.findViewById(R.id.dialogButtonCancel);
			customizeTextFont.setTypefaceButton(getActivity(), dialogButtonOk, "Oswald-Regular");
			customizeTextFont.setTypefaceButton(getActivity(), dialogButtonCancel, "Oswald-Regular");
			

			// Upsell mode only relabels OK. Cancel always just closes the prompt.
			if(isUpsellDialogOpen){
				dialogButtonOk.setText(getActivity().getResources().getString( R.string.subscribe_button_text));
			}
			
		    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					msgDialog.dismiss();
					try {
						// OK also dismisses this details dialog before handing over to
						// MainActivity.self; the hand-over is skipped when that is null.
						if (isUpsellDialogOpen) {
							dismiss();
							if (MainActivity.self != null) {
								MainActivity.self.openUpSellMessagingDialogClickMember();
							}
						} else  {
							dismiss();
							if (MainActivity.self != null) {
								MainActivity.self.getSignIn();
							}
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			});
			
			
			dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					msgDialog.dismiss();
				}
			});  
			
			msgDialog.show();
		
	}
	
	@SuppressWarnings("unused")
	private void setSevertyContent(View mainView,Severity itemSeverity)
 	{
 		// Bar widths grow with severity: (s + 1) times the 35 dp unit, plus s. Example: with a 70
 		// px unit, severity 2 gives 3 * 70 + 2 = 212 px, colored by getColorCode(2). With a null
 		// Severity the bars keep their layout values.
 		int initialWidth=getpixels(35);
 		TextView sexValue=(TextView)mainView.findViewById(R.id.sexValue);
 		TextView languageValue=(TextView)mainView.findViewById(R.id.languageValue);
 		TextView violenceValue=(TextView)mainView.findViewById(R.id.violenceValue);
 		TextView drugsValue=(TextView)mainView.findViewById(R.id.drugsValue);
 		TextView nudityValue=(TextView)mainView.findViewById(R.id.nudityValue);
 		TextView otherValue=(TextView)mainView.findViewById(R.id.otherValue);
 		if(itemSeverity!=null)
 		{
 		    sexValue.setText(""+itemSeverity.getSSeverity());
 		    sexValue.setBackgroundColor(Color.parseColor(getColorCode(itemSeverity.getSSeverity())));
 		     RelativeLayout.LayoutParams param =(RelativeLayout.LayoutParams)sexValue.getLayoutParams();
			 param.width=(itemSeverity.getSSeverity()+1)*initialWidth+itemSeverity.getSSeverity();
			 sexValue.setLayoutParams(param);
		    languageValue.setText(""+itemSeverity.getLSeverity());
		    languageValue.setBackgroundColor(Color.parseColor(getColorCode(itemSeverity.getLSeverity())));
		    RelativeLayout.LayoutParams paramLan =(RelativeLayout.LayoutParams)languageValue.getLayoutParams();
		    paramLan.width=(itemSeverity.getLSeverity()+1)*initialWidth+itemSeverity.getLSeverity();
		    languageValue.setLayoutParams(paramLan);
		    violenceValue.setText(""+itemSeverity.getVSeverity());
		    violenceValue.setBackgroundColor(Color.parseColor(getColorCode(itemSeverity.getVSeverity())));
		    RelativeLayout.LayoutParams paramVio =(RelativeLayout.LayoutParams)violenceValue.getLayoutParams();
		    paramVio.width=(itemSeverity.getVSeverity()+1)*initialWidth+itemSeverity.getVSeverity();
		    violenceValue.setLayoutParams(paramVio);
		    drugsValue.setText(""+itemSeverity.getDSeverity());
		    drugsValue.setBackgroundColor(Color.parseColor(getColorCode(itemSeverity.getDSeverity())));
		    RelativeLayout.LayoutParams paramDru =(RelativeLayout.LayoutParams)drugsValue.getLayoutParams();
		    paramDru.width=(itemSeverity.getDSeverity()+1)*initialWidth+itemSeverity.getDSeverity();
		    drugsValue.setLayoutParams(paramDru);
		    nudityValue.setText(""+itemSeverity.getNSeverity());
		    nudityValue.setBackgroundColor(Color.parseColor(getColorCode(itemSeverity.getNSeverity())));
		    RelativeLayout.LayoutParams paramNu =(RelativeLayout.LayoutParams)nudityValue.getLayoutParams();
		    paramNu.width=(itemSeverity.getNSeverity()+1)*initialWidth+itemSeverity.getNSeverity();
		    nudityValue.setLayoutParams(paramNu);
		    otherValue.setText(""+itemSeverity.getOSeverity());
		    otherValue.setBackgroundColor(Color.parseColor(getColorCode(itemSeverity.getOSeverity())));
		    RelativeLayout.LayoutParams paramOth =(RelativeLayout.LayoutParams)otherValue.getLayoutParams();
		    paramOth.width=(itemSeverity.getOSeverity()+1)*initialWidth+itemSeverity.getOSeverity();
		    otherValue.setLayoutParams(paramOth);
		  }

 	}
 
	/**
 	 * Update dialog show content related to item selected
 	 * 
 	 * @param updateRelatedMovies
 	 */
 	public void updateDialog(boolean updateRelatedMovies) {
 		
 		// Fills the view from the shared details container. It is called from
 		// MEDIA_DETAILS_SUCCESS after presetDialog has started the request.
 		ImageLoader imgLoader = new ImageLoader(MainApplication.appContext);
 		
 		// Phones scroll a different container and repaint the header on each update; both layouts
 		// scroll back to the top.
 		if ( MainApplication.isSmallScreen() ) {
 			movieDetailsDialogScrollView = (ScrollView)mainView.findViewById(R.id.movie_details_scroll_view_parent);
 			movieDetailsDialogScrollView.fullScroll(View.FOCUS_UP);
 			ViewUtil.setBackGround(mainView.findViewById(R.id.header_container), MainApplication.getAppStyle().getHeaderBgColor(), 
 					MainApplication.getAppStyle().getHeaderBgImage());
 		} else {
 			movieDetailsDialogScrollView = (ScrollView)mainView.findViewById(R.id.movie_details_dialog_scroll_view);
 			movieDetailsDialogScrollView.fullScroll(View.FOCUS_UP);
 		}
 		
 		// Needs the container, the selected root and a render style. Without any one of them only
 		// an error toast is shown, but the plan is still loaded below.
 		if ( MainApplication.getMediaDetailsContainer() != null &&
 			 MainApplication.getSelectedMediaItemRoot() != null &&
 			 MainApplication.getMediaDetailsContainer().getRenderStyle() != null) { 

 			MediaItem item = MainApplication.getMediaDetailsContainer().getItem();
 			// Every successful update pushes the selected root, which is why itemBack may have to
 			// pop twice.
 			MainApplication.addItemStack(MainApplication.getSelectedMediaItemRoot());
 			
 			isInMyFav = false;
 			
 			List<String> myFavs = MainApplication.getMyFavList();
 			if ( myFavs != null ) {
 				// Favorites hold guids; the match ignores case, and null entries are skipped.
 				for ( String id : myFavs) {
 					if ( id != null && id.equalsIgnoreCase(item.getGuid())) {
 						isInMyFav = true;
 						break;
 					}
 				}
 			}
 			
 			AppPopupStyle popStyle = MainApplication.getAppStyle().getPopupStyle();
 			TextViewStyle detailsBoldStyle = null;
 			
 			// Both branches set the bar from user_rating as a read-only indicator.
 			// Float.parseFloat throws on a null or non-numeric value, which ends updateDialog
 			// here; when called from the handler, the throw is caught there.
 			if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")) {
 				RatingBar rate = (RatingBar) mainView.findViewById(R.id.movie_details_window_rating_bar);
 				rate.setRating(Float.parseFloat(item.getUser_rating()));
 				rate.setClickable(false);
 				rate.setFocusable(false);
 				rate.setIsIndicator(true);
 			}
 			else {
 				Log.i(TAG, "User not found");
 				RatingBar rate = (RatingBar) mainView.findViewById(R.id.movie_details_window_rating_bar);
 				rate.setRating(Float.parseFloat(item.getUser_rating()));
 				rate.setClickable(false);
 				rate.setFocusable(false);
 				rate.setIsIndicator(true);
 			}
 			
 			RenderStyle rs = MainApplication.getMediaDetailsContainer().getRenderStyle();
 			renderStyle = rs;
 			ImageView poster = (ImageView) mainView.findViewById(R.id.movie_details_window_poster);
 			
		   	String tag = "movie_details_window_poster" +item.getGuid()+item.getThumbnailUrl();
			poster.setTag(tag);
			
			try{
		 	       // From MEDIA_DETAILS_SUCCESS updateRelatedMovies is true, so here the poster
		 	       // reloads only after back navigation; otherwise presetDialog has already
		 	       // started it. A cached bitmap is shown through ImageLoader; otherwise a
		 	       // DownloadImageTask fetches it.
		 	       if (updateRelatedMovies == false) {
		 	    	   if(Utils.memoryCache.get(item.getThumbnailUrl())==null) {
		 	    		  DownloadImageTask t=new DownloadImageTask(poster, MainApplication.appContext);
		 				  t.execute( item.getThumbnailUrl());
		 				  
		 			   } else {
		 				  imgLoader.DisplayImage(item.getThumbnailUrl(), poster);
		 			   }
		 	    	   
		 	       } else if (isBackButtonPressed){
		 	    	   if(Utils.memoryCache.get(item.getThumbnailUrl())==null) {
			 	    		  DownloadImageTask t=new DownloadImageTask(poster, MainApplication.appContext);
			 				  t.execute( item.getThumbnailUrl());
			 				  
			 			   }else {
			 				  imgLoader.DisplayImage(item.getThumbnailUrl(), poster);
			 			   }
		 	       }
	   	  	      
	   	  	   }catch(Throwable e){
		 				 e.printStackTrace();
		 	   }
		 			
			
			poster.setOnClickListener(this);
 			LogUtil.info(TAG, "image poster url " +item.getThumbnailUrl());
  
 			ImageView playImg = (ImageView) mainView.findViewById(R.id.movie_details_window_poster_play);
 			playImg.setOnClickListener(this);
 			
 			// The back flag has served its purpose once the poster is reloaded, so it is cleared
 			// for the next update.
 			if(isBackButtonPressed) {
 				isBackButtonPressed = false;
 			}
 			
 			ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_title, item.getTitle(), null);
 			customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_window_title ,"PTSans");
 			
 			ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_related_header,getActivity().getResources().getString(R.string.RECOMMEND_TITLE), null);
 			customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_window_related_header ,"PTSans");
 			
 			View middleLayout = mainView.findViewById(R.id.movie_details_window_middle_layout);
         	ViewUtil.setBackGround(middleLayout, popStyle.getDetailsBgColor(), popStyle.getDetailsBgImage());

 			// With a seal name, the seal image and the two HTML caption rows are filled, each
 			// caption only when its text is non-null. Without one, the seal and both rows are
 			// hidden.
 			if(item.getSealimg()!=null){
 			int imgId=getSealImageId(item.getSealimg());
 			
 			ImageView seal=(ImageView)mainView.findViewById(R.id.itemRootCategory);
			seal.setBackgroundResource(imgId);
			
			TextView rootCategoryValue1=(TextView)mainView.findViewById(R.id.rootCategoryValue1);
			TextView rootCategoryValue2=(TextView)mainView.findViewById(R.id.rootCategoryValue2);
			
			if(item.getDoveSeal()!=null){
				rootCategoryValue1.setText(Html.fromHtml(item.getDoveSeal()));
				customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.rootCategoryValue1 ,"PTSansbold");
			}
			if(item.getAgeGroups()!=null){
				rootCategoryValue2.setText(Html.fromHtml(item.getAgeGroups()));
			    customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.rootCategoryValue2 ,"PTSans");
			}
 			}else{
 				ImageView seal=(ImageView)mainView.findViewById(R.id.itemRootCategory);
 				seal.setVisibility(View.GONE);
 				TextView rootCategoryValue = (TextView) mainView.findViewById(R.id.rootCategoryValue1);
 				TextView rootCategoryValue2 = (TextView) mainView.findViewById(R.id.rootCategoryValue2);
 				rootCategoryValue.setVisibility(View.GONE);
 				rootCategoryValue2.setVisibility(View.GONE);
 				
 			}
 			
 			View memberBanner = mainView.findViewById(R.id.memberBanner);
 			View preferdTitlesStar = mainView.findViewById(R.id.preferdTitlesStar);
 			// Banner and star visibility depend on the subscriber type, the stored plan and the
 			// user's severity and seal settings.
 			setMembershipStar(item,memberBanner,preferdTitlesStar);
 			setSevertyContent(mainView,item.getSeverityItem());
 			// assetId feeds the info-link URLs in onClick.
 			assetId = ""+item.getGuid();
 			//Start of video info.
 			
 			if(item.getDuration() == null || item.getDuration().equals("0")){
 				ViewUtil.hideView(mainView, R.id.movie_details_window_duration);
 			}else{
 				try{
         		 ViewUtil.hideView(mainView, R.id.movie_details_window_duration);
         	  }catch(Throwable e){ 
         	 } 
 				}
 			
 			
     	    // A null or "0" release year hides the year view.
     	    if((item.getReleaseYear()==null || item.getReleaseYear().equals("0"))){
             	ViewUtil.hideView(mainView, R.id.movie_details_window_pub_year);
             } else{
           	  try{    
           		 ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_pub_year, item.getReleaseYear(), detailsBoldStyle);
           		 customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_window_pub_year ,"PTSans");
           	  }catch(Throwable e){
           		  
           	  }
             }
 			
 			
 			String myFavStr = getResources().getString(R.string.ADD_MY_FAV);
 			if ( isInMyFav ) {
 				myFavStr = getResources().getString(R.string.REMOVE_MY_FAV);
 			}
 			
 			
 			// The favorite button is shown only when a favorites update URL is configured; its
 			// label follows isInMyFav.
 			if (MainApplication.getConfigurationURLs().getFavoritesUpdateURL() == null) {
 				ViewUtil.hideView(mainView, R.id.movie_details_myFav);
 			} else {
 				ViewUtil.findViewAndSetText(mainView, R.id.movie_details_myFav, myFavStr, detailsBoldStyle);
 				TextView myFav = (TextView) mainView.findViewById(R.id.movie_details_myFav);
 				myFav.setBackgroundResource(R.drawable.favorite_back);
 				myFav.setOnClickListener(this);
 				myFav.setTextColor(Color.WHITE );
 				
 			}

 			
 			if(item.getRating() == null || item.getRating().equals("null")){
     	    	ViewUtil.hideView(mainView, R.id.movie_details_window_rating);
 	    	} else {
		    	ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_rating, item.getRating().toUpperCase(), detailsBoldStyle);
		    	LogUtil.info("Rating point ", "Rating point " + item.getRating());
		    	
		    	ViewUtil.hideView(mainView, R.id.movie_details_window_rating);
 			}

 			ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_description, item.getDescription(), null);			
 			customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_window_description ,"PTSans");
 			customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.severityLabel ,"PTSans");
 			// Cast and director are trimmed and shown with a heading; a null value hides both the
 			// heading and the value.
 			if(item.getCast() != null) {
 				ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_cast_heading, "Cast : ", detailsBoldStyle);
 				ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_cast, item.getCast().trim(), null);
 				TextView cast = (TextView)mainView.findViewById(R.id.movie_details_window_cast);
 				cast.setPadding(0, (int) MainApplication.dipToPixels(getActivity(), 3), 0, 0);
 			} else {
 				mainView.findViewById(R.id.movie_details_window_cast).setVisibility(View.GONE);
 				mainView.findViewById(R.id.movie_details_window_cast_heading).setVisibility(View.GONE);
				
 			}

 			if(item.getDirectors() != null) {
 				ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_director_heading, "Director : ", detailsBoldStyle);
 				ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_director, item.getDirectors().trim(), null);
 				TextView director = (TextView)mainView.findViewById(R.id.movie_details_window_director);
 				director.setPadding(0, (int) MainApplication.dipToPixels(getActivity(), 3), 0, 0);
 			} else {
 				mainView.findViewById(R.id.movie_details_window_director_heading).setVisibility(View.GONE);
 				mainView.findViewById(R.id.movie_details_window_director).setVisibility(View.GONE);
 			}

 			// The related row gets its final height now but stays invisible until
 			// getRenderRelatedMovies receives items.
 			HorizontalListView movielist_scroll = (HorizontalListView) mainView.findViewById(R.id.movie_details_window_related_movieList);
 			int h = rs.getThumbnailStyleParams().getThumbnails_height()+rs.getThumbnailStyleParams().getThumbnails_spacing_bottom()
		 			+rs.getThumbnailStyleParams().getThumbnails_spacing_top()+rs.getThumbnailStyleParams().getThumbnailTextStyle().getTextHeight();
			LogUtil.info(TAG, "height of dialog "+h);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
			lp.bottomMargin = 1;
	 		movielist_scroll.setLayoutParams(lp);
	 		
 			movielist_scroll.setVisibility(View.INVISIBLE);
	 	
	 		LogUtil.info(TAG, "related movie url " + MainApplication.getConfigurationURLs().getRelatedMovies());
	 		
	 		// The related URL gets the item guid in place of the asset placeholder. The result
	 		// comes back as MEDIA_RSS_SUCCESS.
	 		if(MainApplication.getConfigurationURLs().getRelatedMovies() != null){
	 			
	 			String relatedMovieUrl = MainApplication.getConfigurationURLs().getRelatedMovies();
	 			relatedMovieUrl = relatedMovieUrl.replace("__JTV__ASSET__ID__", item.getGuid());

	 			LogUtil.info(TAG, "related movie url " + relatedMovieUrl);
	 		    MediaRssJsonParser relatedMediaRssJsonParser = new MediaRssJsonParser(relatedMovieUrl, "Related-item", 
	 		    		"Related",  asyncTaskHandler, 10);
	 		    relatedMediaRssJsonParser.executeOnExecutor(MediaRssJsonParser.THREAD_POOL_EXECUTOR, (Void[])null);
	 		}
 		} else {
 			ViewUtil.showToast(getActivity(), R.string.ERR_BROWSE_2002);
 		}
 		// The plan is read from preferences only once per dialog; after that only
 		// PLAN_CALL_SUCCESS changes it.
 		if(regUserPlan == null){
			UserIntractionSharedpreferences instance=UserIntractionSharedpreferences.getInstance();
			regUserPlan=instance.getUserInfoByKey("plan_status");
		}
 	}

 	/**
 	 * Save user selected plan on plan text file
 	 * @param userPlan
 	 */
 	private void savePlanToFileInfo(String userPlan)
 	{
 		// Stored under plan_status, the same key that updateDialog reads.
 		UserIntractionSharedpreferences instance=UserIntractionSharedpreferences.getInstance();
		instance.saveUserInfoByKey("plan_status",userPlan);
 	}
 	/**
 	 * If the user password matches this method will open the dialog and play the selected media.
 	 */
 	private void playMyMovie()
 	{
 		// Shows a toast and the shared progress display, then requests the play content for the
 		// current item's guid. The result comes back as GET_MEDIA_CONTENT_SUCCESS.
 		try {
			Toast.makeText(getActivity(), "Loading...", Toast.LENGTH_SHORT).show();
			
			try {
				if(customProgressDialog==null){
					customProgressDialog=new CustomProgressDialog(getActivity(), this);
					customProgressDialog.setIndeterminate(true);
					customProgressDialog.setCancelable(false);
					customProgressDialog.show(); 
					customProgressDialog.setContentView(R.layout.loading_progres);
				}else{
					customProgressDialog.show();
				}
			}catch(Throwable t) {
				
				t.printStackTrace();
			}
			
			try {
				// Without a configured play URL no request starts.
				if ( MainApplication.getConfigurationURLs().getGetPlayUrl() != null && !MainApplication.getConfigurationURLs().getGetPlayUrl().equals("")) {
					getMediaContent=new GetMediaContent(MainApplication.getMediaDetailsContainer().getItem().getGuid(), asyncTaskHandler);
					getMediaContent.executeOnExecutor(GetMediaContent.THREAD_POOL_EXECUTOR, (String[])null);
				}
				
			} catch(Throwable t) {
				t.printStackTrace();
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			
		}
 	}

 	/**
 	 * Closes the progress display first, whatever the result.
 	 */
 	private void getMediaContentSuccess(final Map<String,String> params){
 		try{
			if(customProgressDialog!=null)
	  		customProgressDialog.dismiss();
		 }catch(Throwable e){}
	    
		 try{
			 
			 // Playing needs a non-empty url. The episode fields are reset because this is a
			 // single item, not an episode.
			 if(params!=null&&params.get("url")!=null&&!params.get("url").equals("")){
		    	 MainApplication.isEpisodeClick=false;
		    	 MainApplication.programId="null";
		    	 MainApplication.programTitle="null";
		    	 // Integer.parseInt throws on a missing or non-numeric pause_time; the outer catch
		    	 // then ends the method without starting the player.
		    	 if(MainApplication.getMediaDetailsContainer().getItem() != null)
		    		 MainApplication.getMediaDetailsContainer().getItem().setPauseTime(Integer.parseInt(params.get("pause_time")));
		    	 
		    	 // The item is stored as the selected play item before VideoPlayerActivity starts,
		    	 // and the raw map values go along as extras.
		    	 MainApplication.setSelectedMediaItemPlay(MainApplication.getMediaDetailsContainer().getItem());
					Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
					intent.putExtra("media_url",params.get("url"));
					intent.putExtra("pause_time",params.get("pause_time"));
					intent.putExtra("streamtype",params.get("streamtype"));
					intent.putExtra("subtitle_url", params.get("subtitle_url"));
					getActivity().startActivity(intent);
		     }else{
	             // Without a url, a non-empty err_msg is shown in an alert; otherwise nothing
	             // appears.
	             if(params!=null && params.get("err_msg")!=null && !params.get("err_msg").equals("")){
		           NetworkFailureAlertDialog networkFailureAlertDialog=NetworkFailureAlertDialog.getInstance();
				   networkFailureAlertDialog.customeAlertDialogOpen(getActivity(),params.get("err_msg") );
		         }
		       }
		    	 
			 LogUtil.info(TAG,"Inside Onpost method res " + params.get("url"));
		       
		 }catch(Throwable t){
			 
		 }
 	}
	/**
	 * Runs on creation and after back navigation. It shows what the selected root already holds
	 * and asks for full details; updateDialog then fills in the rest.
	 */
	public void presetDialog() {
		
		ImageLoader imgLoader = new ImageLoader(MainApplication.appContext);

	    // The render style is dereferenced without a check below, so the container must carry one
	    // before the dialog is created.
	    RenderStyle rs = MainApplication.getMediaDetailsContainer().getRenderStyle();
		renderStyle = rs;
		AppPopupStyle popStyle = MainApplication.getAppStyle().getPopupStyle();
		
		if ( MainApplication.isSmallScreen() ) {
			if(MainApplication.getAppStyle().getLogoUrl() != null){
			}
			
			ViewUtil.setBackGround(mainView.findViewById(R.id.header_container), MainApplication.getAppStyle().getHeaderBgColor(), MainApplication.getAppStyle().getHeaderBgImage());
		}

		if(MainApplication.getSelectedMediaItemRoot()!=null){
		MediaItemRoot item = MainApplication.getSelectedMediaItemRoot();
			
		ImageView poster = (ImageView) mainView.findViewById(R.id.movie_details_window_poster);
		// The poster is sized to the configured thumbnail width and height.
		ViewGroup.LayoutParams lp1 = new FrameLayout.LayoutParams(rs.getThumbnailStyleParams().getThumbnails_width(),rs.getThumbnailStyleParams().getThumbnails_height());
		poster.setLayoutParams(lp1);
		poster.setImageResource(android.R.color.transparent);/*Previous poster will not be visible.*/
		String tag = "movie_details_window_poster" +item.getGuid()+item.getThumbnailUrl();
		poster.setTag(tag);
		try{
	    	  // A cached bitmap is shown at once through ImageLoader; otherwise a
	    	  // DownloadImageTask fetches it.
	    	  Bitmap bitmap = Utils.memoryCache.get(item.getThumbnailUrl());
	    	  if (bitmap == null) {
	    		  DownloadImageTask t=new DownloadImageTask(poster, MainApplication.appContext);
				  t.execute( item.getThumbnailUrl());
			  } else {
				  imgLoader.DisplayImage(item.getThumbnailUrl(), poster);
			  }
			
	     }catch(Throwable e){
			 e.printStackTrace();
		 }
		ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_title, item.getTitle(), null);
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_window_title ,"PTSans");
		
	    // Details are requested only when the details URL is configured, with the guid in place of
	    // the asset placeholder. The result arrives as MEDIA_DETAILS_SUCCESS.
	    String itemDetailsUrl =	MainApplication.getConfigurationURLs().getGetItemDetailsJSON();
        if ( itemDetailsUrl != null ) {
            itemDetailsUrl = itemDetailsUrl.replace("__JTV__ASSET__ID__", ""+item.getGuid());
            
    	    MediaRssDetailsJsonParser mediaRssDetailsJsonParser = new MediaRssDetailsJsonParser(itemDetailsUrl, asyncTaskHandler);
    	    mediaRssDetailsJsonParser.executeOnExecutor(MediaRssDetailsJsonParser.THREAD_POOL_EXECUTOR, (Void[])null);
        }
		}
		
		ViewUtil.findViewAndSetText(mainView, R.id.movie_details_window_related_header,getActivity().getResources().getString(R.string.RECOMMEND_TITLE), null);
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView ,R.id.movie_details_window_related_header ,"PTSans");
		View middleLayout = mainView.findViewById(R.id.movie_details_window_middle_layout);
		ViewUtil.setBackGround(middleLayout, popStyle.getDetailsBgColor(), popStyle.getDetailsBgImage());
		TextView myFavText = (TextView) mainView.findViewById(R.id.movie_details_myFav);
		myFavText.setBackgroundResource(R.drawable.favorite_back);
		HorizontalListView movielist_scroll = (HorizontalListView) mainView.findViewById(R.id.movie_details_window_related_movieList);
		// Same row height rule as in getRenderRelatedMovies: thumbnail height plus both spacings
		// plus caption height.
		int h = rs.getThumbnailStyleParams().getThumbnails_height()+rs.getThumbnailStyleParams().getThumbnails_spacing_bottom()
	 			+rs.getThumbnailStyleParams().getThumbnails_spacing_top()+rs.getThumbnailStyleParams().getThumbnailTextStyle().getTextHeight();
		LogUtil.info(TAG, "height of dialog "+h);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
		lp.bottomMargin = 1;
		movielist_scroll.setLayoutParams(lp);
		
	}
	/**
	 * Shows the member banner for paid items and the preferred titles star
	 * when the item fits the user's severity limits and seal preferences.
	 */
	@SuppressWarnings("unused")
	private void setMembershipStar( final MediaItem item,View memberBanner,View preferdTitlesStar){
	 String planStatus = null;
	 // Without MainActivity.self neither view is changed.
	 if(MainActivity.self != null){
       UserIntractionSharedpreferences instance=UserIntractionSharedpreferences.getInstance();
       planStatus=instance.getPlanStatus();
		
		try{
	       // The banner shows for paid items. A null subscriber type throws, which is caught, and
	       // the banner keeps its previous state.
	       if ( item.getSubscriberType().equals("paid")){
	       	memberBanner.setVisibility(View.VISIBLE);
	       }else{
	          memberBanner.setVisibility(View.INVISIBLE);
	       }
	    }catch(Throwable e){
		
		}
	     
	  try{	
	    // The star needs PLAN_A, a stored user severity, every item severity within the user's
	    // limit, and the item's seal in the user's seal data. Any value over its limit hides it;
	    // another plan also hides it.
	    if(planStatus != null && planStatus.equals("PLAN_A")){
	    	if(MainApplication.getUserSeverity() != null) { 
				Severity se=item.getSeverityItem();
				SealData sealData =MainApplication.getUserSealData();
				if(se != null){
					if( se.getDSeverity() <= MainApplication.getUserSeverity().getDSeverity() &&
						se.getLSeverity() <= MainApplication.getUserSeverity().getLSeverity() &&
						se.getNSeverity() <= MainApplication.getUserSeverity().getNSeverity() &&
						se.getOSeverity() <= MainApplication.getUserSeverity().getOSeverity() &&
						se.getSSeverity() <= MainApplication.getUserSeverity().getSSeverity() &&
						se.getVSeverity() <= MainApplication.getUserSeverity().getVSeverity() ) {
						
						if ( sealData != null && sealData.isSealDataExist(item.getSealimg())) {
							preferdTitlesStar.setVisibility(View.VISIBLE);
									
						}
						
			   		} else{
			   			preferdTitlesStar.setVisibility(View.INVISIBLE);
			   		}
			  }
		   }
	    }else{
	    	preferdTitlesStar.setVisibility(View.INVISIBLE);
	    }
	  }catch(Throwable e){
		 
	   }
	 
	 }
	}

	/**
	 * Open forward mail
	 */
	private void sendToFriendCompose() {
		
		// Composes only when a send-to-friend id is configured.
		EmailDetailsParser emailDetails=EmailDetailsParser.getInstance();
		String mailSubject,mailText;
		if(emailDetails.getSendToFriendId() != null){
			MediaItem itemDetails=MainApplication.getMediaDetailsContainer().getItem();
			UserIntractionSharedpreferences instance=UserIntractionSharedpreferences.getInstance();
			String userFirstName=instance.getUserInfoByKey("first_name");
			DecimalFormat df = new DecimalFormat("##.##");
			// Fills the first-name, title and description placeholders of the configured body; the
			// subject gets only the first name.
			mailText=emailDetails.getSendToFriendEmailText().replace("__JTV__SUBSCRIBER__FIRST__NAME__", userFirstName);
			mailText=mailText.replace("__JTV__MOVIE__NAME__",itemDetails.getTitle());
			mailText=mailText.replace("__JTV__MOVIE__DESCRIPTION__",itemDetails.getDescription());
			mailSubject=emailDetails.getSendToFriendEmailSublect().replace("__JTV__SUBSCRIBER__FIRST__NAME__",userFirstName);
			
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setType("text/html");
			intent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
			// A flag string ending in false sends plain text; any other value sends the body
			// parsed as HTML.
			if(emailDetails.getSendToFriendIsHTML().endsWith("false"))
			intent.putExtra(Intent.EXTRA_TEXT, mailText);
			else
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailText));
			
			// The mailto: data with ACTION_SENDTO limits the chooser to mail apps.
			intent.setData(Uri.parse("mailto:")); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}


	/**
	 * Update rating when based on result from server
	 * 
	 * @param item 
	 */
	public void updateReviewScore(MediaItem item) {
		try {
			// Applies the score only when the guid matches the shown item, ignoring case. Any
			// failure leaves the bar unchanged.
			if ( item.getGuid() != null && 
				MainApplication.getMediaDetailsContainer() != null &&
				MainApplication.getMediaDetailsContainer().getItem() != null &&
				item.getGuid().equalsIgnoreCase(MainApplication.getMediaDetailsContainer().getItem().getGuid())) {
				
				RatingBar rate = (RatingBar) mainView.findViewById(R.id.movie_details_window_rating_bar);
				rate.setRating(item.getReviewScore());
				rate.setClickable(false);
			}
		} catch (Throwable t) {
			
		}
	}
	
	private void loadWebViewData(View parentView,String url,final String title){
		// Setting the flag first makes the back key close this panel instead of the dialog.
		isWebviewOpen = true; 
		LinearLayout webViewParent = (LinearLayout) parentView.findViewById(R.id.webViewParent);
		webViewParent.setVisibility(View.VISIBLE);
	
		TextView webViewTitle = (TextView)parentView.findViewById(R.id.webViewTitle);
		webViewTitle.setText(title);
		
		infoWebView = (WebView)parentView.findViewById(R.id.webViewApp);
		infoWebView.setBackgroundColor(Color.parseColor("#ffffff"));
		infoWebView.setWebChromeClient(new WebChromeClient());
		infoWebView.setVerticalScrollBarEnabled(true);
		// Cache and history are cleared before each load so the panel does not show or go back to
		// an earlier page.
		infoWebView.clearCache(true);
		infoWebView.clearHistory();
		infoWebView.getSettings().setDefaultTextEncodingName("utf-8");
		infoWebView.getSettings().setJavaScriptEnabled(true); 
		infoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		if(url != null) {
			infoWebView.loadUrl(url );
		}			

	}
 	@SuppressWarnings("unused")
	private class CustomWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			view.stopLoading();
			infoWebView.loadUrl("about:blank");
		}
 	} 
 	
 	/**
	 * Checks whether every severity value of the item is within the user's limits
	 * and the item's seal is allowed by the user's seal data.
	 * @param se
	 * @param sealData
	 * @param sealImg
	 * @return
	 */
	private boolean isSeverityDataMatch(Severity se, SealData sealData, String sealImg){
		// True only when the item severity is non-null, all six item values are within the user's
		// limits and the seal data contains sealImg. Example: item drugs 2 against a user limit of
		// 1 gives false. A throw, such as from a null user severity, also gives false.
		boolean isMatch = false;
		if(se != null){
			try 
			{
				if( se.getDSeverity() <= MainApplication.getUserSeverity().getDSeverity() &&
						se.getLSeverity() <= MainApplication.getUserSeverity().getLSeverity() &&
						se.getNSeverity() <= MainApplication.getUserSeverity().getNSeverity() &&
						se.getOSeverity() <= MainApplication.getUserSeverity().getOSeverity() &&
						se.getSSeverity() <= MainApplication.getUserSeverity().getSSeverity() &&
						se.getVSeverity() <= MainApplication.getUserSeverity().getVSeverity() ) {
						
						if ( sealData != null && sealData.isSealDataExist(sealImg)) {
							isMatch = true;
									
						}
						
			   		} else{
			   			isMatch = false;
			   		}
		  }catch (Throwable e)
		  {
			
		  }
		}
		return isMatch;
	}
	/**
	 * Non-cancelable prompt for the account password before playing.
	 */
	private void customeAlertPasswordVerify(final Context context) {
		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		if(!isAlertDialogOpen){
			String versionName = "1.0";
	        try {
	            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	        } catch (Exception e) {
	        }
	        isAlertDialogOpen = true;
			final Dialog dialog = new Dialog(context, R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_dialoge_password_verify_alert);
	
			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			text.setText(getActivity().getResources().getString(R.string.password_verify_onplay));
			customizeTextFont.setTypeface(context, text, "PTSans");
			final EditText password = (EditText) dialog.findViewById(R.id.passwordField);
			customizeTextFont.setTypefaceInput(context, password, "PTSans");
			Button dialogButtonOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
			Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
			customizeTextFont.setTypefaceButton(context, dialogButtonOk, "Oswald-Regular");
			customizeTextFont.setTypefaceButton(context, dialogButtonCancel, "Oswald-Regular");
		
			dialogButtonOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
	             
					// An empty password shows the blank-password alert and sends nothing.
					if(password.getText().toString().equals(""))
					{
					 
						NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
						alert.customeAlertDialogOpen(getActivity(), getActivity().getString(R.string.blankPassword));
					
					}
			     else{
						if(customProgressDialog==null){
							customProgressDialog=new CustomProgressDialog(getActivity(), MovieDetailsDialog.this);
							customProgressDialog.setIndeterminate(true);
							customProgressDialog.setCancelable(false);
						    customProgressDialog.show(); 
							customProgressDialog.setContentView(R.layout.loading_progres);
						}else{
							customProgressDialog.show();
						}
						
						 // The subscriber id is URL-encoded into the check URL, and the result
						 // comes back as USER_PASSWORD_VERIFY_SUCCESS. With no check URL
						 // configured no request starts.
						 String url = MainApplication.getConfigurationURLs().getCheckPasswordURL();
						 if(url != null){
							 url = url.replace("__JTV__SUBSCRIBER__ID__", URLEncoder.encode(MainApplication.getSubscriberId()));
							 PasswordVerificationParser passwordVerificationParser = new PasswordVerificationParser(password.getText().toString(),
									 asyncTaskHandler, HandlerMessage.USER_PASSWORD_VERIFY_SUCCESS);
							 passwordVerificationParser.execute(url);
	                     }
					  }
				}
		   });
	
			dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});
	
			dialog.show();
		}
	}
	
	/**
	 * Convert app media item config to JTV media config
	 * JTV media config is required to send stats
	 *  
	 * @param mediaItem 
	 * @return
	 */
	private JTVMediaConfig getJtvMediaConfig(MediaItem mediaItem) {
		// Builds a fresh config for the page-visit event. A null item gives null.
		if(mediaItem == null) {
			return null;
		} else {
			JTVMediaConfig mediaItemConfig   = new JTVMediaConfig();
			mediaItemConfig.pageId = "ItemDetails"; 
			mediaItemConfig.pageName = "Item Details";   
			mediaItemConfig.assetId = mediaItem.getGuid();
			mediaItemConfig.assetName = mediaItem.getTitle();
			mediaItemConfig.assetType = getAssetType(mediaItem.getType());
			mediaItemConfig.assetCategory = getAssetCategory(mediaItem.getSubscriberType());
			
			return mediaItemConfig;
		}
	}
	
	/**
	 * Unlisted types stay VOD. A null type throws NullPointerException, because a string switch
	 * dereferences its value.
	 */
	private AssetType getAssetType(String type) {
		AssetType assetType = AssetType.STREAM_TYPE_VOD;
		
		switch (type) {
			case "vod":
				assetType = AssetType.STREAM_TYPE_VOD;
				break;
			case "live":
				assetType = AssetType.STREAM_TYPE_LIVE;
				break;
			case "ad":
				assetType = AssetType.STREAM_TYPE_AD;
				break;
			case "episodic":
				assetType = AssetType.STREAM_TYPE_EPISODE;
				break;
		}
		
		return assetType;
	}
	
	/**
	 * Unlisted types stay free. A null type throws NullPointerException, as in getAssetType.
	 */
	private AssetCategoryType getAssetCategory(String type) {
		AssetCategoryType assetCategoryType = AssetCategoryType.MEDIA_ASSET_FREE;
		
		switch (type) {
			case "free":
				assetCategoryType = AssetCategoryType.MEDIA_ASSET_FREE;
				break;
			case "registered":
				assetCategoryType = AssetCategoryType.MEDIA_ASSET_REGISTER;
				break;
			case "paid":
				assetCategoryType = AssetCategoryType.MEDIA_ASSET_PAID;
				break;	
		}
		return assetCategoryType;
	}
}
