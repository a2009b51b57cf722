/*
 * Persists login details, the trial start time, subscription token data and an app-install flag in
 * four Android SharedPreferences files, all through one shared instance. Every write goes through
 * an editor and a synchronous commit, and reads fall back to defaults such as "", 0, "NO_PLAN" or
 * "false" when a key is absent. Login-info reads (except getPlanStatus) and trial reads first
 * check whether the backing XML file exists under shared_prefs and return the empty default when
 * it doesn't; subscription reads go straight to SharedPreferences. Access uses
 * MainApplication.appContext unless a caller passes a Context, so that context must be set before
 * any method runs.
 */
package com.daldatro.mediaxep.abox.userlogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.analytics.RegisterReportIntraction;
import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Created eagerly in a static field; getInstance only builds a new one if that field is null.
 */
public class UserIntractionSharedpreferences {

	private static UserIntractionSharedpreferences userIntractionSharedpreferences = new UserIntractionSharedpreferences();
	/**
	 * These four names serve both as getSharedPreferences names and as the base of the .xml paths
	 * whose existence is checked, so each pair must stay identical.
	 */
	private final String USER_LOGIN_INFO_XML = "UserLoginInfo";
	private final String USER_SUBSCRIPTION_INFO = "UserSubscriptionInfo";
	private final String USER_TRY_WITHOUT_REGISTRATION_INFO = "TryWithoutRegisterInfo";
	private final String APP_INSTALL_INFO_XML = "AppInstallInfo";
	public final String FIRST_NAME_FIELD = "first_name";
	public final String LAST_NAME_FIELD = "last_name";
	public final String FULL_NAME_FIELD = "full_name";
	public final String REGISTER_ID_FIELD = "register_id";
	public final String SUB_ID_FIELD = "sub_id";
	public final String TRY_TIME_FIELD = "try_time";
	public final String PLAN_STATUS_FIELD = "plan_status";
	public final String IS_APP_INSTALL_CALL = "is_app_install_call";
	private static final String LOGIN_TIME_FIELD = "login_time";
	private static final String LOGIN_STATUS_FIELD = "login_status";
	/**
	 * Subscription keys, which are also the keys of the map returned by getSubTokenInfo.
	 */
	private final String SUB_USER_ID ="user_id";
	private final String SUB_SKU_ID ="sku_id";
	private final String SUB_TOKEN_ID ="sub_token";
	private final String SUB_TOKEN_GET_TIME ="token_get_time";
	private final String SUB_IS_SUCCESS ="is_success";
	private final String TAG = UserIntractionSharedpreferences.class.getSimpleName();
	/**
	 * Written only by updateUserName; saveUserFullInfo builds the full name in a local variable of
	 * the same name instead.
	 */
	private String userFullName;

	public static UserIntractionSharedpreferences getInstance() {
		if (userIntractionSharedpreferences == null) {
			userIntractionSharedpreferences = new UserIntractionSharedpreferences();

		}

		return userIntractionSharedpreferences;
	}

	/**
	 * True only after a commit has written the login file, and false again after
	 * deleteUserInformation removes it.
	 */
	public boolean isUserInfoExists()
	{
		boolean isfileExists;
		File f = getFile();
		if(f.exists())
		{
			LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
			isfileExists = true;
		}else {
			LogUtil.info("TAG", "Setup default preferences");
			isfileExists = false;
		}
		return isfileExists;
	}


