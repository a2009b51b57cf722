/*
 * Holds the app's shared state in static fields and loads it from the server in a chain.
 * checkConfigurations requests the configuration; when asyncTaskHandler gets it, the handler
 * stores it and starts the style, promo, genre and navigation requests. The navigation answer
 * becomes the root category, and the root's favourites category is then reloaded to rebuild the
 * list of favourite guids. Results arrive through handlers bound to the main looper, so these
 * fields are written on the main thread. Getters return the live objects, and most values stay
 * null until their request answers or a setter runs.
 */
package com.daldatro.dovechannel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.brentvatne.react.CastInteraction;
import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.mi.analytics.JTVPlan;
import com.daldatro.works.abox.beans.AppStyle;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.ConfigurationURLs;
import com.daldatro.works.abox.beans.MediaDetailsContainer;
import com.daldatro.works.abox.beans.RenderStyle;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.beans.mediarss.SealData;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.parser.CategoriesJsonParser;
import com.daldatro.works.abox.parser.ConfigurationJsonParser;
import com.daldatro.works.abox.parser.MediaRssJsonParser;
import com.daldatro.works.abox.parser.StyleParametersXmlParser;
import com.daldatro.works.abox.ui.EpisodeDetailsDialog;
import com.daldatro.works.abox.ui.MovieDetailsDialog;
import com.daldatro.works.abox.ui.SearchDialog;
import com.daldatro.analytics.HandlerMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * The process-wide state: the configuration URLs and app style from the server, the category
 * tree, the selected items, the screen's size and the dialogs that are open. Everything is static;
 * the application instance only records its context.
 */
public class MainApplication extends Application {

	private static final String TAG = "MainApplication";

	/**
	 * The address of the configuration document ({"name","value"} pairs): the system property
	 * old.config.url.
	 */
	public static final String CONFIGURATION_URL = System.getProperty("old.config.url");

	/**
	 * Set in onCreate; getDisplayMetrics falls back to it.
	 */
	public static Context appContext;
	/**
	 * Kept equal to androidIDFA by setAndroidIDFA.
	 */
	public static String advertisingID;
	public static String selectedMediaItemGuid;
	public static String programId;
	public static String programTitle;
	public static String navCatSearch;
	public static boolean isNavCatSearch;
	public static boolean isEpisodeClick;
	public static boolean isNewRegistration;
	public static boolean isMainActivity;

	/**
	 * Null until the configuration answer arrives; readers go through getConfigurationURLs.
	 */
	private static ConfigurationURLs configurationURLs;
	/**
	 * Null until the style answer arrives, and then kept; checkAppStyle does not request it again.
	 */
	private static AppStyle appStyle;
	private static Category rootCategory, currentCategory, genreCategory;
	/**
	 * Keyed by style id; adding a style with an id already present replaces the earlier one.
	 */
	private static final Map<Integer, RenderStyle> renderStyles = new HashMap<Integer, RenderStyle>();
	/**
	 * Never null, because setItemStack replaces null with an empty stack.
	 */
	private static Stack<MediaItemRoot> itemStack = new Stack<MediaItemRoot>();
	private static MediaDetailsContainer mediaDetailsContainer;
	private static MediaItemRoot selectedMediaItemRoot;
	private static MediaItem selectedMediaItemPlay;
	private static List<MediaItemRoot> promoMediaItem;
	private static List<String> myFavList;
	private static Severity userSeverity;
	private static SealData userSealData;
	/**
	 * Empty while nobody is signed in; logging out resets it to empty.
	 */
	private static String subscriberId = "";
	private static String androidDeviceId, androidIDFA;
	private static int screenWidth, screenHeight;
	private static double screenSize;
	private static boolean smallScreen, videoDialogOpen;
	private static View splashScreen;
	/**
	 * Null until the start screen records metrics.
	 */
	private static DisplayMetrics displayMetrics;
	private static MovieDetailsDialog movieDetailsDialog;
	private static EpisodeDetailsDialog episodeDetailsDialog;
	private static SearchDialog searchDialog;

