/*
 * Bridges the JavaScript side of a React Native app to native features. Exposed @ReactMethod calls
 * read stored install and login flags, the device ANDROID_ID and an advertising id held on
 * MainApplication. They also drive a cast session through MainApplication.getCastInteraction(),
 * toggle the mini controller view, open wireless settings and upload a profile image. In the other
 * direction, ReactModuleListener callbacks from native code become WritableMap payloads emitted
 * through RCTDeviceEventEmitter under fixed event names. Every emitter uses the static
 * reactContext, so events are dropped until a module has been constructed. Upload is two-step:
 * writeImage stores decoded bytes in a file on external storage, then a background task posts that
 * same file and emits the returned path.
 */
package com.daldatro.dovechannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityStarterModule extends ReactContextBaseJavaModule implements ReactModuleListener {

    private String TAG="ActivityStaterModule";
    /**
     * Set only by setActivityContext; while it is null, getAndroidDeviceNumber skips the window
     * background call.
     */
    private MainActivity mainActivity;
    /**
     * Static, so the constructor's assignment through this writes one value shared by all
     * instances, and the most recently constructed module's context is the one every emitter uses.
     */
    public static ReactApplicationContext reactContext;
    private String advertId = "";

    @Override
    public String getName() {
        // JavaScript finds this module under this name among the native modules.
        return "ActivityStarter";
    }

    ActivityStarterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    public void setActivityContext(MainActivity mActivity){
        this.mainActivity = mActivity;
    }

    /**
     * Sends a deep link path to JavaScript as the inAppDeepLinking event; like every emitter here,
     * it does nothing while reactContext is null.
     */
    @Override
    public void inAppDeepLinking(String path) {
        WritableMap payload = Arguments.createMap();
        payload.putString("path", path);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("inAppDeepLinking", payload);
        }
    }

    /**
     * Lifecycle callbacks send a fixed eventInfo string rather than any native data.
     */
    @Override
    public void onAppBackground(){
        LogUtil.info(TAG, "onAppBackground press ");
        WritableMap payload = Arguments.createMap();
        payload.putString("eventInfo", "ON_APP_BACKGROUND");
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onAppBackground", payload);
        }
    }

    @Override
    public void onAppForeground(){
        LogUtil.info(TAG, "onAppForeground press ");
        WritableMap payload = Arguments.createMap();
        payload.putString("eventInfo", "ON_APP_FOREGROUND");
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onAppForeground", payload);
        }
    }

    /**
     * The cast interaction is told first, so it can react before JavaScript receives
     * onDeviceBackPress; the incoming map is not forwarded, only the fixed BackPress marker.
     */
    @Override
    public void onBackPress(WritableMap writableMap) {
        LogUtil.info("ActivityStaterModule","Backbutton press ");
        if(MainApplication.getCastInteraction()!=null) {
            MainApplication.getCastInteraction().onBackButtonPress();
        }
        WritableMap payload = Arguments.createMap();
        payload.putString("eventInfo", "BackPress");
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onDeviceBackPress", payload);
        }
    }

    @ReactMethod
    void playerFinish(){

    }

    /**
     * Resolves with the cast interaction's isCastActive flag, or false when no cast interaction
     * exists.
     */
    @ReactMethod
    void isChromeCastConnected(Promise promise){
        LogUtil.info("ActivityStaterModule","inside isChromeCastConnected: ");
        boolean isCastActive = false;
        try {
            if(MainApplication.getCastInteraction()!=null) {
                isCastActive = MainApplication.getCastInteraction().isCastActive;
            }
            Log.i("ActivityStaterModule", "inside isChromeCastConnected: "+isCastActive);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            promise.reject("App Install Error", throwable);
        }
        promise.resolve(isCastActive);
    }

    @ReactMethod
    void navigatePlayer(String playerJson){
        String vttFile="";
        Log.i("NavigatePlayer", "Native Player "+playerJson);
        if(playerJson!=null) {
            try {
                ReactApplicationContext ctx = getReactApplicationContext();
                JSONObject playerObj = new JSONObject(playerJson);
                if(MainApplication.getCastInteraction()!=null && !MainApplication.getCastInteraction().isCastActive) {

                }else{
                    //Chromecast
                    LogUtil.info("ActivityStaterModule", "NativePlayer Chromecast:: ");
                    // Defaults to an empty string so the cuepoints key is always present in
                    // mediaObj.
                    String cuepoints = "";
                    if (!playerObj.isNull("cuepoints")){
                        LogUtil.info("JTVPlayerActivity", "Cuepointss: " + playerObj.getString("cuepoints"));
                        cuepoints = playerObj.getString("cuepoints");
                    }
                    JSONObject mediaObj = new JSONObject();
                    mediaObj.put("id", playerObj.getString("movieid"));
                    mediaObj.put("title", playerObj.getString("movietitle"));
                    mediaObj.put("media_url", playerObj.getString("uri"));

                    // Duration and pause_time are optional: a missing or non-numeric value throws
                    // and is swallowed, leaving the key out, unlike the isNull checks used for the
                    // string fields.
                    try {
                        mediaObj.put("duration", playerObj.getLong("movieDuration"));
                    }catch (Throwable e){

                    }
                    if(!playerObj.isNull("navigationCategory")) {
                        mediaObj.put("navcat", playerObj.getString("navigationCategory"));
                    }
                    try {
                        mediaObj.put("pause_time", playerObj.getInt("pausetime"));
                    }catch (Throwable e){

                    }
                    if(!playerObj.isNull("streamtype")) {
                        mediaObj.put("streamtype", playerObj.getString("streamtype"));
                    }
                    if(!playerObj.isNull("videoType")) {
                        mediaObj.put("asset_type", playerObj.getString("videoType"));
                    }

                    // Any userPlan other than PLAN_A, compared case-insensitively, maps to
                    // register.
                    if("PLAN_A".equalsIgnoreCase(playerObj.getString("userPlan"))){
                        mediaObj.put("subscriber_type", "paid");
                    }else {
                        mediaObj.put("subscriber_type", "register");
                    }
                    // Falls back to NO_SUB so subscriber_id is always set.
                    if(!playerObj.isNull("userEmail")){
                        mediaObj.put("subscriber_id", playerObj.getString("userEmail"));
                    }else{
                        mediaObj.put("subscriber_id", "NO_SUB");
                    }
                    // DRM fields are copied only when isDrmEncrypted is present and true; in that
                    // case drmkey and sessionid become required keys.
                    if(!playerObj.isNull("isDrmEncrypted") && playerObj.getBoolean("isDrmEncrypted")){
                        mediaObj.put("is_drm_encrypted", playerObj.getBoolean("isDrmEncrypted"));
                        mediaObj.put("wv_key", playerObj.getString("drmkey"));
                        mediaObj.put("wv_session_id", playerObj.getString("sessionid"));
                    }
                    if(!playerObj.isNull("analyticsSession")){
                        mediaObj.put("session_id", playerObj.getString("analyticsSession"));
                    }
                    mediaObj.put("cuepoints", cuepoints);

                    if(!playerObj.isNull("ccUrlVtt")){
                        vttFile = playerObj.getString("ccUrlVtt");
                        mediaObj.put("subtitle",vttFile);
                    }

                    // The same thumbnail value fills both thumbURL and image_url.
                    mediaObj.put("thumbURL", playerObj.getString("thumbnail"));
                    mediaObj.put("image_url", playerObj.getString("thumbnail"));
                    LogUtil.info("ActivityStaterModule", "customData:: " + mediaObj.toString());
                    MainApplication.getCastInteraction().castVideo(mediaObj, ctx);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    void castPlayPause(String json){
        LogUtil.info("ActivityStaterModule","inside castPlayPause: "+json);
        if(MainApplication.getCastInteraction()!=null) {
            MainApplication.getCastInteraction().castPlayPause();
        }
    }

    @ReactMethod
    void isAppInstall(Promise promise){
        LogUtil.info("ActivityStaterModule","inside isAppInstall: ");
        boolean isAppInstallCall = false;
        try {
            ReactApplicationContext ctx = getReactApplicationContext();
            SharedPreferences installPreferences = ctx.getSharedPreferences("AppInstallInfo", Context.MODE_PRIVATE);
            isAppInstallCall = installPreferences.getBoolean("isAppInstallCall", false);
            Log.i("ActivityStaterModule", "inside isAppInstall: isAppInstallCall "+isAppInstallCall);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            promise.reject("App Install Error", throwable);
        }
        promise.resolve(isAppInstallCall);
    }

    @ReactMethod
    void setAppInstallCall(){
        LogUtil.info("ActivityStaterModule","inside setAppInstallCall: ");
        try {
            ReactApplicationContext ctx = getReactApplicationContext();
            SharedPreferences installPreferences = ctx.getSharedPreferences("AppInstallInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor installEditor = installPreferences.edit();
            installEditor.putBoolean("isAppInstallCall", true);
            installEditor.commit();
        } catch (Throwable throwable) {

        }
    }

    @ReactMethod
    void checkUserLogin(Promise promise){
        LogUtil.info("ActivityStaterModule","inside checkUserLogin: ");
        String loginSubId = "";
        try {
            loginSubId = getLoginSubId();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            promise.reject("User Login Error", throwable);
        }
        Log.i("ActivityStaterModule", "inside checkUserLogin: "+loginSubId);
        promise.resolve(loginSubId);
    }

    @ReactMethod
    void deleteLoginUser(){
        try {
            ReactApplicationContext ctx = getReactApplicationContext();
            SharedPreferences loginPreferences = ctx.getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE);
            loginPreferences.edit().clear().apply();
            File file = new File(ctx.getApplicationInfo().dataDir
                    + "/shared_prefs/UserLoginInfo.xml");
            file.delete();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @ReactMethod
    void getAndroidDeviceNumber(Promise promise){
        LogUtil.info(TAG,"inside getAndroidDeviceNumber: ");
        try {
            if(mainActivity!=null) {
                mainActivity.setWindowBackground();
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(this.getReactApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            LogUtil.info(TAG, "**** 1ANDROID_ID "+ androidID);
        } catch (Throwable e) {
            e.printStackTrace();
            promise.reject("App Device Error", e);
        }
        promise.resolve(androidID);
    }

    @ReactMethod
    void advertisingID(Promise promise){
        promise.resolve(MainApplication.advertisingID);
    }

    /**
     * Opens the UserLoginInfo store and reads sub_id only when its XML file exists under the app
     * data directory. The result is an empty string when the file is absent or sub_id is unset.
     */
    private String getLoginSubId(){
        String subId="";
        ReactApplicationContext ctx = getReactApplicationContext();

        File file = new File(ctx.getApplicationInfo().dataDir
                + "/shared_prefs/UserLoginInfo.xml");
        if (file.exists()) {
            // Shared preferences are available
            LogUtil.info("TAG", "SharedPreferences Name_of_your_preference : exist");
            SharedPreferences sp = ctx.getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE);
            subId = sp.getString("sub_id", "");
            LogUtil.info("getLoginSubId", "getLoginSubId "+subId);
        } else {
            LogUtil.info("TAG", "Setup default preferences");
        }
        return subId;
    }

    @ReactMethod
    void castSeekTo(String json){
        LogUtil.info("ActivityStaterModule","inside castSeekTo: "+json);
        if(MainApplication.getCastInteraction()!=null) {
            int seek = 0;
            try {
                JSONObject playerObj = new JSONObject(json);
                playerObj = playerObj.getJSONObject("seekto");
                seek = (int) Math.round(playerObj.getDouble("val"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                MainApplication.getCastInteraction().castSeekTo(seek);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    void castHideShow(String json){
        LogUtil.info("ActivityStaterModule","inside castHideShow: "+json);
        try {
            JSONObject playerObj = new JSONObject(json);
            if(!playerObj.isNull("event")) {
                String event = playerObj.getString("event");
                if (MainActivity.miniControllerParent != null) {
                    if ("show".equalsIgnoreCase(event)) {
                        MainActivity.miniControllerParent.post(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.miniControllerParent.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainActivity.miniControllerParent.post(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.miniControllerParent.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    @ReactMethod
    void castDisconnect(){
        if(MainApplication.getCastInteraction()!=null) {
            MainApplication.getCastInteraction().teardown();
        }
    }

    @Override
    public void onEventFire(WritableMap writableMap) {
        WritableMap payload = Arguments.createMap();
        payload.putMap("eventInfo", writableMap);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onEventCallback", payload);
        }
    }

    @Override
    public void onCastConnect() {
        WritableMap payload = Arguments.createMap();
        payload.putString("event", "connect");
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("castConnectUpdate", payload);
        }
    }

    @Override
    public void onCastFinish() {
        WritableMap payload = Arguments.createMap();
        payload.putString("event", "disconnect");
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("castConnectUpdate", payload);
        }
    }

    @Override
    public void onCloseButtonPressed(String currentTime) {
        WritableMap payload = Arguments.createMap();
        payload.putString("currentTime", currentTime);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("backButtonPressed", payload);
        }
    }

    @Override
    public void onPlayButtonPressed(String currentTime) {
        WritableMap payload = Arguments.createMap();
        payload.putString("currentTime", currentTime);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("playButtonPressed", payload);
        }
    }

    @Override
    public void onPauseButtonPressed(String currentTime) {
        WritableMap payload = Arguments.createMap();
        payload.putString("currentTime", currentTime);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("pauseButtonPressed", payload);
        }
    }

    @Override
    public void onBackword10SecPressed(String currentTime) {
        WritableMap payload = Arguments.createMap();
        payload.putString("currentTime", currentTime);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("backword10SecPressed", payload);
        }
    }

    @Override
    public void onForward10SecPressed(String currentTime) {
        WritableMap payload = Arguments.createMap();
        payload.putString("currentTime", currentTime);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("forward10SecPressed", payload);
        }
    }

    @Override
    public void onScrubberEndPressed(String currentTime) {

        WritableMap payload = Arguments.createMap();
        payload.putString("currentTime", currentTime);

        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("scrubberEndPressed", payload);
        }
    }

    @Override
    public void onChromecastFIre(WritableMap writableMap) {
        WritableMap payload = Arguments.createMap();
        payload.putMap("eventInfo", writableMap);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onChromecastCallback", payload);
        }
    }

    @Override
    public void onImageSelect(String imagePath) {
        if(imagePath!=null && imagePath.length()>0) {
            WritableMap payload = Arguments.createMap();
            payload.putString("eventInfo", "IMAGE_SELECT");
            payload.putString("imagePath", imagePath);
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onImageSelect", payload);
            }
        }
    }

    @ReactMethod
    public void openNetworkSettings(Callback successCallback){
        Activity activity = getCurrentActivity();
        if (activity == null) {
            successCallback.invoke(false);
            return;
        }

        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            successCallback.invoke(true);
        } catch (Exception e) {
            successCallback.invoke(e.getMessage());
        }
    }

    /**
     * Called from the upload task's background thread with the prof_img value from the server
     * response.
     */
    public void onImageUpload(String imageUrl) {
        WritableMap payload = Arguments.createMap();
        payload.putString("imageUrl", imageUrl);
        if(reactContext!=null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onImageUpload", payload);
        }
    }

    @ReactMethod
    void imageUpload(String url, String encoded, Promise promise){
        LogUtil.info("ActivityStaterModule","inside checkUserLogin: ");
        writeImage(encoded);
        UploadFileToServer upload = new UploadFileToServer();
        upload.execute(url);
        promise.resolve("image url found success");
    }

    /**
     * Takes the upload URL as its only parameter. The result string is only logged, since
     * onPostExecute does nothing with it.
     */
    private class UploadFileToServer extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected String doInBackground(String... params) {
            String res="";
            try {
                String uploadUrl = params[0];
                res = uploadFile(uploadUrl);
                LogUtil.info(TAG, "Upload File::" + res);
            } catch (Throwable t) {

            }
            return res;
        }

        @SuppressWarnings("deprecation")
        private String uploadFile(String url) {
            LogUtil.info(TAG, "Uploadurl::" + url);
            MediaType mediaType = MediaType.parse("image/png");
            File file = new File(Environment.getExternalStorageDirectory(), "tempimg.jpg");
            RequestBody req = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "file", "tempimg.jpg",
                            RequestBody.create(mediaType, file))
                    .build();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .post(req)
                    .build();
            String responseText = null;
            // Try-with-resources closes the response, and with it the body, on every path.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    responseText = response.body().string();
                    Log.e("res string", responseText);
                    try {
                        JSONObject responseObj = new JSONObject(responseText);
                        String path = responseObj.getString("prof_img");
                        onImageUpload(path);
                        LogUtil.info(TAG, "Profile image url::" + path + ":: " + responseObj.toString());
                        LogUtil.info(TAG, "pathnew::" + path + ":: " + responseObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    responseText = "Error occurred! " + response.message();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String res) {

        }
    }

    /**
     * Decodes the base64 text with DEFAULT flags into tempimg.jpg in the external storage root.
     * createNewFile only returns false when the file already exists, and FileOutputStream then
     * truncates it before writing. Null input writes nothing, leaving any earlier file for the
     * upload to send, and write errors are swallowed.
     */
    void writeImage(String encodedImage){
        FileOutputStream fo;
        ReactApplicationContext ctx = getReactApplicationContext();
        try {
            if(encodedImage!=null) {
                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                File imgFile = new File(Environment.getExternalStorageDirectory() + File.separator + "tempimg.jpg");
                imgFile.createNewFile();
                fo = new FileOutputStream(imgFile);
                fo.write(decodedString);
                fo.close();
            }
        } catch (Exception e) {
        }
    }
}
