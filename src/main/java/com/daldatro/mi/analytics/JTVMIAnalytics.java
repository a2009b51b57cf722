package com.daldatro.mi.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * To analyse the Report
 */
public class JTVMIAnalytics {

    private static JTVMIAnalytics jtvAnalytics = null;
    private static JTVAnalyticsListener jtvAnalyticsListener;
    private JTVConfig jtvConfig;
    private JTVAnalyticsCall jtvAnalyticsCall;
    private JTVAnalyticsJson jtvAnalyticsJson;
    public static String sessionId = null;
    public static String deviceIDFA = null;
    private final int HEART_BEAT_TIME_INTERVAl = 300000;
    private final int ERROR_CALL = 101;
    private final int ERROR_SETUP = 102;
    public Context context;
    private String analyticsUrl = "https://203.0.113.10:8080/logqoe";

    private class HBTimerTask extends TimerTask {

        public int time;
        public int timePositive;

        @Override
        public void run() {
            System.out.println("Inside HBTimerTast run:: " + System.currentTimeMillis());
            onAppHeartBeat();
        }
    }

    public Timer timer;
    public HBTimerTask timerTask;
    private long onAdPlayerPosition = 0;

    /**
     * To get Jtv MI Analytics tracking.
     *
     * @param context mandatory for inter communication.
     * @return JTVAnalytics Instance
     */
    public static JTVMIAnalytics getInstance(Context context) {

        jtvAnalytics = getInstance(context, null);
        return jtvAnalytics;

    }

    /**
     * To get Jtv MI Analytics tracking.
     *
     * @param context           mandatory for inter communication.
     * @param analyticsListener its help to do call backs
     * @return JTVAnalytics Instance
     */
    public static JTVMIAnalytics getInstance(Context context, JTVAnalyticsListener analyticsListener) {

        if (context == null)
            return null;
        if (jtvAnalytics == null) {
            jtvAnalytics = new JTVMIAnalytics();
            jtvAnalytics.context = context;
        }
        jtvAnalyticsListener = analyticsListener;

        getAdvertisingID(context);

        return jtvAnalytics;

    }

    /**
     * To set listener
     *
     * @param analyticsListener its help to do call backs
     */
    public void setJTVAnalyticsListener(JTVAnalyticsListener analyticsListener) {
        jtvAnalyticsListener = analyticsListener;
    }

    /**
     * To initialize the instance to track the fire.
     *
     * @param apiKey     analytics api key. Callback reply if apiKey is null.
     * @param customerId analytics customer id. Callback reply if customer id is null.
     * @return true - init event is tracked
     * false - init event is not tracked
     */
    public boolean init(String apiKey, String customerId) {
        boolean status = false;
        if ((apiKey != null && customerId != null)) {

            jtvConfig = new JTVConfig(jtvAnalytics.context);
            sessionId = getSessionId(jtvAnalytics.context);
            jtvAnalyticsJson = new JTVAnalyticsJson();
            jtvAnalyticsCall = new JTVAnalyticsCall(analyticsUrl);

            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.INIT, getCurrentTime(), sessionId);

            status = jtvAnalyticsCall.post(jobject);


            launch();
            timer = new Timer();
            timerTask = new HBTimerTask();
            timer.schedule(timerTask, 0, HEART_BEAT_TIME_INTERVAl);

        } else
            checkCallBack(false, ERROR_SETUP, "apiKey and customerId should not be null");

