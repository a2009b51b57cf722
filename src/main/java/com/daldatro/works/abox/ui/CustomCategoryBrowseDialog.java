/*
 * Builds the slide-out browse menu as a PopupWindow and fills it with category rows.
 * createCategoryBrowseDialog(View) must run first, because it sets the inflater and image loader
 * that every later addCategoryItem call uses. It also positions the popup next to the logout
 * container and routes touches on the header buttons. The other two builders reuse addCategoryItem
 * to refill a given LinearLayout with a category's children. Each row's click handler reads the
 * shared allcategory map, keyed by the ids given to the synthetic rows, then dismisses the popup
 * and opens that category through MainActivity.
 */
package com.daldatro.works.abox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.AboutAppActivity;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.dovechannel.UpsellMessagingActivity;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.util.CustomizeTextFont;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CustomCategoryBrowseDialog {
	private final String TAG = "CustomCategoryBrowseDialog ::";
	private final String home = "Home";
	private final String favorites = "My Watchlist";
	private final String recentWatch = "Recently Watched";
	private PopupWindow categoryPopupWindow;
	private final View browseButton, searchButton, userMenuButton, logoutView,
			headerUserInfo;
	private final Context context;
	private LinearLayout leftMenuHeader;
	/**
	 * Template copied for every synthetic category (watchlist, recently watched, seal rows); it is
	 * the root's first sub-category, or stays null when the root has none.
	 */
	private Category catTemp;
	/**
	 * Maps row ids to their categories: -2 holds the genre category, 1000 and 1001 the subscriber
	 * lists, and -20 to -16 the five seal rows.
	 */
	private final Map<Integer, Category> allcategory = new HashMap<Integer, Category>();
	/**
	 * Counts rows across the object's whole life and is never reset; each row captures its value
	 * only for logging.
	 */
	private int mChildPos = 0;
	/**
	 * Index at which the next row or line bar is inserted, so rows and bars keep the order they
	 * are added in; each builder resets it to 0.
	 */
	private int mInsertPos = 0;
	private LayoutInflater mInflater;
	private ScrollView mScroller;
	private LinearLayout mScrollerContainer;
	private ImageLoader imgLoader;
	/**
	 * Parallel to categoryId: entry i is the row title and categoryId[i] is what replaces the seal
	 * placeholder in that row's URL.
	 */
	private final String[] category = new String[] { "Family Approved ALL AGES",
			"Family Approved AGES 12+", "Faith Friendly ALL AGES",
			"Faith Friendly AGES 12+", "Faith Based CAUTION" };
	private final String[] categoryId = new String[] { "family_approved_all",
			"family_approved_12p", "faith_friendly_all", "faith_friendly_12p",
			"faith_based_caution" };
	private final String genres = "Genres";
	private int genresId =0;

	public LinearLayout categoryMemberBtn;
	private CustomizeTextFont customizeTextFont;

	public CustomCategoryBrowseDialog(Context context, View browseButton,
			View searchButton, View userMenuButton, View logoutView,
			View headerUserInfo) {
		this.context = context;
		this.browseButton = browseButton;
		this.searchButton = searchButton;
		this.userMenuButton = userMenuButton;
		this.logoutView = logoutView;
		this.headerUserInfo = headerUserInfo;
		// catTemp is picked here once, so later changes to the root's sub-categories do not change
		// the template.
		if (MainApplication.getRootCategory().getSubCategories().size() > 0) {
			catTemp = MainApplication.getRootCategory().getSubCategories()
					.get(0);
			LogUtil.info(TAG, "category name " + catTemp.getName());
		}

		customizeTextFont = new CustomizeTextFont();

	}

	/**
	 * Inflates one row, inserts it at mInsertPos and wires its click handler. A null cat gives the
	 * row action id 0, which opens the root category unless the title is "Back". Otherwise the id
	 * is cat.getId(). conPos of 0 to 4 picks a partial-size span for a seal title, and -1 means
	 * plain text.
	 */
	private void addCategoryItem(LinearLayout parent, Category cat, final String title,
			int conPos) {

		int actionId = 0;
		Drawable icon = null;

		if (MainApplication.isSmallScreen()) {
			parent.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
		}

		if (cat == null) {
			if(title.equals("Back")){
				context.getResources().getDrawable(R.drawable.go_previous_back);
			}
			icon = context.getResources().getDrawable(R.drawable.home_icon);
		} else {
			icon = context.getResources().getDrawable(R.drawable.app_icons);
			actionId = cat.getId();
		}

		// Copied into finals so the click listener keeps this row's values after the counters move
		// on.
		final int pos = mChildPos;
		final int id = actionId;
		final Category itemCat = cat;

		View aitem = mInflater.inflate(R.layout.action_item_vertical, null);
		if (title != null && title.contains(favorites))
			aitem.setBackgroundColor(Color.parseColor("#c6e6e4"));
		else if (title != null && title.contains(recentWatch))
			aitem.setBackgroundColor(Color.parseColor("#c6e6e4"));

		ImageView img = (ImageView) aitem.findViewById(R.id.iv_icon);
		TextView text = (TextView) aitem.findViewById(R.id.tv_title);
		TextView tvTitleLine = (TextView) aitem.findViewById(R.id.tv_title_line);
		
		tvTitleLine.setBackgroundColor(Color.parseColor("#424242"));
		if (MainApplication.isSmallScreen()) {
			tvTitleLine.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
		}
		// The divider under each row is kept but hidden, so rows line up.
		tvTitleLine.setVisibility(View.INVISIBLE);
		
		customizeTextFont.setTypeface(context, text, "OpenSansRegular");

		if (title != null) {
			setTextViewText(text, title, conPos);
		} else
			text.setVisibility(View.GONE);

		if (MainApplication.getAppStyle().isBrowseSearchItemShowImage()
				&& cat != null && cat.getPoster() != null
				&& cat.getPoster().length() > 0) {
			Log.i("inside quick action", "cat.getPoster() "
					+ cat.getPoster());
			imgLoader.DisplayImage(cat.getPoster(), img);
		} else if (icon != null) {
			img.setImageDrawable(icon);
		}
		// the icon is never shown
		img.setVisibility(View.GONE);

		aitem.setFocusable(true);
		aitem.setClickable(true);
		aitem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.self != null)
					MainActivity.self.categoryActionId = id;

				LogUtil.info(TAG, "mChildPos :: " + pos);
				// Id 0 is used only by rows built with a null category. A "Back" row has id 0 as
				// well, so tapping it does nothing here.
				if (id == 0) {
					if (!title.equals("Back")) {
						if (categoryPopupWindow != null)
							categoryPopupWindow.dismiss();
						MainActivity.openCategoryDetailsPage(
								MainApplication.getRootCategory(), false);
					}
				} else {
					LogUtil.info(TAG, "actionId :: " + id);
					// The genre row carries the genre category's own id, not its -2 map key, so it
					// is matched against that id here.
					if (id == MainApplication.getGenreCategory().getId()) {
						if (categoryPopupWindow != null)
							categoryPopupWindow.dismiss();
						MainActivity.openCategoryDetailsPage(
								MainApplication.getGenreCategory(), false);
					} else {
						Category cat;
						// Uses the row's own category, so sub-category rows from the
						// LinearLayout builders open even when their id is not in the map.
						cat = itemCat != null ? itemCat : allcategory.get(id);
						
						for (Integer key : allcategory.keySet()) {
							LogUtil.info(TAG, "Key = " + key);
							LogUtil.info(TAG, "Value = " + allcategory.get(key));
						}
						
						LogUtil.info(TAG, "Cat = " +  cat);

						if (categoryPopupWindow != null)
							categoryPopupWindow.dismiss();
						MainActivity.openCategoryDetailsPage(cat, false);
					}

				}

			}
		});

		// Inserting at mInsertPos rather than appending keeps rows in call order after
		// removeAllViews and interleaved with addLineBar bars.
		parent.addView(aitem, mInsertPos);

		mChildPos++;
		mInsertPos++;
	}

	/**
	 * Inserts a 2-pixel-high divider at mInsertPos and advances it, so the next row lands after
	 * the divider.
	 */
	private void addLineBar(LinearLayout parent) {
		TextView line1 = new TextView(context);
		line1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		line1.setHeight(2);

		line1.setBackgroundColor(Color.parseColor("#7fbddb"));

		parent.addView(line1, mInsertPos);

		mInsertPos++;
	}

	/**
	 * Refills parent with a Home row and then the category's children. Without a subscriber id, a
	 * child is shown only when its type is non-null and contains none of the favourites,
	 * last-viewed or continue-watch markers. A child with a null type is dropped too. Depends on
	 * mInflater, which only the View overload sets.
	 */
	public void createCategoryBrowseDialog(Category category,
			LinearLayout parent) {
		mInsertPos = 0;
		parent.removeAllViews();

		addCategoryItem(parent, null, home, -1);

		if (category != null && category.getSubCategories() != null
				&& category.getSubCategories().size() > 0) {
			for (Category cat : category.getSubCategories()) {
				if (cat != null) {
					if (MainApplication.getSubscriberId() != null
							&& !MainApplication.getSubscriberId().equals(""))
						addCategoryItem(parent, cat, cat.getName(), -1);
					else {
						if ((cat.getType() != null && !cat.getType().contains(
								"JTV_MY_FAV"))
								&& (cat.getType() != null && !cat.getType()
										.contains("JTV_LAST_VIEWED"))
								&& (cat.getType() != null && !cat.getType()
										.contains("JTV_CONTINUE_WATCH"))) {
							addCategoryItem(parent, cat, cat.getName(), -1);
						}
					}
				}
			}

		}

	}

	/**
	 * Creates and shows the popup anchored to the view's logoutContainer, then fills it in this
	 * order: Home, Genres, a bar, the subscriber lists when a subscriber id is set, a bar, the
	 * five seal rows, a bar. It casts context to Activity, so it must be an Activity context.
	 */
	public PopupWindow createCategoryBrowseDialog(View v) {
		
		LogUtil.info(TAG, "inside createCategoryBrowseDialog " );

		mInsertPos = 0;

		mInflater = (LayoutInflater) context
				.getSystemService("layout_inflater");

		imgLoader = new ImageLoader(context);

		LinearLayout logOutContainer = (LinearLayout) v
				.findViewById(R.id.logoutContainer);

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflate the view from a predefined XML layout
		View popupView = null;
		if (MainApplication.isSmallScreen()) {
			popupView = layoutInflater.inflate(R.layout.category_popup_mobile,
					null);
		} else {
			popupView = layoutInflater.inflate(R.layout.category_popup, null);
		}

		leftMenuHeader = (LinearLayout) popupView
				.findViewById(R.id.leftMenuHeader);

		mScroller = (ScrollView) popupView.findViewById(R.id.scroller);
		mScrollerContainer = (LinearLayout) popupView
				.findViewById(R.id.tracksParent);
		TextView becomeAMemberLabel = (TextView) popupView.findViewById(R.id.becomeAMemberLabel);
		customizeTextFont.setTypeface(context, becomeAMemberLabel, "Oswald-Regular");
		categoryMemberBtn = (LinearLayout) popupView.findViewById(R.id.categoryMemberBtn);

		UserIntractionSharedpreferences upref = UserIntractionSharedpreferences
				.getInstance();

		String planStatus = upref.getUserInfoByKey("plan_status");

		LogUtil.info(TAG, "Plan :: " + planStatus);

		// Users whose stored plan_status is exactly "PLAN_A" do not see the member button. Anyone
		// else gets a button that opens the upsell screen: an activity on small screens, a dialog
		// fragment otherwise.
		if (planStatus != null && planStatus.equals("PLAN_A"))
			categoryMemberBtn.setVisibility(View.GONE);
		else {
			categoryMemberBtn.setVisibility(View.VISIBLE);
			categoryMemberBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (MainApplication.isSmallScreen()) {
							if(MainActivity.self != null){
								Intent intent = new Intent(MainActivity.self, UpsellMessagingActivity.class);
								MainActivity.self.startActivity(intent);
							}

							MainActivity.self.overridePendingTransition(0, 0);

						} else {
							UpSellMessagingDialogClickMember upSellMessagingDialogClickMember = UpSellMessagingDialogClickMember
									.newInstance();
							upSellMessagingDialogClickMember.show(
									MainActivity.self.getSupportFragmentManager(), TAG);
						}
						// Any Throwable in this handler is swallowed, so a failure to open the
						// upsell screen also leaves the popup open.
						categoryPopupWindow.dismiss() ;
					} catch (Throwable e) {
					}
				}
			});
		}

		if (MainApplication.isSmallScreen()) {
			mScroller.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
		}

		try {
			mScroller.setBackgroundColor(Color.parseColor("#e8f3fa"));

		} catch (Exception e) {
			// do nothing
		}

		categoryPopupWindow = new PopupWindow(popupView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// A background drawable is set here together with outside-touchable and focusable, so that
		// taps outside the content reach the popup.
		categoryPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		categoryPopupWindow.setOutsideTouchable(true);
		categoryPopupWindow.setFocusable(true);

		// Sees each touch before the popup handles it and always returns false, so rows still get
		// their own clicks. On ACTION_DOWN, raw screen coordinates are tested. Outside the
		// scroller, header and list, the popup is dismissed. Inside the header, a hit on one of
		// the passed-in header buttons dismisses the popup and then starts that button's action
		// through MainActivity.self.
		categoryPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (!inViewBounds(mScroller, (int) event.getRawX(),
							(int) event.getRawY())) {
						if (!inViewBounds(leftMenuHeader,
								(int) event.getRawX(), (int) event.getRawY())) {

							if (!inViewBounds(mScrollerContainer,
									(int) event.getRawX(),
									(int) event.getRawY())) {
								categoryPopupWindow.dismiss();

							}
						} else {
							if (inViewBounds(browseButton,
									(int) event.getRawX(),
									(int) event.getRawY())) {
								categoryPopupWindow.dismiss();
							} else if (inViewBounds(searchButton,
									(int) event.getRawX(),
									(int) event.getRawY())) {
								categoryPopupWindow.dismiss();
								if (MainApplication.isSmallScreen()) {
									if (MainActivity.self != null)
										MainActivity.self.getSearchItem();
								}
							} else if (inViewBounds(logoutView,
									(int) event.getRawX(),
									(int) event.getRawY())) {
								categoryPopupWindow.dismiss();
								if (MainActivity.self != null)
									MainActivity.self.getLogOutUser();
							} else if (inViewBounds(userMenuButton,
									(int) event.getRawX(),
									(int) event.getRawY())) {
								categoryPopupWindow.dismiss();
								if (MainActivity.self != null)
									MainActivity.self.getLogOutUser();
							} else if (inViewBounds(headerUserInfo,
									(int) event.getRawX(),
									(int) event.getRawY())) {
								categoryPopupWindow.dismiss();
								if (MainActivity.self != null)
									MainActivity.self.getUserInfoDialog();
							}
						}
					}
				}
				return false;
			}

		});

		Rect rectangle = new Rect();
		Window window = ((Activity) context).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

		// Only logged; the popup offset below does not use it.
		int statusBarHeight = rectangle.top;


		int[] location = new int[2];

		// Get the x, y location and store it in the location[] array
		// location[0] = x , location[1] = y.
		logOutContainer.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		Point point = new Point();
		point.x = location[0];
		point.y = location[1];
		LogUtil.info(TAG, "@@@@@@@@ window top " + statusBarHeight);

		if (MainApplication.isSmallScreen()) {
			categoryPopupWindow.setAnimationStyle(R.style.DialogAnimation);
		} else {
			categoryPopupWindow.setAnimationStyle(R.style.DialogAnimation);
		}
		// showAsDropDown puts the popup at the anchor's bottom-left plus offsets. The x offset is
		// the anchor's screen x plus 20dp, and the negative y offset lifts the popup by the anchor
		// height plus 61dp, so its top sits 61dp above the anchor's top.
		categoryPopupWindow.showAsDropDown(logOutContainer, (int) (point.x + MainApplication.dipToPixels(
				context, 20f)), -(int) (logOutContainer.getHeight() + MainApplication.dipToPixels(context, 61f)));

		LinearLayout menuItemsContainmer = (LinearLayout) popupView
				.findViewById(R.id.tracksParent);

		addCategoryItem(menuItemsContainmer, null, home, -1);
		
		// -2 keeps the genre entry apart from the ids 0, 1000, 1001 and -20..-16 used by other
		// rows.
		genresId = -2;
		allcategory.put(genresId, MainApplication.getGenreCategory());
		addCategoryItem(menuItemsContainmer,
				MainApplication.getGenreCategory(), genres, -1);

		addLineBar(menuItemsContainmer);

		int id = 0;

		if (MainApplication.getSubscriberId() != null
				&& !MainApplication.getSubscriberId().equals("")) {

			// The placeholder is replaced with the URL-encoded subscriber id. A null URL is left
			// null and stored on the category as is.
			String favoriteUrl = MainApplication.getConfigurationURLs()
					.getMyFavGetURL();
			if (favoriteUrl != null)
				favoriteUrl = favoriteUrl.replace(
						"__JTV__SUBSCRIBER__ID__",
						URLEncoder.encode(MainApplication.getSubscriberId()));

			String watchHistory = MainApplication.getConfigurationURLs()
		.getWatchHistoryURL();
			if (watchHistory != null)
				watchHistory = watchHistory.replace(
						"__JTV__SUBSCRIBER__ID__",
						URLEncoder.encode(MainApplication.getSubscriberId()));

			id = 1000;
			// Copies catTemp, then overrides name, type, URL and id. This needs catTemp to have
			// been set in the constructor.
			final Category temp = new Category(catTemp);
			temp.setName("Watchlist");
			temp.setType("JTV_MY_FAV");
			temp.setUrl(favoriteUrl);
			temp.setId(id);
			allcategory.put(temp.getId(), temp);
			addCategoryItem(menuItemsContainmer, temp, favorites, -1);

			id = 1001;
			final Category tempWatchCat = new Category(catTemp);
			tempWatchCat.setName("Recently Watched");
			tempWatchCat.setUrl(watchHistory);
			tempWatchCat.setType("JTV_LAST_VIEWED");
			tempWatchCat.setId(id);
			allcategory.put(id, tempWatchCat);
			addCategoryItem(menuItemsContainmer, tempWatchCat, recentWatch, -1);
		}

		addLineBar(menuItemsContainmer);


		String renderUrl = MainApplication.getConfigurationURLs()
				.getCommonMenuURL();
		String tempUrl;

		id = 0;

		try {

			// Each seal row gets id i - 20, so i = 0 gives id -20 with URL seal
			// "family_approved_all", and i = 4 gives -16 with "faith_based_caution". Rows are
			// skipped when catTemp is null.
			for (int i = 0; i < category.length; i++) {
				tempUrl = renderUrl.replace(
						"__JTV__DOVE__SEAL__",
						categoryId[i]);

				id = i - 20;

				if (catTemp != null) {
					final Category temp = new Category(catTemp);
					temp.setName(category[i]);
					temp.setUrl(tempUrl);
					temp.setId(id);
					allcategory.put(id, temp);
					addCategoryItem(menuItemsContainmer, temp, category[i],
							i);
				}

			}

			addLineBar(menuItemsContainmer);

			LogUtil.info(TAG, "id :: " + id);
		} catch (Throwable ignore) {

		}

		// Clears MainActivity's open flag however the popup closes, whether by a row, a header
		// button or an outside tap.
		categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (MainActivity.self != null)
					MainActivity.self.isPopUpOpen = false;

			}

		});

		return categoryPopupWindow;
	}

	public void createSearchBrowseDialog(View v) {
	}

	/**
	 * Same as the Home-based builder, but the first row is "Back", which does nothing when tapped,
	 * and the same subscriber filter applies to the children.
	 */
	public void createSubCategoryBrowseDialog(Category category,
			LinearLayout parent) {
		mInsertPos = 0;
		parent.removeAllViews();
		addCategoryItem(parent, null, "Back", -1);

		if (category != null && category.getSubCategories() != null
				&& category.getSubCategories().size() > 0) {
			for (Category cat : category.getSubCategories()) {
				if (cat != null) {
					if (MainApplication.getSubscriberId() != null
							&& !MainApplication.getSubscriberId().equals(""))
						addCategoryItem(parent, cat, cat.getName(), -1);
					else {
						if ((cat.getType() != null && !cat.getType().contains(
								"JTV_MY_FAV"))
								&& (cat.getType() != null && !cat.getType()
										.contains("JTV_LAST_VIEWED"))
								&& (cat.getType() != null && !cat.getType()
										.contains("JTV_CONTINUE_WATCH"))) {
							addCategoryItem(parent, cat, cat.getName(), -1);
						}
					}
				}
			}

		}

	}

	/**
	 * Moves the view's drawing rectangle to screen coordinates so it can be compared with
	 * MotionEvent raw x and y.
	 */
	private boolean inViewBounds(View view, int x, int y) {
		Rect outRect = new Rect();
		int[] location = new int[2];

		view.getDrawingRect(outRect);
		view.getLocationOnScreen(location);
		outRect.offset(location[0], location[1]);

		return outRect.contains(x, y);
	}

	/**
	 * On small screens, starts AboutAppActivity with URL_TYPE "about_app" and no transition.
	 * Otherwise shows the same content in an AppInfoDialog, but only while MainActivity.self
	 * exists.
	 */
	private void openAboutDialog() {
		if (MainApplication.isSmallScreen()) {
			Intent i = new Intent(context, AboutAppActivity.class);
			i.putExtra("URL_TYPE", "about_app");
			context.startActivity(i);
			((Activity) context).overridePendingTransition(0, 0);
		} else {
			if (MainActivity.self != null) {
				AppInfoDialog appInfoDialog = AppInfoDialog.newInstance();
				appInfoDialog.setUrlType("about_app");
				appInfoDialog.show(MainActivity.self.getSupportFragmentManager(), TAG);
			}
		}
	}

	/**
	 * Sets colour and size from the app style. A parse or style failure is swallowed and leaves
	 * the TextView with whatever was applied before the failure.
	 */
	private void setFontStyle(TextView text) {
		LogUtil.info(TAG, "font "
				+ MainApplication.getAppStyle().getBrowseSearchTextStyle()
						.getFont());

		LogUtil.info(TAG, "style "
				+ MainApplication.getAppStyle().getBrowseSearchTextStyle()
						.getFontStyle());

		LogUtil.info(TAG, "weight "
				+ MainApplication.getAppStyle().getBrowseSearchTextStyle()
						.getFontWeight());

		try {
			text.setTextColor(Color.parseColor("#181818"));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, MainApplication
					.getAppStyle().getBrowseSearchTextStyle().getFontSize());

			if (MainApplication.getAppStyle().getBrowseSearchTextStyle()
					.getFontStyle() != null
					&& MainApplication.getAppStyle().getBrowseSearchTextStyle()
							.getFontStyle().equals("bold")) {
				Typeface.create(MainApplication.getAppStyle()
						.getBrowseSearchTextStyle().getFont(), Typeface.BOLD);
			} else if (MainApplication.getAppStyle().getBrowseSearchTextStyle()
					.getFontStyle() != null
					&& MainApplication.getAppStyle().getBrowseSearchTextStyle()
							.getFontStyle().equals("italic")) {
				Typeface.create(MainApplication.getAppStyle()
						.getBrowseSearchTextStyle().getFont(), Typeface.ITALIC);
			} else {
				Typeface.create(MainApplication.getAppStyle()
						.getBrowseSearchTextStyle().getFont(), Typeface.NORMAL);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Shrinks to 70% the trailing age part of a seal title, picked by its index in the category
	 * array. For index 0, "Family Approved ALL AGES", chars 16-24 are "ALL AGES". For indexes 2
	 * and 3 the prefix "Faith Friendly " is 15 chars, giving 15-23. For index 4, "Faith Based
	 * CAUTION", 12-19 is "CAUTION". The fixed offsets only fit these exact titles.
	 */
	private void setTextViewText(TextView text, String str, int pos) {
		if (pos < 0) {
			text.setText(str);
		} else {
			SpannableString ss1 = new SpannableString(str);
			switch(pos) {
			case 0:
				ss1.setSpan(new RelativeSizeSpan(0.7f), 16, 24, 0); // set size
				break;
			case 1:
				ss1.setSpan(new RelativeSizeSpan(0.7f), 16, 24, 0); // set size
				break;
			case 2:
				ss1.setSpan(new RelativeSizeSpan(0.7f), 15, 23, 0); // set size
				break;
			case 3:
				ss1.setSpan(new RelativeSizeSpan(0.7f), 15, 23, 0); // set size
				break;
			case 4:
				ss1.setSpan(new RelativeSizeSpan(0.7f), 12, 19, 0); // set size
				break;
			}
			
			text.setText(ss1);
		}
	}
}