	/** Receives the results of the configuration, style and navigation calls. */
	private static final Handler asyncTaskHandler = new Handler(Looper.getMainLooper()) {
		// Bound to the main looper, so it handles messages on the UI thread wherever a parser
		// finishes.
		@Override
		public void handleMessage(Message msg) {
			switch (HandlerMessage.getMessage(msg.what)) {
			case SERVICE_CONFGURATION_SUCCESS:
				if (msg.obj != null) {
					// Stored before the calls below, because checkAppStyle, loadPromoItems and
					// loadGenres all read this field.
					configurationURLs = (ConfigurationURLs) msg.obj;
					checkAppStyle();
					loadPromoItems();
					loadGenres();
					if (configurationURLs.getNavigationURL() != null) {
						// Passes this same handler, so its switch also handles the navigation
						// case.
						new CategoriesJsonParser(configurationURLs.getNavigationURL(), this).execute();
					}
				}
				break;
			case APP_STYLE_XML_SUCCESS:
				if (msg.obj != null) {
					// An answer without an object keeps the previous style.
					appStyle = (AppStyle) msg.obj;
				}
				break;
			case NAVIGATION_JSON_SUCCESS:
				if (msg.obj != null) {
					// A new tree replaces the root, and its favourites are reloaded straight away.
					rootCategory = (Category) msg.obj;
					refreshMyFav(rootCategory);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context outlives every activity, so holding it statically ties up no
		// screen.
		appContext = getApplicationContext();
	}

	/** Requests the configuration when there is none yet. */
	public static void checkConfigurations() {
		// Only a stored configuration stops a request; a second call made before the first answer
		// starts another.
		if (configurationURLs != null || CONFIGURATION_URL == null) {
			LogUtil.info(TAG, "checkConfigurations: nothing to request");
			return;
		}
		// Hands asyncTaskHandler to the parser, whose switch handles the configuration case.
		new ConfigurationJsonParser(CONFIGURATION_URL, asyncTaskHandler).execute();
	}

	/** Requests the app style named by the configuration when there is none yet. */
	public static void checkAppStyle() {
		// Needs both the configuration and its style URL; once a style is held, it is never
		// requested again.
		if (appStyle == null && configurationURLs != null && configurationURLs.getAppStyleURL() != null) {
			new StyleParametersXmlParser(configurationURLs.getAppStyleURL(), asyncTaskHandler).execute();
		}
	}

	/** The configuration, or an empty one (every URL null) until it is loaded. */
	public static ConfigurationURLs getConfigurationURLs() {
		// While nothing is loaded, each call builds a new empty object, so callers get null URLs
		// and skip their requests.
		return configurationURLs != null ? configurationURLs : new ConfigurationURLs(new HashMap<String, String>());
	}

	public static Handler getAsyncTaskHandler() {
		return asyncTaskHandler;
	}

	public static AppStyle getAppStyle() {
		return appStyle;
	}

	public static Category getRootCategory() {
		return rootCategory;
	}

	public static void setRootCategory(Category category) {
		rootCategory = category;
	}

	public static Category getCurrentCategory() {
		return currentCategory;
	}

	public static void setCurrentCategory(Category category) {
		currentCategory = category;
	}

	public static Category getGenreCategory() {
		return genreCategory;
	}

	/** The home page shows while no category below the root is open. */
	public static boolean isHomePage() {
		// Compares by identity, while openCategoryDetailsPage compares with equals; a copy equal
		// to the root counts as not home.
		return currentCategory == null || currentCategory == rootCategory;
	}

	public static Map<Integer, RenderStyle> getRenderStyles() {
		return renderStyles;
	}

	public static void addRenderStyles(RenderStyle renderStyle) {
		renderStyles.put(renderStyle.getId(), renderStyle);
	}

	public static Stack<MediaItemRoot> getItemStack() {
		return itemStack;
	}

	/** A null stack empties it. */
	public static void setItemStack(Stack<MediaItemRoot> stack) {
		itemStack = stack == null ? new Stack<MediaItemRoot>() : stack;
	}

	public static void addItemStack(MediaItemRoot item) {
		itemStack.push(item);
	}

	public static MediaItemRoot popItemStack() {
		// Gives null on an empty stack instead of throwing EmptyStackException.
		return itemStack.isEmpty() ? null : itemStack.pop();
	}

	public static MediaDetailsContainer getMediaDetailsContainer() {
		return mediaDetailsContainer;
	}

	public static void setMediaDetailsContainer(MediaDetailsContainer container) {
		mediaDetailsContainer = container;
	}

	public static MediaItemRoot getSelectedMediaItemRoot() {
		return selectedMediaItemRoot;
	}

	public static void setSelectedMediaItemRoot(MediaItemRoot item) {
		selectedMediaItemRoot = item;
	}

	public static MediaItem getSelectedMediaItemPlay() {
		return selectedMediaItemPlay;
	}

	public static void setSelectedMediaItemPlay(MediaItem item) {
		selectedMediaItemPlay = item;
	}

	public static List<MediaItemRoot> getPromoMediaItem() {
		return promoMediaItem;
	}

	/** Loads the genre tree from the configuration's genre navigation. */
	private static void loadGenres() {
		// Called only from the configuration case, after the field is set, so configurationURLs is
		// not null here.
		String url = configurationURLs.getGenreNavigationURL();
		if (url == null) {
			return;
		}
		// A handler of its own, so this tree is kept apart from the root tree that
		// asyncTaskHandler stores.
		new CategoriesJsonParser(url, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					genreCategory = (Category) msg.obj;
				}
			}
		}).execute();
	}

