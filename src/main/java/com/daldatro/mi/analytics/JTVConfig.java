/*
 * Collects a one-time snapshot of app and device details for analytics when it is constructed. It
 * also holds values the caller sets, such as the client id, API token, user, ad and media configs,
 * and extra JSON properties. The constructor reads package metadata first, then device, screen,
 * network, language and time zone data. The read-only fields do not change after construction. A
 * counter supplies increasing sequence ids as strings, and setSequenceId can reset it.
 */
package com.daldatro.mi.analytics;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * @see : class to store config data
 * 
 */

public class JTVConfig {

	private String clientId;
	private String apiToken;
	private String deviceModel;
	private String appName;
	private String appPackage;
	private String appVersion;
	private String deviceId;
	private String deviceName;
	/**
	 * This is only a placeholder: every constructed instance replaces it with android-phone or
	 * android-tablet.
	 */
	private String deviceType = "android";
	private String deviceCat;
	private String deviceManufacturer;
	private String deviceOsNameWithVersion;
	private String deviceTimezone;
	private String screenHeightWidth;
	private String networkType;
	private String bandwidth;
	private String localLanguage;
	private String deviceMemory;
	private String deviceCpu;
	private String deviceLocation;
	private JSONObject property;
	private String sdkVersion = "1";
	/**
	 * Holds the last id handed out; it starts at 0, so the first getNextSequenceId call returns
	 * "1".
	 */
	private int sequenceID = 0;
	private Context context;
	private JTVUser jtvUser;
	private JTVAdConfig jtvAdConfig;
	private JTVMediaConfig jtvMediaConfig;

	public JTVUser getJtvUser() {
		return jtvUser;
	}

	public void setJtvUser(JTVUser jtvUser) {
		this.jtvUser = jtvUser;
	}

	public JTVMediaConfig getJtvMediaConfig() {
		return jtvMediaConfig;
	}

	public void setJtvMediaConfig(JTVMediaConfig jtvMediaConfig) {
		this.jtvMediaConfig = jtvMediaConfig;
	}

	public JTVAdConfig getJtvAdConfig() {
		return jtvAdConfig;
	}

	public void setJtvAdConfig(JTVAdConfig jtvAdConfig) {
		this.jtvAdConfig = jtvAdConfig;
	}

	public JSONObject getProperty() {
		return property;
	}

	public void setProperty(JSONObject property) {
		this.property = property;
	}

	public String getApiToken() {
		return apiToken;
	}

