/*
 * Connects a React Native video module to a Cast receiver. A MediaRouter selector built from the
 * receiver application id drives discovery and the route buttons, and selecting a route creates a
 * Cast listener and RemoteMediaPlayer, connects a GoogleApiClient, launches the receiver and
 * registers the media channel. castVideo loads a URL or a JSON-described asset, and status updates
 * while playing reschedule a one-second status request that keeps a SeekBar in thousandths of the
 * duration. Connection, disconnection and completion are reported through eventEmitter, and
 * teardown stops the receiver and drops the client. Route selection must come before castVideo,
 * because loading uses the player and client it creates.
 */
package com.brentvatne.react;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.brentvatne.exoplayer.VideoEventEmitter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CastInteraction {

    private String TAG = "CastInteraction";
    private MediaRouter.Callback mediaRouterCallback;
    private MediaRouteSelector mediaRouteSelector;
    private MediaRouter mediaRouter;
    private CastDevice selectedDevice;
    private Cast.Listener castClientListener;
    private MediaRouteButton mediaRouteButton;
    private GoogleApiClient castApiClient;
    /**
     * Points at the most recently constructed object, since the constructor overwrites it each
     * time.
     */
    public static CastInteraction instance;
    public CastSession castSession;
    /**
     * Set once the receiver application launches; teardown only stops the receiver and removes the
     * channel callbacks while this is true.
     */
    public boolean isCastActive = false;
    boolean loadComplete = false;
    /**
     * Set when the client connection is suspended, so the next onConnected restores the media
     * channel instead of launching the receiver again.
     */
    private boolean waitingForReconnect = false;
    private String CAST_APPLICATION_ID = "";
    private Context context;
    private RemoteMediaPlayer remoteMediaPlayer;
    private MediaInfo mediaInfo;
    private boolean videoIsLoaded;
    private PopupWindow chromeCastPopup;
    private SeekBar castProgress;
    private Button playButton;
    /**
     * Handler bound to the thread that constructed this object; it runs the periodic status
     * request.
     */
    private Handler handle = new Handler();
    /**
     * Read by the progress and seek math; zero turns off progress updates, and any seek with zero
     * targets position 0.
     */
    private long duration = 0;//in milliseconds
    /**
     * Local player position, sent as whole seconds in events and used as the start position when
     * playback moves to the receiver.
     */
    public long playerCurPos = 0;
    private List<MediaTrack> subs;
    private String imageUrl, assetTitle, assetId;
    private PlayerEventListener activityPlayerEventListener;
    private PlayerEventListener playerEventListener;
    /**
     * Mirrors the receiver state from the last status update that was neither buffering nor idle;
     * play/pause toggles and seeks branch on it.
     */
    private boolean isPlaying;
    /**
     * True when a local player handed its asset over through setMediaRouteSelector; after a
     * successful load the local player is closed and the flag cleared.
     */
    private boolean isPlayer = false;
    private String castId = null;
    private String mediaUrl;
    public VideoEventEmitter eventEmitter;
    /**
     * Asset description from the local player, and also the source of the id and title in every
     * React Native event.
     */
    private JSONObject jsonObject;
    private Context contextPlayer;
    private MediaRouteButton mediaRouteButtonPlayer;

    /**
     * Asset passed to the last castVideo call, or null for a plain URL; it supplies title, image,
     * subtitle, custom data and start position to the load.
     */
    private JSONObject mediaJson;

    /**
     * initMediaRouter must run first, because getCromeCast applies the selector it builds to the
     * button.
     */
    public CastInteraction(Context context, MediaRouteButton mediaRouteButton, String CAST_APPLICATION_ID, SeekBar castProgress) {
        this.context = context;
        this.instance = this;
        this.CAST_APPLICATION_ID = CAST_APPLICATION_ID;
        this.mediaRouteButton = mediaRouteButton;

        initMediaRouter();
        getCromeCast();
    }

    public MediaRouteButton getMediaRouteButton() {
        return mediaRouteButton;
    }

    public void setMediaRouteButton(MediaRouteButton mediaRouteButton) {
        this.mediaRouteButton = mediaRouteButton;
    }

    /**
     * playerEventListener receives onBackPress from finishPlayer and onBackButtonPress, while the
     * native listener is only stored and returned.
     */
    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    public PlayerEventListener getPlayerEventListener() {
        return playerEventListener;
    }

    public PlayerEventListener getNativePlayerEventListener() {
        return activityPlayerEventListener;
    }

    public void setNativePlayerEventListener(PlayerEventListener activityPlayerEventListener) {
        this.activityPlayerEventListener = activityPlayerEventListener;
    }

    /**
     * Attaching the listener lets user drags pause, seek and resume the receiver; a null bar also
     * turns off progress display.
     */
    public void setPlayerSeek(SeekBar castProgress) {
        this.castProgress = castProgress;
        if (castProgress != null) {
            castProgress.setOnSeekBarChangeListener(new SeekBarChange());
        }
    }

    public void setPlayButton(Button playButton) {
        this.playButton = playButton;
    }

    public void setChromeCastPopup(PopupWindow chromeCastPopup) {
        this.chromeCastPopup = chromeCastPopup;
    }

    /**
     * A duration that fails to parse leaves the previous duration in place, and clearing mediaJson
     * makes the load carry no title, image, subtitles or start offset.
     */
    public void castVideo(String url, String duration, Context context) {
        this.context = context;
        mediaJson = null;
        mediaUrl = url;
        try {
            this.duration = Long.parseLong(duration);
        } catch (Throwable e) {

        }
        try {
            startVideo();
        } catch (Throwable e) {

        }

    }

    /**
     * A missing or malformed field stops parsing, but the load is still tried with the values
     * already assigned, so the previous URL or duration may be used.
     */
    public void castVideo(JSONObject model, Context context) {
        this.context = context;
        try {
            mediaJson = null;
            mediaJson = model;
            mediaUrl = model.getString("media_url");

            duration = Long.parseLong(model.getString("duration"));
            Log.i(TAG, "duration :: " + duration);
            Log.i(TAG, "asset_type :: " + mediaJson.getString("asset_type"));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            startVideo();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the application context so the router is not tied to one activity; the selector only
     * matches devices that can run the given receiver application id.
     */
    private void initMediaRouter() {

        mediaRouter = MediaRouter.getInstance(context.getApplicationContext());

        mediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(CAST_APPLICATION_ID))
                .build();

        mediaRouterCallback = new MediaRouterCallback();
        Log.i(TAG, "mMediaRouter:: " + mediaRouter);
    }

    /**
     * A receiver-side disconnect tears everything down and emits DISCONNECTED.
     */
    private void initCastClientListener() {
        castClientListener = new Cast.Listener() {
            @Override
            public void onApplicationStatusChanged() {
                Log.i("CastClientListener()", "onApplicationStatusChanged ");

                Log.i("CastClientListener()", "Cast Event onApplicationStatusChanged");
            }

            @Override
            public void onVolumeChanged() {
                Log.i("CastClientListener()", "onVolumeChanged ");
                Log.i("CastClientListener()", "Cast Event onVolumeChanged");

            }

            @Override
            public void onApplicationDisconnected(int errorCode) {
                Log.i("CastClientListener()", "Cast Event onApplicationDisconnected " + errorCode);
                teardown();
            }
        };
    }

    /**
     * Each route selection creates a fresh player with its own status and metadata listeners,
     * replacing any earlier one.
     */
    private void initRemoteMediaPlayer() {

        Log.i(TAG, "Cast Event initRemoteMediaPlayer");

        remoteMediaPlayer = new RemoteMediaPlayer();

        remoteMediaPlayer.setOnStatusUpdatedListener(new RemoteMediaPlayer.OnStatusUpdatedListener() {
            @Override
            public void onStatusUpdated() {
                try {
                    MediaStatus mediaStatus = remoteMediaPlayer.getMediaStatus();
                    // No status means no loaded media, which is handled like the end of playback.
                    if (mediaStatus == null) {
                        videoFinish();
                        return;
                    }
                    mediaStatus.getPlayerState();
                    Log.i("onStatusUpdated()", String.valueOf(mediaStatus.getPlayerState()));
                    Log.i("CastClientListener()", "Cast Event status " + String.valueOf(mediaStatus.getPlayerState()));

                    // Buffering schedules no status request, so the cycle continues only with the
                    // next status the receiver pushes.
                    if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING) {
                        // keep the current state while buffering
                    } else if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {

                        // Idle is treated as the end of playback, so progress is reset and
                        // VIDEO_COMPLETE sent.
                        videoFinish();
                        return;
                    } else {
                        isPlaying = (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING);

                        if (isPlaying) {
                            mediaStatus.getPlaybackRate();
                            Log.i("onStatusUpdated()", "getStreamPosition: " + mediaStatus.getStreamPosition());

                            upDatePlayerPosition(mediaStatus);

                            // Only a playing state schedules the next request, so polling stops on
                            // pause and resumes with a later status update.
                            handle.postDelayed(updateProgressRunnable, 1000);
                        }
                    }
                } catch (Throwable e) {

                }
            }
        });

        remoteMediaPlayer.setOnMetadataUpdatedListener(new RemoteMediaPlayer.OnMetadataUpdatedListener() {
            @Override
            public void onMetadataUpdated() {
                remoteMediaPlayer.getMediaStatus();
            }
        });
    }


    /**
     * Asks the receiver for status one second after a playing update, and the reply re-enters
     * onStatusUpdated, closing the loop. The null checks cover a teardown that happened in the
     * meantime.
     */
    Runnable updateProgressRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (remoteMediaPlayer != null && castApiClient != null)
                    remoteMediaPlayer.requestStatus(castApiClient);
            } catch (Throwable e) {

            }
        }

    };


    private void upDatePlayerPosition(MediaStatus mediaStatus) {
        try {

            long position = mediaStatus.getStreamPosition();// in milliseconds
            Log.i(TAG, "Inside upDatePlayerPosition position " + position + " duration " + duration);

            if (castProgress != null && duration > 0) {

                Log.i(TAG, "Inside upDatePlayerPosition " + duration);

                // Progress is thousandths of the duration: 30000 ms into a 120000 ms stream gives
                // 30000 * 1000 / 120000 = 250. Multiplying first keeps precision in integer math.
                long pos = (position * 1000) / duration;
                Log.i(TAG, "Inside upDatePlayerPosition pos " + pos);

                castProgress.setProgress((int) pos);
                castProgress.setSecondaryProgress((int) pos);

            }

        } catch (Throwable e) {

        }
    }

    /**
     * Clearing videoIsLoaded makes controlVideo ignore taps until another load succeeds.
     */
    private void videoFinish() {
        videoIsLoaded = false;
        if (castProgress != null) {
            castProgress.setProgress(0);
            castProgress.setSecondaryProgress(0);
        }
        reactNativeCallBack("VIDEO_COMPLETE");
    }


    /**
     * Unlike castPlayPause, this acts only after a load has succeeded.
     */
    public void controlVideo() {
        if (remoteMediaPlayer != null) {
            if (videoIsLoaded)
                if (isPlaying) {
                    remoteMediaPlayer.pause(castApiClient);
                } else {
                    remoteMediaPlayer.play(castApiClient);
                }
        }
    }

    private void startVideo() {
        // The metadata type is movie for every asset, and only the title and one image are filled
        // in.
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        subs = null;
        try {
            if (mediaJson != null) {
                Log.i(TAG, mediaJson.toString());
                // Each getString throws when its key is absent, so the first missing key ends this
                // block while earlier assignments remain.
                String thum = mediaJson.getString("thumbURL");
                String title = mediaJson.getString("title");
                imageUrl = thum;
                assetId = mediaJson.getString("id");
                assetTitle = title;
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, title); //for Notification
                //.............SubTitle.........
                if (mediaJson.getString("subtitle") != null) {
                    subs = new ArrayList<>();
                    // A single text track with id 1 whose content id is the model's subtitle
                    // value.
                    MediaTrack tracks = new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT).
                                    setContentId(mediaJson.getString("subtitle"))
                            .build();
                    subs.add(tracks);

                }
                if (imageUrl != null)
                    mediaMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        mediaInfo = new MediaInfo.Builder(mediaUrl)
                .setCustomData(mediaJson)
                .setMediaTracks(subs)
                .setStreamDuration(duration / 1000)
                .setContentType("video/mp4")
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(mediaMetadata)
                .build();

        Log.i(TAG, "startVideo mediaMetadata " + mediaMetadata);

        try {
            // Without mediaJson or a "pause_time" value, playback starts from the beginning.
            remoteMediaPlayer.load(castApiClient, mediaInfo, true, mediaJson != null ? mediaJson.optLong("pause_time", 0) : 0).setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                @Override
                public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                    // Only a successful load marks the video as loaded, closes a handed-over local
                    // player and reports CONNECTED; failures are only logged.
                    if (result.getStatus().isSuccess()) {
                        Log.i(TAG, "Cast status success");
                        videoIsLoaded = true;

                        if (isPlayer) {

                            finishPlayer();

                        }

                        reactNativeCallBack("CONNECTED");

                    } else {
                        Log.i("CastClientListener()", "Cast Event onResult status " + result.getStatus());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error in load" + e);
        }
    }

    /**
     * Toggles using the last known state; while buffering, that is the state from before buffering
     * began.
     */
    public void castPlayPause() {
        if (remoteMediaPlayer != null && castApiClient != null) {
            if (isPlaying) {
                remoteMediaPlayer.pause(castApiClient);
            } else {
                remoteMediaPlayer.play(castApiClient);
            }
        }
    }

    public void castSeekTo(int pos) {

        Log.i(TAG, "Seek pos:: " + pos);


        // Inverse of the progress math: with a 120000 ms duration, pos 500 gives 120000 * 500 /
        // 1000 = 60000 ms.
        long timeInMillisecond = duration * pos / 1000;

        Log.i(TAG, "Seek pos cal:: " + timeInMillisecond);

        if (remoteMediaPlayer != null && castApiClient != null) {
            // Seeking keeps the receiver in its prior state, so playing stays playing and paused
            // stays paused.
            if (isPlaying) {
                remoteMediaPlayer.seek(castApiClient, timeInMillisecond);
                remoteMediaPlayer.play(castApiClient);
            } else {
                remoteMediaPlayer.seek(castApiClient, timeInMillisecond);
                remoteMediaPlayer.pause(castApiClient);
            }
        }
    }

    public void onResume() {
        try {
            // Discovery is requested while the screen is in front; the availability check only
            // feeds the log.
            mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
            Log.e("getRoutes() :", "inside onResume " + mediaRouter.isRouteAvailable(mediaRouteSelector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void onPause() {
        try {
            // The context must be an Activity, and the callback is removed only when it is
            // finishing, so discovery continues across ordinary pauses.
            if (context != null && ((Activity) context).isFinishing()) {
                Log.e("onPause : ", "");

                mediaRouter.removeCallback(mediaRouterCallback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    public void onDestroy() {
        teardown();
    }

    /**
     * Needs selectedDevice and castClientListener from route selection; the outcome arrives in
     * ConnectionCallbacks or ConnectionFailedListener.
     */
    private void launchReceiver() {
        Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions
                .builder(selectedDevice, castClientListener);

        ConnectionCallbacks connectionCallbacks = new ConnectionCallbacks();
        ConnectionFailedListener connectionFailedListener = new ConnectionFailedListener();
        castApiClient = new GoogleApiClient.Builder(context)
                .addApi(Cast.API, apiOptionsBuilder.build())
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();

        castApiClient.connect();
    }

    private class ConnectionCallbacks implements
            GoogleApiClient.ConnectionCallbacks {

        @Override
        public void onConnected(final Bundle connectionHint) {

            // After a suspension the receiver is already running, so only the media channel is
            // restored, passing the hint that may report the app stopped.
            if (waitingForReconnect) {
                waitingForReconnect = false;
                reconnectChannels(connectionHint);
            } else {
                try {
                    // The false argument joins a receiver instance that is already running instead
                    // of restarting it.
                    Cast.CastApi
                            .launchApplication(castApiClient, CAST_APPLICATION_ID, false)
                            .setResultCallback(
                                    new ResultCallback<Cast.ApplicationConnectionResult>() {
                                        @Override
                                        public void onResult(final Cast.ApplicationConnectionResult result) {
                                            final Status status = result.getStatus();
                                            if (status.isSuccess()) {
                                                Log.i("CastClientListener()", "Cast Event onConnected true");
                                                final ApplicationMetadata applicationMetadata = result.getApplicationMetadata();
                                                final String sessionId = result.getSessionId();
                                                final String applicationStatus = result.getApplicationStatus();
                                                final boolean wasLaunched = result.getWasLaunched();

                                                isCastActive = true;

                                                // Hand-off from a local player: its current position
                                                // becomes pause_time, which startVideo passes as the
                                                // load start position.
                                                if (isPlayer) {

                                                    try {
                                                        // resume the cast from the local player's position
                                                        jsonObject.put("pause_time", playerCurPos);
                                                    } catch (Throwable e) {

                                                    }

                                                    try {


                                                        castVideo(jsonObject, mediaRouteButtonPlayer.getContext());

                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // Registers the player's namespace on the client so
                                                // media status messages reach the RemoteMediaPlayer.
                                                reconnectChannels(null);

                                            }
                                        }
                                    });
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
            waitingForReconnect = true;
        }
    }

    /**
     * A hint whose no-longer-running flag is set ends the session; anything else, including null,
     * registers the media channel again. A missing player throws NullPointerException, which is
     * ignored.
     */
    private void reconnectChannels(Bundle hint) {

        if ((hint != null)
                && hint.getBoolean(Cast.EXTRA_APP_NO_LONGER_RUNNING)) {
            teardown();
        } else {
            try {
                Cast.CastApi.setMessageReceivedCallbacks(
                        castApiClient,
                        remoteMediaPlayer.getNamespace(),
                        remoteMediaPlayer);
            } catch (IOException ignore) {

            } catch (NullPointerException ignore) {

            }
        }
    }

    private class ConnectionFailedListener implements
            GoogleApiClient.OnConnectionFailedListener {

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Log.i("CastClientListener()", "Cast Event onConnectionFailed");
            try {

                teardown();
            } catch (Throwable e) {

            }

        }
    }


    /**
     * Selecting a route builds the listener and player before launchReceiver, which needs both;
     * unselecting clears the device and the loaded flag after teardown.
     */
    private class MediaRouterCallback extends MediaRouter.Callback {

        @Override
        public void onRouteSelected(final MediaRouter router,
                                    final MediaRouter.RouteInfo info) {
            Log.i("CastClientListener()", "Cast Event onRouteSelected");
            initCastClientListener();
            initRemoteMediaPlayer();
            // The device comes from the route's extras and feeds the Cast options in
            // launchReceiver.
            selectedDevice = CastDevice.getFromBundle(info.getExtras());
            launchReceiver();
        }

        @Override
        public void onRouteUnselected(final MediaRouter router,
                                      final MediaRouter.RouteInfo info) {
            Log.i("CastClientListener()", "Cast Event onRouteUnselected");
            teardown();
            selectedDevice = null;
            videoIsLoaded = false;
        }
    }

    /**
     * Can run repeatedly: DISCONNECTED is emitted first on every call, and each later step checks
     * for null or the active flag before acting.
     */
    public void teardown() {

        try {
            Log.i(TAG, "inside teardown");
            reactNativeCallBack("DISCONNECTED");

            if (castApiClient != null) {
                if (isCastActive) {
                    try {
                        // The receiver is stopped and the channel callbacks removed before the
                        // player reference is dropped, because removal needs its namespace.
                        Cast.CastApi.stopApplication(castApiClient);
                        if (remoteMediaPlayer != null) {
                            Cast.CastApi.removeMessageReceivedCallbacks(
                                    castApiClient,
                                    remoteMediaPlayer.getNamespace());
                            remoteMediaPlayer = null;
                        }
                    } catch (IOException e) {
                    }
                    isCastActive = false;
                    loadComplete = false;
                }
                castApiClient.disconnect();
                castApiClient = null;
            }
            selectedDevice = null;
            videoIsLoaded = false;
            Log.e(TAG, "removing application success");
        } catch (Throwable e) {

        }
    }

    /**
     * Caches the first control category, the Cast category built from the application id, in
     * castId.
     */
    private void getCromeCast() {
        if (mediaRouteButton != null) {
            mediaRouteButton.setRouteSelector(mediaRouteSelector);
            Log.i(TAG, "getCromeCast: mediaRouteButton: " + mediaRouteButton);
            Log.i(TAG, "getCromeCast: mMediaRouteSelector: " + mediaRouteSelector);
            if (mediaRouteSelector != null) {
                Log.i(TAG, "getCromeCast: mMediaRouteSelector: " + mediaRouteSelector.getControlCategories());

                if (mediaRouteSelector.getControlCategories().size() > 0) {
                    castId = mediaRouteSelector.getControlCategories().get(0);
                    Log.i(TAG, "getCromeCast: mMediaRouteSelector: id " + castId);
                }
            }
        }
    }

    /**
     * Returns the selector's categories, or null when there is no selector or it has none, and
     * refreshes castId along the way.
     */
    public List<String> getCastIdList() {
        if (mediaRouteSelector != null) {
            Log.i(TAG, "getCromeCast: mMediaRouteSelector: " + mediaRouteSelector.getControlCategories());

            if (mediaRouteSelector.getControlCategories().size() > 0) {
                castId = mediaRouteSelector.getControlCategories().get(0);

                return mediaRouteSelector.getControlCategories();
            }
        }

        return null;
    }


    /**
     * Stores the local player's context, asset JSON and button for a later hand-off; nothing is
     * stored unless both button and selector exist, and isPlayer then keeps its old value.
     */
    public void setMediaRouteSelector(Context contextPlayer, JSONObject jsonObject, MediaRouteButton mediaRouteButtonPlayer, boolean isPlayer) {

        if (mediaRouteButtonPlayer != null && mediaRouteSelector != null) {
            this.isPlayer = isPlayer;
            this.contextPlayer = contextPlayer;
            mediaRouteButtonPlayer.setRouteSelector(mediaRouteSelector);
            this.mediaRouteButtonPlayer = mediaRouteButtonPlayer;
            this.jsonObject = jsonObject;

            Log.i(TAG, "getCromeCast: mediaRouteButton: " + mediaRouteButtonPlayer);
            Log.i(TAG, "getCromeCast: mMediaRouteSelector: " + mediaRouteSelector);
        } else {
            Log.i(TAG, "getCromeCast: mediaRouteButton2: " + mediaRouteButtonPlayer);
            Log.i(TAG, "getCromeCast: mMediaRouteSelector2: " + mediaRouteSelector);

        }

    }

    private class SeekBarChange implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        /**
         * Pausing while the thumb is dragged keeps the receiver from moving on before the new
         * position is sent.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            if (remoteMediaPlayer != null && castApiClient != null)
                remoteMediaPlayer.pause(castApiClient);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.i(TAG, "onStopTrackingTouch : " + seekBar.getProgress());
            int pos = seekBar.getProgress();

            Log.i(TAG, "Seek pos:: " + pos);

            // Same thousandths conversion as castSeekTo, but playback always resumes after the
            // drag.
            long timeInMillisecond = duration * pos / 1000;

            Log.i(TAG, "Seek pos cal:: " + timeInMillisecond);

            if (remoteMediaPlayer != null && castApiClient != null) {
                remoteMediaPlayer.seek(castApiClient, timeInMillisecond);
                remoteMediaPlayer.play(castApiClient);
            }
        }
    }

    /**
     * Emits the given event (CONNECTED, DISCONNECTED, VIDEO_COMPLETE) with the asset id, title and
     * position from jsonObject. viewTime is in whole seconds, so 65432 ms becomes "65". Without
     * jsonObject or eventEmitter, nothing is sent.
     */
    private void reactNativeCallBack(String event) {
        try {
            WritableMap pauseMsg = Arguments.createMap();
            pauseMsg.putString("event", event);
            WritableMap copyArgs = Arguments.createMap();
            copyArgs.putString("assetId", jsonObject.getString("id"));
            copyArgs.putString("title", jsonObject.getString("title"));
            copyArgs.putString("viewTime", "" + (playerCurPos / 1000));
            pauseMsg.putMap("data", copyArgs);
            eventEmitter.onEventFire(pauseMsg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears isPlayer first so a later load does not close the player again.
     */
    public void finishPlayer() {
        isPlayer = false;
        Log.i(TAG, "inside finishPlayer ");

        try {
            if (playerEventListener != null)
                playerEventListener.onBackPress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last dot: "a/b.mp4" gives "mp4", a URL with no dot comes back
     * whole because lastIndexOf yields -1, and a null URL gives an empty string.
     */
    private String getFileExtension(String url) {
        try {
            return url.substring(url.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Forwards to the React player listener and does nothing when none is set.
     */
    public void onBackButtonPress() {
        if (playerEventListener != null)
            playerEventListener.onBackPress();
    }


}