	/** Loads the items of the home page's promo banners from the configuration's promo feed. */
	private static void loadPromoItems() {
		String url = configurationURLs.getPromoFeedURL();
		if (url == null) {
			return;
		}
		new MediaRssJsonParser(url, "promo", "promo", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				MediaRssInfo info = (MediaRssInfo) msg.obj;
				// Takes only the first channel's items. An empty or failed answer keeps the
				// previous list, which stays null until one succeeds.
				if (info != null && !info.getChannels().isEmpty()) {
					promoMediaItem = info.getChannels().get(0).getMediaItemRoot();
				}
			}
		}).execute();
	}

	/** The guids of the items in the "my favourites" category, as last loaded. */
	public static List<String> getMyFavList() {
		// Null until the first favourites load succeeds.
		return myFavList;
	}

	/** Reloads the "my favourites" category of the tree and the list of their guids. */
	public static void refreshMyFav(Category root) {
		// A null root or one without a favourites category does nothing.
		reload(root == null ? null : root.getMyFavCategory(), true);
	}

	/** Reloads the "continue watching" category of the tree. */
	public static void refreshLastWatchList(Category root) {
		reload(root == null ? null : root.getContinueWatchCategory(), false);
	}

	private static void reload(final Category category, final boolean favourites) {
		// Nothing is requested for a missing category or URL.
		if (category == null || category.getUrl() == null) {
			return;
		}
		// The category's id, turned into a string, and its type go to the parser with the URL.
		new MediaRssJsonParser(category.getUrl(), String.valueOf(category.getId()), category.getType(),
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						MediaRssInfo info = (MediaRssInfo) msg.obj;
						// A failed load leaves both the category and the guid list as they were.
						if (info == null) {
							return;
						}
						// Updates the category object inside the tree, so every holder of the tree
						// sees the new items.
						category.setMrInfo(info);
						if (favourites) {
							// The list is built apart and swapped in whole. For example, a first
							// channel with three items gives three guids, and no channels gives an
							// empty list rather than null.
							List<String> guids = new ArrayList<String>();
							if (!info.getChannels().isEmpty()) {
								for (MediaItemRoot item : info.getChannels().get(0).getMediaItemRoot()) {
									guids.add(item.getGuid());
								}
							}
							myFavList = guids;
						}
					}
				}).execute();
	}

	public static Severity getUserSeverity() {
		return userSeverity;
	}

	public static void setUserSeverity(Severity severity) {
		userSeverity = severity;
	}

	public static SealData getUserSealData() {
		return userSealData;
	}

	public static void setUserSealData(SealData sealData) {
		userSealData = sealData;
	}

	public static String getSubscriberId() {
		return subscriberId;
	}

	public static void setSubscriberId(String id) {
		subscriberId = id;
	}

	/** The plan whose value is the stored plan status; an unknown status counts as unregistered. */
	public static JTVPlan getUserPlan(String plan) {
		// Matches ignoring case, so "PREMIUM" finds a plan valued "premium". A null or unknown
		// status finds nothing and falls to JTVPlanRegister.
		for (JTVPlan p : JTVPlan.values()) {
			if (p.getPlanValue().equalsIgnoreCase(plan)) {
				return p;
			}
		}
		return JTVPlan.JTVPlanRegister;
	}

	public static String getAndroidDeviceId() {
		return androidDeviceId;
	}

	public static void setAndroidDeviceId(String id) {
		androidDeviceId = id;
	}

	public static String getAndroidIDFA() {
		return androidIDFA;
	}

	public static void setAndroidIDFA(String idfa) {
		// Keeps the three copies of the advertising id in step.
		androidIDFA = idfa;
		advertisingID = idfa;
		JtvAnalytics.deviceIDFA = idfa;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int height) {
		screenHeight = height;
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		return screenSize;
	}

	public static void setScreenSize(double inches) {
		screenSize = inches;
	}

	public static boolean isSmallScreen() {
		return smallScreen;
	}

	public static void setSmallScreen(boolean small) {
		smallScreen = small;
	}

	/** The metrics the start screen recorded, else the app's. */
	public static DisplayMetrics getDisplayMetrics() {
		// The fallback needs appContext, so before onCreate only recorded metrics can be returned.
		return displayMetrics != null ? displayMetrics : appContext.getResources().getDisplayMetrics();
	}

	public static void setDisplayMetrics(DisplayMetrics metrics) {
		displayMetrics = metrics;
	}

	public static float dipToPixels(Context context, float dipValue) {
		// Uses the given context's metrics, not the recorded ones; for example, 10 dip at density
		// 2 gives 20 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				context.getResources().getDisplayMetrics());
	}

	public static boolean isVideoDialogOpen() {
		return videoDialogOpen;
	}

	public static void setVideoDialogOpen(boolean open) {
		videoDialogOpen = open;
	}

	public static void setSplashScreen(View view) {
		splashScreen = view;
	}

	/** The open details dialog of a movie, refreshed in place while it is visible. */
	public static MovieDetailsDialog getMovieDetailsDialog() {
		return movieDetailsDialog;
	}

	public static void setMovieDetailsDialog(MovieDetailsDialog dialog) {
		movieDetailsDialog = dialog;
	}

	/** The open details dialog of an episodic title. */
	public static EpisodeDetailsDialog getEpisodeDetailsDialog() {
		return episodeDetailsDialog;
	}

	public static void setEpisodeDetailsDialog(EpisodeDetailsDialog dialog) {
		episodeDetailsDialog = dialog;
	}

	public static void setSearchDialog(SearchDialog dialog) {
		searchDialog = dialog;
	}

	/** The cast session's driver, once the player made one. */
	public static CastInteraction getCastInteraction() {
		// Reads CastInteraction's static instance, which is null until one is set.
		return CastInteraction.instance;
	}
}