	public void setApiToken(String apiToken) {
		this.apiToken = apiToken;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDeviceCat() {
		return deviceCat;
	}

	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	public String getDeviceOsNameWithVersion() {
		return deviceOsNameWithVersion;
	}

	public String getDeviceTimezone() {
		return deviceTimezone;
	}

	public String getNetworkType() {
		return networkType;
	}

	public String getLocalLanguage() {
		return localLanguage;
	}

	public String getScreenHeightWidth() {
		return screenHeightWidth;
	}

	public String getDeviceMemory() {
		return deviceMemory;
	}

	public String getDeviceCpu() {
		return deviceCpu;
	}

	public String getDeviceLocation() {
		return deviceLocation;
	}

	/**
	 * The context must be a non-null Activity. getDeviceInfo dereferences it and getNetwork casts
	 * it, so anything else makes construction throw.
	 */
	public JTVConfig(Context context) {

		this.context = context;
		getApplicationInfo(this.context);
		getDeviceInfo(this.context);

	}

	private void getApplicationInfo(Context context) {
		if (context != null) {
			PackageManager manager = context.getPackageManager();
			ApplicationInfo applicationInfo;
			// If the lookup throws NameNotFoundException, the exception is swallowed. appPackage,
			// appName and appVersion then all stay null, because they are assigned only after the
			// lookup succeeds.
			try {
				applicationInfo = manager
						.getApplicationInfo(context.getApplicationInfo().packageName,
								0);

			appPackage = context.getPackageName();
			appName = (String) (applicationInfo != null ? manager
					.getApplicationLabel(applicationInfo) : "AppName");
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				
			}
			
		}
	}

	private void getDeviceInfo(Context context) {

		deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		deviceManufacturer = android.os.Build.MANUFACTURER;
		deviceModel = android.os.Build.MODEL;
		deviceOsNameWithVersion = "android-" + android.os.Build.VERSION.RELEASE;
		try {

			// Any failure here, including a device with no Bluetooth adapter, is caught and leaves
			// deviceName null.
			BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
			deviceName = myDevice.getName();
		} catch (Throwable t) {
		}
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		// Width comes first despite the field name, so 1080 by 1920 pixels gives "1080x1920".
		screenHeightWidth = width + "x" + height;
		networkType = getNetwork(context);
		localLanguage = Locale.getDefault().getDisplayLanguage();
		deviceCpu = android.os.Build.BOARD;
		try {
			// If the offset lookup throws, deviceTimezone stays null.
			deviceTimezone = getTimeZone();
		} catch (Throwable t) {
		}
		if (isSmallScreen(context)) {
			deviceType = "android-phone";
			deviceCat = "phone";
		} else {
			deviceType = "android-tablet";
			deviceCat = "tablet";
		}
	}

	/**
	 * Returns only the current zone's UTC offset, URL-encoded. The current time is formatted in the
	 * default zone with "Z", and the third space-separated token is the offset. In
	 * a UTC+5:30 zone this gives "+0530", which is encoded to "%2B0530".
	 */
	private String getTimeZone() throws ParseException {
		String timeStr = "2010-11-17 01:12 pm";
		Calendar c = Calendar.getInstance();

		Date d = new Date(System.currentTimeMillis());
		c.setTime(d);
		TimeZone tz = c.getTimeZone();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
		sdf.setTimeZone(tz);
		java.util.Date date = sdf.parse(timeStr);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
		String date1 = sdf1.format(d);

		if (date1 == null) {
			date1 = "";
		} else if (date1 != null) {
			try {
				// The formatted text splits into the date, the time and the offset, so token 2 is
				// the offset. If encoding throws, date1 keeps the whole formatted string.
				date1 = URLEncoder.encode(date1.split(" ")[2]);
			} catch (Throwable t) {
			}
		}

		return date1;
	}

	private String getNetwork(Context context) {

		// Requires an Activity, because the connectivity service is looked up through it.
		Activity act = (Activity) context;
		String network_type = "UNKNOWN";
		ConnectivityManager conMgr = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

		// Wi-Fi gives "WIFI" and mobile gives the radio subtype name, such as "LTE". No
		// connection, or any other network type, keeps "UNKNOWN".
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				network_type = "WIFI";
			else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				network_type = ((ConnectivityManager) act
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo().getSubtypeName();
		}
		return network_type;

	}

	private boolean isSmallScreen(Context context) {

		boolean isSmallScreen = false;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		int densityDpi = metrics.densityDpi;
		// Despite their names, these two values are sizes in inches (pixels divided by
		// densityDpi), and the next two are their squares. For 1080x1920 at 480 dpi this gives
		// 2.25 and 4.0 inches, squares 5.0625 and 16, and a diagonal of about 4.59, so the device
		// counts as a phone.
		double widthDpi = (double) widthPixels / (double) densityDpi;
		double heightDpi = (double) heightPixels / (double) densityDpi;
		double widthInches = widthDpi * widthDpi;
		double heightInches = heightDpi * heightDpi;

		// screens with a diagonal of up to 6 inches count as phones
		if (Math.sqrt(widthInches + heightInches) <= 6.0) {
			isSmallScreen = true;
		}

		return isSmallScreen;

	}

	/**
	 * Increments before returning, so after setSequenceId(5) the next call gives "6".
	 */
	public String getNextSequenceId() {
		sequenceID = sequenceID + 1;
		return "" + sequenceID;
	}

	public void setSequenceId(int no) {
		sequenceID = no;
	}
};