	/**
	 * Writes all login fields in one commit, so readers see them together. The full name is first
	 * and last joined by one space: "Ana" and "Ruiz" give "Ana Ruiz". Any Throwable is caught and
	 * printed, so a failed save is invisible to callers.
	 */
	public void saveUserFullInfo(String authenticateSubId, String userRegistrationId,String userFirstName,String userLastName,String curTimeMili,boolean loginStatus)
	{
		LogUtil.info(TAG,"inside saveUserFullInfo");
		try {
			File f = getFile();
			if(f.exists())
			{
				LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
			}else {
				LogUtil.info("TAG", "Setup default preferences");
			}

			String userFullName = userFirstName+" "+userLastName;
			SharedPreferences sharedpreferences = getUserLoginInfoSharedPreferences();
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString(SUB_ID_FIELD, authenticateSubId);
			editor.putString(REGISTER_ID_FIELD, userRegistrationId);
			editor.putString(FIRST_NAME_FIELD, userFirstName);
			editor.putString(LAST_NAME_FIELD, userLastName);
			editor.putString(FULL_NAME_FIELD, userFullName);
			// String concatenation stores the time text unchanged, or "null" when the argument is
			// null.
			editor.putString(LOGIN_TIME_FIELD, "" + curTimeMili);
			editor.putBoolean(LOGIN_STATUS_FIELD,loginStatus);
			editor.commit();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Accepts any key, so it can also set fields such as plan_status that no other method here
	 * writes.
	 */
	public void saveUserInfoByKey(String key,String userInfo) {

		File f = getFile();
		if(f.exists())
		{
		}
		SharedPreferences sharedpreferences = getUserLoginInfoSharedPreferences();
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(key, userInfo);
		editor.commit();
	}

	/**
	 * Names change only when both parts are non-null; otherwise the commit writes nothing new.
	 */
	public void updateUserName(String userFirstName, String userLastName)
	{
		File f = getFile();
		if(f.exists()) {
		}
		SharedPreferences sharedpreferences = getUserLoginInfoSharedPreferences();
		SharedPreferences.Editor editor = sharedpreferences.edit();
		if(userFirstName != null && userLastName != null)
		{
			userFullName = userFirstName+" "+userLastName;
			editor.putString(FIRST_NAME_FIELD, userFirstName);
			editor.putString(LAST_NAME_FIELD, userLastName);
			editor.putString(FULL_NAME_FIELD, userFullName);
		}
		editor.commit();
	}

	/**
	 * Returns "" both when the login file is missing and when the key is not stored.
	 */
	public String getUserInfoByKey(String key) {
		String value = "";

		File f = getFile();
		if (f.exists()) {
			Context _context = MainApplication.appContext;
			value=_context.getSharedPreferences(USER_LOGIN_INFO_XML, 0).getString(key, "");
		}
		return value;
	}

	/**
	 * The trial time lives in its own file, so deleteUserInformation does not erase it.
	 */
	public void saveTryWithoutRegisterInfo(long tryTime)
	{

		File f = new File("/data/data/" + MainApplication.appContext.getPackageName() + "/shared_prefs/"+USER_TRY_WITHOUT_REGISTRATION_INFO+".xml");
		if(f.exists())
		{
		}

		SharedPreferences sharedpreferences = MainApplication.appContext.getSharedPreferences(USER_TRY_WITHOUT_REGISTRATION_INFO, 0);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putLong(TRY_TIME_FIELD, tryTime);

		editor.commit();
	}

	/**
	 * Returns 0 when the trial file is missing or holds no time; the long is boxed into the Long
	 * result.
	 */
	public Long getTryWithoutRegisterTime()
	{
		long tryTime = 0;
		File f = new File("/data/data/" + MainApplication.appContext.getPackageName() + "/shared_prefs/"+USER_TRY_WITHOUT_REGISTRATION_INFO+".xml");
		if(f.exists())
		{

			Context _context = MainApplication.appContext;
			tryTime=_context.getSharedPreferences(USER_TRY_WITHOUT_REGISTRATION_INFO, 0).getLong(TRY_TIME_FIELD, 0);
		}

		return tryTime;
	}

	public boolean getTryWithoutRegisterInfoExists()
	{
		boolean isfileExists;
		File f = new File("/data/data/" + MainApplication.appContext.getPackageName() + "/shared_prefs/"+USER_TRY_WITHOUT_REGISTRATION_INFO+".xml");
		if(f.exists())
		{
			isfileExists = true;
		}else {
			isfileExists = false;
		}

		return isfileExists;
	}

	/**
	 * "NO_PLAN" is returned whenever plan_status was never stored, including when the login file
	 * is absent.
	 */
	public String getPlanStatus()
	{
		File f = getFile();
		if(f.exists())
		{
		}
		String plan=getUserLoginInfoSharedPreferences().getString(PLAN_STATUS_FIELD, "NO_PLAN");
		return plan;
	}

	/**
	 * install() runs only while the flag in AppInstallInfo is false, and the flag is set only when
	 * install() returns true, so a failed report is retried on the next call. init() runs on every
	 * call, whether or not install ran.
	 */
	public void updateAppInstallStatus() {
		RegisterReportIntraction registerReportIntraction = JtvAnalytics.getRegisterReportIntraction(MainApplication.appContext,MainApplication.getConfigurationURLs().getRegReportURL());
		SharedPreferences appInstallInfo = MainApplication.appContext.getSharedPreferences(APP_INSTALL_INFO_XML, Context.MODE_PRIVATE);
		boolean isAppInstallCall = appInstallInfo.getBoolean(IS_APP_INSTALL_CALL,false);
		if(!isAppInstallCall) {
			boolean installEventStatus = registerReportIntraction.install();
			if(installEventStatus)
			{
				SharedPreferences.Editor editor = appInstallInfo.edit();
				editor.putBoolean(IS_APP_INSTALL_CALL, true);
				editor.commit();
			}
		}
		registerReportIntraction.init();
	}

	/**
	 * Saves all five subscription fields together and stamps the save time in seconds.
	 */
	public void saveSubTokenInfo(Context context, String skuItemId, String subUserId, String subToken, String isSuccess)
	{
		if(context == null){
			context = MainApplication.appContext;
		}

		File f = new File("/data/data/" + context.getPackageName() + "/shared_prefs/"+USER_SUBSCRIPTION_INFO+".xml");
		if(f.exists())
		{
			LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
		}else {
			LogUtil.info("TAG", "Setup default preferences");
		}

		// Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345", unlike the
		// login time, which is stored as passed.
		Long tsLong = System.currentTimeMillis()/1000;
		String timeStamp = tsLong.toString();

		SharedPreferences sharedpreferences = context.getSharedPreferences(USER_SUBSCRIPTION_INFO, 0);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(SUB_USER_ID, subUserId);
		editor.putString(SUB_SKU_ID,skuItemId);
		editor.putString(SUB_TOKEN_ID, subToken);
		editor.putString(SUB_TOKEN_GET_TIME,timeStamp);
		editor.putString(SUB_IS_SUCCESS, isSuccess);
		editor.commit();
	}

	/**
	 * Replaces only the token; the stored time is left alone unless updateTokenGetTime is also
	 * called.
	 */
	public void updateSubToken(Context context, String subToken)
	{
		if(context == null){
			context = MainApplication.appContext;
		}

		File f = new File("/data/data/" + context.getPackageName() + "/shared_prefs/"+USER_SUBSCRIPTION_INFO+".xml");
		if(f.exists())
		{
			LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
		}else {
			LogUtil.info("TAG", "Setup default preferences");
		}

		SharedPreferences sharedpreferences = context.getSharedPreferences(USER_SUBSCRIPTION_INFO, 0);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(SUB_TOKEN_ID, subToken);
		editor.commit();
	}

	/**
	 * Refreshes only the stored time, in seconds, leaving token, SKU and user id as they were.
	 */
	public void updateTokenGetTime(Context context)
	{

		if(context == null){
			context = MainApplication.appContext;
		}

		File f = new File("/data/data/" + context.getPackageName() + "/shared_prefs/"+USER_SUBSCRIPTION_INFO+".xml");
		if(f.exists())
		{
			LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
		}else {
			LogUtil.info("TAG", "Setup default preferences");
		}

		Long tsLong = System.currentTimeMillis()/1000;
		String timeStamp = tsLong.toString();

		SharedPreferences sharedpreferences = context.getSharedPreferences(USER_SUBSCRIPTION_INFO, 0);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(SUB_TOKEN_GET_TIME,timeStamp);
		editor.commit();
	}

	/**
	 * Parses the stored seconds string; the default "0" makes this return 0 when no token time was
	 * ever saved.
	 */
	public Long getTokenUpdateTime(Context context)
	{

		if(context == null){
			context = MainApplication.appContext;
		}

		String tokenGetTime = null;
		SharedPreferences shared = context.getSharedPreferences(USER_SUBSCRIPTION_INFO, 0);
		if(shared !=null) {
			tokenGetTime = (shared.getString(SUB_TOKEN_GET_TIME, "0"));
		}

		return Long.parseLong(tokenGetTime);

	}

	/**
	 * Returns "" when no SKU id was saved.
	 */
	public String getTokenSkuId(Context context)
	{


		if(context == null){
			context = MainApplication.appContext;
		}


		String skuId = null;
		SharedPreferences shared = context.getSharedPreferences(USER_SUBSCRIPTION_INFO, 0);
		if(shared !=null) {
			skuId = (shared.getString(SUB_SKU_ID, ""));
		}

		return skuId;

	}

	/**
	 * Reads the five subscription fields into one map under the same keys used to store them.
	 */
	public Map getSubTokenInfo(Context context)
	{
		if(context == null){
			context = MainApplication.appContext;
		}


		Map userInfo = new HashMap<String,String>();
		SharedPreferences shared = context.getSharedPreferences(USER_SUBSCRIPTION_INFO, 0);
		if(shared !=null) {
			String userId = (shared.getString(SUB_USER_ID, ""));
			String skuId = (shared.getString(SUB_SKU_ID, ""));
			String subToken = (shared.getString(SUB_TOKEN_ID, ""));
			String tokenGetTime = (shared.getString(SUB_TOKEN_GET_TIME, "0"));
			String isSuccess = (shared.getString(SUB_IS_SUCCESS, "false"));


			// Empty user id and token become null, so callers can test for absence with null; the
			// SKU id stays "", the time "0" and the success flag "false".
			if (userId.equals(""))
			{
				userId = null;
			}

			if (subToken.equals(""))
			{
				subToken = null;
			}

			userInfo.put(SUB_USER_ID, userId);
			userInfo.put(SUB_SKU_ID, skuId);
			userInfo.put(SUB_TOKEN_ID, subToken);
			userInfo.put(SUB_TOKEN_GET_TIME, tokenGetTime);
			userInfo.put(SUB_IS_SUCCESS, isSuccess);

		}

		return userInfo;
	}

	/**
	 * Returns the stored full name, or "" when the login file does not exist.
	 */
	public String getLoginUserName(Context context)
	{
		String userName = "";
		File f = getFile();
		if(f.exists())
		{
			LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
			userName=getUserLoginInfoSharedPreferences().getString(FULL_NAME_FIELD, "");
		}else {
			LogUtil.info("TAG", "Setup default preferences");
		}
		return userName;
	}

	/**
	 * Every login-info method goes through here; mode 0 is Context.MODE_PRIVATE.
	 */
	private SharedPreferences getUserLoginInfoSharedPreferences() {
		Context _context = MainApplication.appContext;
		SharedPreferences sharedpreferences=_context.getSharedPreferences(USER_LOGIN_INFO_XML, 0);
		return sharedpreferences;
	}

	/**
	 * Path of the login preference file under the app's data directory; existence checks and
	 * deletion rely on it matching the name passed to getSharedPreferences.
	 */
	private File getFile() {
		File f = new File(MainApplication.appContext.getApplicationInfo().dataDir + "/shared_prefs/"+USER_LOGIN_INFO_XML+".xml");
		return f;
	}

	/**
	 * Clears the loaded SharedPreferences instance in this process, then deletes the file.
	 */
	public void deleteUserInformation()
	{
		// Without this clear, reads later in the same process could still see the old values held
		// in memory for this name, even once the file is gone.
		getUserLoginInfoSharedPreferences().edit().clear().commit();
		File deletePrefFile = getFile();
		deletePrefFile.delete();
	}

	/**
	 * Only the file is removed. getTryWithoutRegisterTime and getTryWithoutRegisterInfoExists then
	 * report 0 and false because they check for the file first.
	 */
	public void deleteUserTryWithoutInfo()
	{
		File deletePrefFile = new File("/data/data/" + MainApplication.appContext.getPackageName() + "/shared_prefs/"+USER_TRY_WITHOUT_REGISTRATION_INFO+".xml");
		deletePrefFile.delete();
	}
}