        return status;
    }

    /**
     * This will tracks user device information. call this method when user launch the application.
     *
     * @return true - app launch is tracked
     * false - app launch is not tracked
     */
    public boolean launch() {
        boolean status = false;
        if (isInit()) {
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.LAUNCH, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
        }
        return status;
    }

    /**
     * Call this method every time user tavigates from one location to another.
     *
     * @param pageName identifier name which helps to enter moving pages.
     * @param pageId   identifier value which helps to enter moving pages.
     * @return true - Page visit is tracked.
     * false - Page visit is not tracked.
     */
    public boolean onPageVisit(String pageName, String pageId) {
        boolean status = false;
        if (isInit()) {
            if (isNotNull(pageName) && isNotNull(pageId)) {
                if (jtvConfig.getJtvMediaConfig() == null) {
                    JTVMediaConfig jtvMediaConfig = new JTVMediaConfig();
                    jtvMediaConfig.pageName = pageName;
                    jtvMediaConfig.pageId = pageId;
                    jtvConfig.setJtvMediaConfig(jtvMediaConfig);
                    JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.PAGE_VISIT, getCurrentTime(), sessionId);
                    status = jtvAnalyticsCall.post(jobject);
                    jtvConfig.setJtvMediaConfig(null);
                } else {
                    jtvConfig.getJtvMediaConfig().pageName = pageName;
                    jtvConfig.getJtvMediaConfig().pageId = pageId;
                    JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.PAGE_VISIT, getCurrentTime(), sessionId);
                    status = jtvAnalyticsCall.post(jobject);
                }
            } else
                checkCallBack(false, ERROR_SETUP, "pageName and pageId should not be null");
        }
        return status;
    }

    /**
     * Call this method every time user tavigates from one location to another.
     *
     * @param jtvMediaConfig Page identifier.
     * @return true - Page visit is tracked.
     * false - Page visit is not tracked.
     */
    public boolean onPageVisit(JTVMediaConfig jtvMediaConfig) {
        boolean status = false;
        if (jtvMediaConfig != null && jtvMediaConfig.pageName != null && jtvMediaConfig.pageId != null) {
            if (isInit()) {

                if (jtvConfig.getJtvMediaConfig() == null) {
                    jtvConfig.setJtvMediaConfig(jtvMediaConfig);
                    JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.PAGE_VISIT, getCurrentTime(), sessionId);
                    status = jtvAnalyticsCall.post(jobject);
                    jtvConfig.setJtvMediaConfig(null);
                } else {
                    jtvConfig.getJtvMediaConfig().pageName = jtvMediaConfig.pageName;
                    jtvConfig.getJtvMediaConfig().pageId = jtvMediaConfig.pageId;
                    JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.PAGE_VISIT, getCurrentTime(), sessionId);
                    status = jtvAnalyticsCall.post(jobject);
                }
            }
        } else
            checkCallBack(false, ERROR_SETUP, "pageName and pageId should not be null");

        return status;
    }

    /**
     * This heart beat event will send every 5 min (300sec). to track user is active.
     *
     * @return true - heart beat is tracked
     * false - heart beat is not tracked
     */
    public boolean onAppHeartBeat() {
        boolean status = false;
        if (isInit()) {
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.APP_HB, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
        }

        return status;
    }

    /**
     * This will tracks user interaction with exit button if any and return the control back to device.
     *
     * @return true - Exit page is tracked
     * false - Exit page is not tracked
     */
    public boolean onExit() {
        boolean status = false;
        if (isInit()) {
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.EXIT, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            releaseAnalytics();
        }
        return status;
    }

    /**
     * Call this method to track search activity.
     *
     * @param searchString string that need to search.
     * @return true - search activity is tracked
     * false - search activity is not tracked
     */
    public boolean onSearch(String searchString) {
        boolean status = false;
        if (searchString == null)
            checkCallBack(false, ERROR_SETUP, "searchString should not be null");
        else {
            if (isInit()) {
                JSONObject property = new JSONObject();
                try {
                    property.put("search_text", searchString);
                    jtvConfig.setProperty(property);
                } catch (Throwable t) {
                }
                JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.SEARCH, getCurrentTime(), sessionId);
                status = jtvAnalyticsCall.post(jobject);
            }
        }
        return status;
    }

    /**
     * Call this method to track registration activity.
     *
     * @param subscriberId subscriberId.
     * @param userInfo     array of userData
     * @return true - registration is tracked
     * false - registration is not tracked
     */
    public boolean onRegistration(String subscriberId, Map<String, String> userInfo) {
        boolean status = false;
        status = onProfileChange(JTVEvent.REGISTER, subscriberId, null, userInfo);
        return status;
    }

    /**
     * Call this method to track registration activity.
     *
     * @param subscriberId subscriberId.
     * @param userId       user id.
     * @param userInfo     array of userData
     * @return true - registration is tracked
     * false - registration is not tracked
     */
    public boolean onRegistration(String subscriberId, String userId, Map<String, String> userInfo) {
        boolean status = false;
        status = onProfileChange(JTVEvent.REGISTER, subscriberId, userId, userInfo);
        return status;
    }

    /**
     * Call this method to track account details updated activity.
     *
     * @param subscriberId subscriberId.
     * @param userId       user id.
     * @param userInfo     array of userData
     * @return true - account details updated activity is tracked
     * false - account details updated activity is not tracked
     */
    public boolean onProfileUpdate(String subscriberId, String userId, Map<String, String> userInfo) {
        boolean status = false;
        status = onProfileChange(JTVEvent.PROFILE_UPDATE, subscriberId, userId, userInfo);
        return status;
    }

    /**
     * Call this method to track account details updated activity.
     *
     * @param subscriberId subscriberId.
     * @param userInfo     array of userData
     * @return true - account details updated activity is tracked
     * false - account details updated activity is not tracked
     */
    public boolean onProfileUpdate(String subscriberId, Map<String, String> userInfo) {
        boolean status = false;
        status = onProfileChange(JTVEvent.PROFILE_UPDATE, subscriberId, null, userInfo);
        return status;
    }

    /**
     * Call this method to track login activity.
     *
     * @param jtvUser object of userData
     * @return true - login activity is tracked
     * false - login activity is not tracked
     */
    public boolean onLogin(JTVUser jtvUser) {

        boolean status = false;
        if (isInit()) {

            if (jtvUser == null) {
                checkCallBack(false, ERROR_SETUP, "jtvUser should not be null");
                return status;
            }

            jtvConfig.setJtvUser(jtvUser);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.LOGIN, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
        }
        return status;
    }
    public boolean onPurchaseSuccess(String unitPrice,String currency,String planName,JTVPlan plan) {
        return purchase(  unitPrice,   currency,   planName,   plan,null);
    }
    /**
     * Call this method to track purchase success activity.
     *
     * @param unitPrice  last payment details
     * @param planName   subscription planName
     * @param currency   payment currency
     * @param plan       it may be DAY, MONTH, YEAR, EVENT
     * @param tire       plan tire, optional
     * @return true - purchase activity is tracked
     * false - purchase activity is not tracked
     */
    public boolean onPurchaseSuccess(String unitPrice,String currency,String planName,JTVPlan plan,String tire) {
        return purchase(  unitPrice,   currency,   planName,   plan,tire);
    }
    private boolean purchase(String unitPrice,String currency,String planName,JTVPlan plan,String tire) {
        boolean status = false;
        if (isInit()) {
            if (jtvConfig.getJtvUser() != null)
                jtvConfig.getJtvUser().setSubPlan(plan);

            JSONObject prop = new JSONObject();

            if (unitPrice == null || currency == null || planName == null) {
                checkCallBack(false, ERROR_SETUP, "unitPrice, currency and planName should not be null");
                return status;
            }
            try {
                prop.put("unit_price", unitPrice);
                prop.put("currency", currency);
                prop.put("plan_name", planName);
                if (tire != null)
                    prop.put("tire", tire);
            } catch (Throwable t) {
                return status;
            }
            jtvConfig.setProperty(prop);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.PURCHASE, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);
        }
        return status;
    }

    /**
     * Call this method to track adding favorite activity.
     *
     * @param jtvMediaConfig object of jtvMediaConfig
     * @return true - adding favorite activity is tracked
     * false - adding favorite activity is not tracked
     */
    public boolean onAddFavorite(JTVMediaConfig jtvMediaConfig) {
        boolean status = false;
        if (isInit()) {
            if (jtvConfig.getJtvUser() == null || jtvMediaConfig == null) {
                checkCallBack(false, ERROR_SETUP, "UserInfo and jtvMediaConfig should not be null");
                return status;
            }
            if (jtvMediaConfig.assetId == null || jtvMediaConfig.assetName == null) {
                checkCallBack(false, ERROR_SETUP, "assetId and assetName should not be null");
                return status;
            }
            jtvConfig.setJtvMediaConfig(jtvMediaConfig);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.ADD_FAVORITE, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setJtvMediaConfig(null);
        }

        return status;
    }

    /**
     * Call this method to track remove favorite activity.
     *
     * @param jtvMediaConfig object of jtvMediaConfig
     * @return true - remove favorite activity is tracked
     * false - remove favorite activity is not tracked
     */
    public boolean onRemoveFavorite(JTVMediaConfig jtvMediaConfig) {
        boolean status = false;
        if (isInit()) {

            if (jtvConfig.getJtvUser() == null || jtvMediaConfig == null) {
                checkCallBack(false, ERROR_SETUP, "UserInfo and jtvMediaConfig should not be null");
                return status;
            }
            if (jtvMediaConfig.assetId == null || jtvMediaConfig.assetName == null) {
                checkCallBack(false, ERROR_SETUP, "assetId and assetName should not be null");
                return status;
            }

            jtvConfig.setJtvMediaConfig(jtvMediaConfig);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.REMOVE_FAVORITE, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setJtvMediaConfig(null);
        }
        return status;
    }

    /**
     * Call this method to track media rating.
     *
     * @param jtvMediaConfig object of jtvMediaConfig
     * @param rate           rating
     * @return true - media rating is tracked
     * false - medie rating is not tracked
     */
    public boolean onRating(JTVMediaConfig jtvMediaConfig, float rate) {
        boolean status = false;
        if (isInit()) {

            if (jtvConfig.getJtvUser() == null || jtvMediaConfig == null) {
                checkCallBack(false, ERROR_SETUP, "UserInfo and jtvMediaConfig should not be null");
                return status;
            }
            if (jtvMediaConfig.assetId == null || jtvMediaConfig.assetName == null) {
                checkCallBack(false, ERROR_SETUP, "assetId and assetName should not be null");
                return status;
            }
            JSONObject prop = new JSONObject();
            try {
                prop.put("user_rating", rate);
            } catch (Throwable t) {
            }
            jtvConfig.setJtvMediaConfig(jtvMediaConfig);
            jtvConfig.setProperty(prop);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.RATING, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setJtvMediaConfig(null);
            jtvConfig.setProperty(null);
        }
        return status;
    }

    /**
     * Call this method to track logout activity.
     *
     * @return true - logout activity is tracked
     * false - logout activity is not tracked
     */
    public boolean onLogout() {
        boolean status = false;
        if (isInit()) {
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.LOGOUT, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
        }
        return status;
    }

    /**
     * Call this method after the player has pass ready state.
     *
     * @param jtvMediaConfig   click stream channel configuration data
     * @param startPlayTime player position
     * @return true - play event registers
     * false - play event is not registered
     */
    public boolean onPlay(JTVMediaConfig jtvMediaConfig, long startPlayTime) {
        boolean status = false;

        if (jtvMediaConfig == null) {
            checkCallBack(false, ERROR_SETUP, "JTVMediaConfig should not be null");
            return status;
        }
        if (isInit()) {
            jtvConfig.setJtvMediaConfig(jtvMediaConfig);
            status = viewEventCall(EventType.MEDIA, JTVEvent.PLAY, startPlayTime);
        }
        return status;
    }

    /**
     * Call this method  when the video has pause state.
     *
     * @param playPos player position
     * @return true - pause event registers
     * false - pause event is not registered
     */
    public boolean onPause(long playPos) {

        return viewEventCall(EventType.MEDIA, JTVEvent.PAUSE, playPos);
    }

    /**
     * Call this method when the video pass from pause state to play state.
     *
     * @param playPos player position
     * @return true - resume event registers
     * false - resume event is not registered
     */
    public boolean onResume(long playPos) {
        return viewEventCall(EventType.MEDIA, JTVEvent.RESUME, playPos);
    }

    /**
     * Call this method intermediately after user started seek process.
     *
     * @param playPos player position
     * @return true - seek start event registers
     * false - seek start event have not seen register
     */
    public boolean onSeekStart(long playPos) {
        return viewEventCall(EventType.MEDIA, JTVEvent.SEEK_START, playPos);
    }

    /**
     * Call this method after user has completed seek.
     *
     * @param playPos player position
     * @return true - seek end event registers
     * false - seek end event have not seen register
     */
    public boolean onSeekEnd(long playPos) {
        return viewEventCall(EventType.MEDIA, JTVEvent.SEEK_END, playPos);
    }

    /**
     * This event will track user interest of media play time.
     *
     * @param playTime play time before user terminated.
     * @return true - play heart beat tracked
     * false - play heart beat not tracked
     */
    public boolean onPlayHeartBeat(long playTime) {

        boolean status = false;
        if (isInit()) {
            JSONObject prop = new JSONObject();
            try {
                prop.put("play_time", playTime);
            } catch (Throwable t) {
            }
            jtvConfig.setProperty(prop);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.PLAY_HB, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);
        }
        return status;
    }

    /**
     * This event will track user interest of page play time. Call this method when user exit current page.
     *
     * @param playPos player position
     * @return true - play exit tracked
     * false - play exit not tracked
     */
    public boolean onStop(long playPos) {
        boolean status = viewEventCall(EventType.MEDIA, JTVEvent.STOP, playPos);
        if (isInit())
            jtvConfig.setJtvMediaConfig(null);
        return status;
    }

    /**
     * Call this method when ad media started playing.
     *
     * @param playPos player position
     * @return true - ad start is tracked
     * false - ad start not tracked
     */
    public boolean onAdStart(long playPos) {
        onAdPlayerPosition = playPos;
        return viewEventCall(EventType.AD, JTVEvent.AD_START, onAdPlayerPosition);
    }

    /**
     * Call this method when asset has Minimum visibility or ad play failed.
     *
     * @return true - ad failure is tracked
     * false - ad failure not tracked
     */
    public boolean onAdFailed() {
        return viewEventCall(EventType.AD, JTVEvent.AD_FAIL, onAdPlayerPosition);
    }

    /**
     * Call this method when the ad is swapped and registered to the JTVMediaConfig.
     *
     * @param jtvAdConfig configuration data which is loaded ad
     * @return true - ad loded configuraion is tracked
     * false - ad loded configuraion  not tracked
     */
    public boolean onAdLoaded(JTVAdConfig jtvAdConfig) {
        boolean status = false;
        if (isInit() && jtvConfig.getJtvMediaConfig() != null) {
            jtvConfig.getJtvMediaConfig().setJtvAdConfig(jtvAdConfig);
            status = viewEventCall(EventType.AD, JTVEvent.AD_LOADED, onAdPlayerPosition);
        }
        return status;
    }


    private boolean onAdHeartBeat() {
        boolean status = false;
        if (isInit()) {
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.AD_HB, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
        }
        return status;
    }

    /**
     * Call this method when ad play completed or ad play stopped.
     *
     * @return true - ad end   is tracked
     * false - ad end not tracked
     */
    public boolean onAdEnd() {
        boolean status = viewEventCall(EventType.AD, JTVEvent.AD_END, onAdPlayerPosition);
        onAdPlayerPosition = 0;
        if (isInit() && jtvConfig.getJtvMediaConfig() != null)
            jtvConfig.getJtvMediaConfig().setJtvAdConfig(null);
        return status;
    }

    /**
     * This event gets triggered after the video loading has completed.
     *
     * @param loadTime         the time elapsed in loading or starting the part of the loaded content
     * @param currentPlayerPos the player current position
     * @return true - loading complete is tracked
     * false - loading complete not tracked
     */
    public boolean onLoadComplete(long loadTime, long currentPlayerPos) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", loadTime);
            qoeData.put("player_pos", currentPlayerPos);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.LOADING, qoeData);
    }

    /**
     * This event gets triggered after the video loading has completed.
     *
     * @param loadTime         the time elapsed in loading or starting the part of the loaded content
     * @param currentPlayerPos the player current position
     * @param streamRate       stream mode registered
     * @return true - loading complete is tracked
     * false - loading complete not tracked
     */
    public boolean onLoadComplete(long loadTime, long currentPlayerPos, long streamRate) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", loadTime);
            qoeData.put("player_pos", currentPlayerPos);
            qoeData.put("stream_rate", streamRate);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.LOADING, qoeData);
    }

    /**
     * This event gets triggered after the video loading has completed.
     *
     * @param loadTime         the time elapsed in loading or starting the part of the loaded content
     * @param currentPlayerPos the player current position
     * @param streamRate       stream mode registered
     * @param bandWidth        current bandwidth
     * @return true - loading complete is tracked
     * false - loading complete not tracked
     */
    public boolean onLoadComplete(long loadTime, long currentPlayerPos, long streamRate, long bandWidth) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", loadTime);
            qoeData.put("player_pos", currentPlayerPos);
            qoeData.put("stream_rate", streamRate);
            qoeData.put("bandwidth", bandWidth);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.LOADING, qoeData);
    }

    /**
     * Buffering Start event signifies that the play back has to pause beacuse of lack of content or other
     * resource and it starts buffering.
     *
     * @param currentPlayerPos the player current position
     * @param streamRate      stream mode registered
     * @return true - buffering started is tracked
     * false - buffering started not tracked
     */
    public boolean onBufferingStart(long currentPlayerPos, long streamRate) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", 0);
            qoeData.put("player_pos", currentPlayerPos);
            qoeData.put("stream_rate", streamRate);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.BUFFERING_START, qoeData);
    }

    /**
     * Buffering Start event signifies that the play back has to pause beacuse of lack of content or other
     * resource and it starts buffering.
     *
     * @param currentPlayerPos the player current position
     * @return true - buffering started is tracked
     * false - buffering started not tracked
     */
    public boolean onBufferingStart(long currentPlayerPos) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", 0);
            qoeData.put("player_pos", currentPlayerPos);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.BUFFERING_START, qoeData);
    }

    /**
     * This BUFFERING_END event signifies that the player has buffered sufficient data to come out of the buffering state.
     *
     * @param bufferDuration   the duration in which the player was in buffering state
     * @param currentPlayerPos the player current position
     * @param streamRate      stream mode registered
     * @return true - buffering end is tracked
     * false - buffering end not tracked
     */
    public boolean onBufferingEnd(long bufferDuration, long currentPlayerPos, long streamRate) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", bufferDuration);
            qoeData.put("player_pos", currentPlayerPos);
            qoeData.put("stream_rate", streamRate);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.BUFFERING_END, qoeData);
    }

    /**
     * This BUFFERING_END event signifies that the player has buffered sufficient data to come out of the buffering state.
     *
     * @param bufferDuration   the duration in which the player was in buffering state
     * @param currentPlayerPos the player current position
     * @return true - buffering end is tracked
     * false - buffering end not tracked
     */
    public boolean onBufferingEnd(long bufferDuration, long currentPlayerPos) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", bufferDuration);
            qoeData.put("player_pos", currentPlayerPos);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.BUFFERING_END, qoeData);
    }

    /**
     * This event signifies that the bandwidth of the video has changed.
     *
     * @param bandWidth        current bandwidth
     * @param currentPlayerPos the player current position
     * @param streamRate      stream mode registered
     * @return true - bandwidth change is tracked
     * false - bandwidth change is not tracked
     */
    public boolean onBandwidthChange(long bandWidth, long currentPlayerPos, long streamRate) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", bandWidth);
            qoeData.put("player_pos", currentPlayerPos);
            qoeData.put("stream_rate", streamRate);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.STREAM_SWITCH, qoeData);
    }

    /**
     * This event signifies that the bandwidth of the video has changed.
     *
     * @param bandWidth        current bandwidth
     * @param currentPlayerPos the player current position
     * @return true - bandwidth change is tracked
     * false - bandwidth change is not tracked
     */
    public boolean onBandwidthChange(long bandWidth, long currentPlayerPos) {
        JSONObject qoeData = new JSONObject();
        try {
            qoeData.put("value", bandWidth);
            qoeData.put("player_pos", currentPlayerPos);
        } catch (Throwable t) {
        }
        return qoeEventCall(JTVEvent.STREAM_SWITCH, qoeData);
    }

    /**
     * Play Back error method will be triggered  when active playback is closed or stopped from exception or error.
     *
     * @param playbackError need to pass instance of JTVPlayBackError class value
     * @return true - playback error is tracked
     * false - playback error is not tracked
     */
    public boolean onPlayBackError(JTVPlayBackError playbackError) {
        return onErrorEventCall(JTVEvent.PLAY_BACK_ERROR, playbackError.getValue());
    }

    /**
     * Call it to trakc Application Crashed
     *
     * @param message error message
     * @return true - crashed error is tracked
     * false - crashed error is not tracked
     */
    public boolean onCrash(String message) {
        boolean status = false;
        if (isInit()) {
            JSONObject prop = new JSONObject();
            try {
                prop.put("error_message", "" + message);
            } catch (Throwable t) {
            }
            jtvConfig.setProperty(prop);
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, JTVEvent.CRASH, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject, crashErrorListener);
            jtvConfig.setProperty(null);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    System.exit(0);
                }
            }, 2500);

        }
        return status;
    }

    /**
     * Exits the application once the crash event call has finished.
     */
    private JTVAnalyticsListener crashErrorListener = new JTVAnalyticsListener() {
        @Override
        public void onSuccess(String message) {
            System.exit(0);
        }

        @Override
        public void onSetupError(String message) {
            System.exit(0);
        }

        @Override
        public void onError(String message) {
            System.exit(0);
        }
    };

    /**
     * Call it to track Api failed with any exception
     *
     * @param message error message
     * @return true - api error is tracked
     * false - api error is not tracked
     */
    public boolean onApiError(String message) {
        return onErrorEventCall(JTVEvent.API_ERROR, message);
    }

    /**
     * To track application failed to initiate
     *
     * @param message error message
     * @return true - failed error is tracked
     * false - failed error is not tracked
     */
    public boolean onFailedError(String message) {
        return onErrorEventCall(JTVEvent.FAILED_ERROR, message);
    }

    /**
     * To call error events
     *
     * @param jtvEvent event type
     * @param message  error message
     * @return true - error is tracked
     * false - error is not tracked
     */
    private boolean onErrorEventCall(JTVEvent jtvEvent, String message) {
        boolean status = false;
        if (isInit()) {
            JSONObject prop = new JSONObject();
            try {
                prop.put("error_message", "" + message);
            } catch (Throwable t) {
            }
            jtvConfig.setProperty(prop);

            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, jtvEvent, getCurrentTime(), sessionId);

            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);
        }
        return status;
    }

    /**
     * Handle any custom click event.
     *
     * @param eventName event name.
     * @return true - event is tracked
     * false - event is not tracked
     */
    public boolean onEvent(String eventName) {
        return onEvent(eventName, null);
    }

    /**
     * Handle any custom click event.
     *
     * @param eventName    event name.
     * @param eventPayload event params
     * @return true - event is tracked
     * false - event is not tracked
     */
    public boolean onEvent(String eventName, Map<String, String> eventPayload) {
        boolean status = false;
        if (isInit()) {
            if (eventName == null) {
                checkCallBack(false, ERROR_SETUP, "eventName should not be null");
                return status;
            }
            if (eventPayload != null) {
                JSONObject property = new JSONObject();
                try {

                    Iterator it = eventPayload.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        property.put((String) pair.getKey(), (String) pair.getValue());
                    }
                } catch (Throwable t) {
                }
                if (property.length() > 0)
                    jtvConfig.setProperty(property);
            }
            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, "CUSTOM_" + eventName, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);
        }
        return status;
    }

    /**
     * This is helpful to track subscreibers activities.
     *
     * @param jtvEvent         event like REGISTER or PROFILE_UPDATE
     * @param subscriptionId   user subscription id who create or update profile in your app.
     * @param userId           user id
     * @param profileAttribute value of the accounts details
     * @return true - profile update is tracked
     * false - profile update is not tracked
     */
    private boolean onProfileChange(JTVEvent jtvEvent, String subscriptionId, String userId, Map<String, String> profileAttribute) {
        boolean status = false;
        if (isInit()) {
            JTVUser jtvUser;
            if (subscriptionId == null) {
                checkCallBack(false, ERROR_SETUP, "subscriberId should not be null");
                return status;
            }

            if (userId == null)
                jtvUser = JTVUser.build().setSubscriptionId(subscriptionId);
            else
                jtvUser = JTVUser.build().setUserId(userId).setSubscriptionId(subscriptionId);


            jtvConfig.setJtvUser(jtvUser);
            if (profileAttribute != null) {
                JSONObject property = new JSONObject();
                try {

                    Iterator it = profileAttribute.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        property.put((String) pair.getKey(), (String) pair.getValue());
                    }
                } catch (Throwable t) {
                }
                jtvConfig.setProperty(property);
            }

            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, EventType.PAGE, jtvEvent, getCurrentTime(), sessionId);

            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);

        }
        return status;


    }

    /**
     * To Track Docket View Activity
     *
     * @param eventName     event Type like MEDIA to track media has vidible docket.
     * @param jtvEvent      events like PLAY, PAUSE, RESUME, SEEK_START, SEEK_END, STOP,AD_START,AD_LOADED,AD_END
     * @param tracktimerPos player position
     * @return true - Docket View is tracked
     * false - Docket View is not tracked
     */
    private boolean viewEventCall(EventType eventName, JTVEvent jtvEvent, long tracktimerPos) {

        boolean status = false;
        if (isInit()) {

            JSONObject prop = new JSONObject();
            try {
                prop.put("player_pos", tracktimerPos);
            } catch (Throwable t) {
            }
            jtvConfig.setProperty(prop);

            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, eventName, jtvEvent, getCurrentTime(), sessionId);

            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);

        }
        return status;

    }

    /**
     * To track quality of experience events
     *
     * @param event   QOE event
     * @param qoeData QOE values sent as event properties
     * @return true - QOE is tracked
     * false - QOE is not tracked
     */
    private boolean qoeEventCall(JTVEvent event, JSONObject qoeData) {
        boolean status = false;
        if (isInit()) {
            EventType eventName = EventType.MEDIA;
            if (qoeData == null)
                return status;

            jtvConfig.setProperty(qoeData);

            JSONObject jobject = jtvAnalyticsJson.createJson(jtvConfig, eventName, event, getCurrentTime(), sessionId);
            status = jtvAnalyticsCall.post(jobject);
            jtvConfig.setProperty(null);

        }
        return status;

    }

    /**
     * Starts a new session and refreshes the advertising id.
     *
     * @return always true
     */

    public static boolean onActivityRestart(Context context) {
        try {
            sessionId = getSessionId(context);
            deviceIDFA = null;
            getAdvertisingID(context);
        } catch (Throwable t) {
            Log.i("inside onActivityRestart error", t.getMessage());
        }
        return true;
    }

    private static String getSessionId(Context context) {
        return "12" + "-" +
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "-"
                + System.currentTimeMillis();
    }

    private long getCurrentTime() {

        return System.currentTimeMillis();

    }

    private boolean isInit() {


        boolean status = false;
        if (jtvConfig != null && jtvAnalyticsJson != null) {
            if (jtvAnalyticsCall == null)
                jtvAnalyticsCall = new JTVAnalyticsCall(analyticsUrl);
            status = true;
        }


        return status;
    }

    private boolean isNotNull(String value) {
        return (value == null || "".equals(value)) ? false : true;
    }

    public void setAnalyticsUrl(String url) {
        analyticsUrl = url;
    }

    private void checkCallBack(boolean status, int error, String category) {
        if (jtvAnalyticsListener != null) {
            if (status)
                jtvAnalyticsListener.onSuccess(category);
            else {
                switch (error) {
                    case ERROR_CALL:
                        jtvAnalyticsListener.onError(category);
                        break;
                    case ERROR_SETUP:
                        jtvAnalyticsListener.onSetupError(category);
                        break;
                }
            }
        }
    }

    public int getHeartBeatTimeInterval() {
        return HEART_BEAT_TIME_INTERVAl;
    }

    private void releaseAnalytics() {
        if (jtvConfig != null)
            jtvConfig.setSequenceId(0);
        jtvAnalyticsListener = null;
        jtvConfig = null;
        jtvAnalyticsCall = null;
        jtvAnalyticsJson = null;
        sessionId = null;
        jtvAnalytics = null;

        if (timerTask != null)
            timerTask.cancel();
        if (timer != null)
            timer.cancel();


        timerTask = null;
        timer = null;
    }

    private void setCrashReport() {

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                System.out.println("Inside uncaughtException");
                e.printStackTrace();
                String message = e.getMessage();
                onCrash(message);
            }
        });
    }

    private static void getAdvertisingID(final Context context) {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                    if (isLAT == false)
                        deviceIDFA = adInfo.getId();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return deviceIDFA;
            }

            @Override
            protected void onPostExecute(String petId) {
                // this code fires on the main thread again
                // once doInBackground finishes
                super.onPostExecute(petId);
            }
        };
        task.execute();

    }

}
