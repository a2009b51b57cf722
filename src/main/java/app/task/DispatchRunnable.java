/*
 * Carries a kind code, a target and an argument. run() switches on the kind, casts both objects to
 * the types that branch expects, and performs one action. The actions cover media-session
 * acquisition, playlist reloads, ad callbacks, player analytics and surface swaps,
 * table-invalidation fan-out, work-future chaining, job completion and a few screen callbacks. The
 * three fields are final and run() keeps no other state, so an instance can be posted to any
 * handler or executor and run later. A target or argument of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.task;

import source.SizedEvent;
import source.PlayerImpl;

import collect.AdMediaCache;
import collect.ReverseLookup;

import ads.AdSlot;
import ads.AdTagHandler;
import ads.AdTagRegistry;
import adsource.AdSourceHolder;
import adsource.AdsSource;
import adsource.SourceEventHandler;
import analytics.ErrorEvent;
import analytics.EventReporter;
import analytics.EventTime;
import analytics.MessageEvent;
import async.PendingFuture;
import common.Logger;
import common.Platform;
import compat.AsyncHandlers;
import constraints.ConstraintLog;
import extractor.SeekIndex;
import extractor.UnseekableIndex;
import foreground.ForegroundStarter;
import futures.Cancelled;
import futures.SettableResult;
import holder.ListenerHolder;
import holder.ValueHolder;
import image.BitmapTarget;
import invalidation.InvalidationService;
import invalidation.ObserverWrapper;
import invalidation.RemoteTableClient;
import invalidation.TableObserver;
import invalidation.TableObserverRegistry;
import link.Link;
import listener.StateListener;
import player.PlayerCore;
import player.PlayerEventRelay;
import playlist.PlaylistBundle;
import playlist.PlaylistTracker;
import scheduler.DelayedStop;
import stream.StreamCallbacks;
import stream.StreamLoader;
import stream.StreamPlaylist;
import surface.SurfaceHost;
import tracker.ConstraintState;
import video.VideoEventListener;
import worker.WorkLauncher;
import worker.WorkToken;
import worker.WorkerRunner;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;
import com.daldatro.dovechannel.view.fragment.ActivateDeviceFragment;
import com.daldatro.dovechannel.view.fragment.SearchFragment;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

import org.json.JSONObject;

import retrofit2.Response;

import media.AdGroupState;
import media.Listener;
import media.MediaPeriodRequest;
import media.Timeline;

// Runs one of several deferred actions, chosen by kind, on a target with one argument.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 23 have their own cases, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen action works on; its required type depends entirely on kind.
     */
    public final Object target;
    /**
     * The second input for the action, cast per kind, for example a Uri for kind 2 or a Bitmap for
     * kind 11.
     */
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HandlerReleaseTask helper = (HandlerReleaseTask) target;
                MediaPeriodRequest mediaPeriodRequest = (MediaPeriodRequest) argument;
                SessionManager2 sessionManager = helper.owner;
                // Acquires only while the owner has prepares outstanding and this task has not
                // been released; otherwise the request is dropped without any callback.
                if (sessionManager.prepareCount != 0 && !helper.released) {
                    Looper looper = sessionManager.playbackLooper;
                    // getClass() acts as a null check, so a missing playback looper throws
                    // NullPointerException before acquire is called.
                    looper.getClass();
                    helper.callback = sessionManager.acquire(looper, helper.source, mediaPeriodRequest, false);
                    // The task joins the owner's references only after acquire returns, so an
                    // exception from acquire leaves the list unchanged.
                    sessionManager.references.add(helper);
                }
                break;
            }
            case 1: {
                StreamLoader playbackResourceHelper = (StreamLoader) target;
                StreamPlaylist newPlaybackInfo = (StreamPlaylist) argument;
                // Reaches the tracker through the loader's link target and its callbacks' owner,
                // then reloads the bundle registered under the new playlist's Uri.
                Link resourceManager = playbackResourceHelper.link;
                Uri playerId = newPlaybackInfo.uri;
                StreamCallbacks streamCallbacks = (StreamCallbacks) resourceManager.target;
                PlaylistTracker playlistManager = (PlaylistTracker) streamCallbacks.owner;
                PlaylistBundle playlistManagerHelper = (PlaylistBundle) playlistManager.bundles.get(playerId);
                playlistManagerHelper.load(true);
                break;
            }
            case 2: {
                PlaylistBundle playlistHelper = (PlaylistBundle) target;
                Uri playlistUri = (Uri) argument;
                // The pending flag is already false by the time loadFrom starts, so a request made
                // during loading sees no load pending.
                playlistHelper.loadPending = false;
                playlistHelper.loadFrom(playlistUri);
                break;
            }
            case 3: {
                AdTagHandler adsRelease = (AdTagHandler) target;
                Listener eventLogger = (Listener) argument;
                // getClass() fails fast with NullPointerException on a null handler before it is
                // removed from the player's listeners.
                adsRelease.getClass();
                ((PlayerCore) eventLogger).removeListener(adsRelease);
                break;
            }
            case 4: {
                PlayerImpl playerImpl = (PlayerImpl) target;
                SeekIndex timeline = (SeekIndex) argument;
                // With no metadata the incoming index is kept; when metadata exists an
                // UnseekableIndex is stored instead, while durationUs and seekability below still
                // come from the incoming index.
                playerImpl.seekIndex = playerImpl.metadata == null ? timeline : new UnseekableIndex(-9223372036854775807L);
                playerImpl.durationUs = timeline.getDurationUs();
                // Live only when the length is unknown and the index reports -9223372036854775807L
                // as its duration; e.g. lengthKnown false with that duration gives live true and
                // dataType 7, and every other combination gives dataType 1.
                boolean isLive = !playerImpl.lengthKnown && timeline.getDurationUs() == -9223372036854775807L;
                playerImpl.live = isLive;
                playerImpl.dataType = isLive ? 7 : 1;
                // After preparation each new index refreshes the listener with duration,
                // seekability and the live flag; before it, the index completes preparation
                // instead.
                if (playerImpl.prepared) {
                    long durationUs = playerImpl.durationUs;
                    boolean seekable = timeline.isSeekable();
                    boolean live = playerImpl.live;
                    playerImpl.listener.onSourceInfoRefreshed(durationUs, seekable, live);
                }
                else {
                    playerImpl.finishPrepare();
                }
                break;
            }
            case 5: {
                ValueHolder resourceHelper = (ValueHolder) target;
                SizedEvent adsState = (SizedEvent) argument;
                AdsSource deferredAdsTracker = (AdsSource) resourceHelper.value;
                AdTagRegistry media3PlaybackListener = (AdTagRegistry) deferredAdsTracker.adsLoader;
                int notifyPlaybackListeners = adsState.groupIndex;
                // Without an attached player the prepared-ad event is ignored.
                if (media3PlaybackListener.player != null) {
                    AdTagHandler media3PlaybackManager = (AdTagHandler) media3PlaybackListener.handlers.get(deferredAdsTracker);
                    // A missing handler for this source throws NullPointerException here rather
                    // than later.
                    media3PlaybackManager.getClass();
                    AdSlot slot = new AdSlot(notifyPlaybackListeners, adsState.indexInGroup);
                    media3PlaybackManager.adsManager.getClass();
                    AdMediaCache mediaCache = media3PlaybackManager.adMediaInfos;
                    ReverseLookup lookup = mediaCache.inverse;
                    // Builds the reverse lookup on first use and caches it on the media cache, so
                    // later events reuse it; e.g. groupIndex 1 and indexInGroup 0 become the slot
                    // key used for the lookup.
                    if (lookup == null) {
                        lookup = new ReverseLookup(mediaCache);
                        mediaCache.inverse = lookup;
                    }
                    AdMediaInfo adMediaInfo = (AdMediaInfo) lookup.get(slot);
                    // A slot with no known media info is logged and no callback is notified.
                    if (adMediaInfo == null) {
                        Logger.warn("AdTagLoader", "Unexpected prepared ad ".concat(slot.toString()));
                    }
                    else {
                        // Every registered callback hears onLoaded in list order with the same
                        // media info.
                        for (int i = 0; i < media3PlaybackManager.adCallbacks.size(); i++) {
                            ((VideoAdPlayer.VideoAdPlayerCallback) media3PlaybackManager.adCallbacks.get(i)).onLoaded(adMediaInfo);
                        }
                    }
                }
                break;
            }
            case 6: {
                SourceEventHandler deferredTrackerManager = (SourceEventHandler) target;
                AdGroupState deferredStubRestore = (AdGroupState) argument;
                // Once the handler is stopped, ad state updates are discarded.
                if (!deferredTrackerManager.stopped) {
                    AdsSource deferredResourceTracker = deferredTrackerManager.source;
                    AdGroupState playlistCallback = deferredResourceTracker.adState;
                    // On the first state, each ad group gets an empty holder row; e.g. groupCount
                    // 3 gives three rows that all point to the same zero-length array. Later
                    // states are instead compared by group count with the stored one.
                    if (playlistCallback == null) {
                        deferredResourceTracker.adSources = new AdSourceHolder[deferredStubRestore.groupCount][];
                        Arrays.fill(deferredResourceTracker.adSources, new AdSourceHolder[0]);
                    } else {
                        com.bumptech.glide.d_2.k(deferredStubRestore.groupCount == playlistCallback.groupCount);
                    }
                    // The new state is stored before updateAdSources and updateTimeline run.
                    deferredResourceTracker.adState = deferredStubRestore;
                    deferredResourceTracker.updateAdSources();
                    deferredResourceTracker.updateTimeline();
                }
                break;
            }
            case 7: {
                ListenerHolder tracker = (ListenerHolder) target;
                Timeline timeline2 = (Timeline) argument;
                VideoEventListener deferredPlaylist = (VideoEventListener) tracker.listener;
                int ignored = Platform.sdkVersion;
                PlayerEventRelay player = (PlayerEventRelay) deferredPlaylist;
                PlayerCore implImpl = player.player;
                // The timeline is stored on the player before event 25 is sent, so listeners
                // handling that event can read the new value.
                implImpl.timeline = timeline2;
                androidx.camera.camera2.internal.compat.workaround.a_2 invalidVideoSizeCallback = new androidx.camera.camera2.internal.compat.workaround.a_2(timeline2, 18);
                implImpl.listeners.sendEvent(25, invalidVideoSizeCallback);
                break;
            }
            case 8: {
                ListenerHolder interLoadErrorHandler = (ListenerHolder) target;
                Exception exception = (Exception) argument;
                VideoEventListener surfacePlaybackListener = (VideoEventListener) interLoadErrorHandler.listener;
                int ignored = Platform.sdkVersion;
                EventReporter analyticsImpl = (EventReporter) ((PlayerEventRelay) surfacePlaybackListener).player.analytics;
                // One EventTime is used both inside the error event and in sendEvent with code
                // 1030, so the two carry the same time.
                EventTime eventTime = analyticsImpl.currentEventTime();
                ErrorEvent newEventTime = new ErrorEvent(eventTime, exception, 0);
                analyticsImpl.sendEvent(eventTime, 1030, newEventTime);
                break;
            }
            case 9: {
                ListenerHolder cmcdTracker = (ListenerHolder) target;
                String message = (String) argument;
                VideoEventListener playbackListener = (VideoEventListener) cmcdTracker.listener;
                int ignored = Platform.sdkVersion;
                EventReporter analyticsImpl2 = (EventReporter) ((PlayerEventRelay) playbackListener).player.analytics;
                // As in kind 8, a single EventTime is shared by the message event and its
                // sendEvent call with code 1019.
                EventTime eventTime = analyticsImpl2.currentEventTime();
                MessageEvent newEventTime2 = new MessageEvent(eventTime, message, 1);
                analyticsImpl2.sendEvent(eventTime, 1019, newEventTime2);
                break;
            }
            case 10: {
                SurfaceHost debugTimelineViewHelper = (SurfaceHost) target;
                SurfaceTexture newSurfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldSurfaceTexture = debugTimelineViewHelper.surfaceTexture;
                Surface oldSurface = debugTimelineViewHelper.surface;
                // The new texture is wrapped, stored and handed to every registered player before
                // the old texture and surface are released, so no player is left holding a
                // released surface.
                Surface surface = new Surface(newSurfaceTexture);
                debugTimelineViewHelper.surfaceTexture = newSurfaceTexture;
                debugTimelineViewHelper.surface = surface;
                Iterator it = debugTimelineViewHelper.listeners.iterator();
                while (it.hasNext()) {
                    PlayerEventRelay event = (PlayerEventRelay) it.next();
                    PlayerCore implSurface = event.player;
                    implSurface.setVideoSurface(surface);
                }
                // Both old values are null on the first swap, so release runs only when something
                // was set before.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 11: {
                BitmapTarget imageLoader = (BitmapTarget) target;
                Bitmap newBitmap = (Bitmap) argument;
                // Delivery of the bitmap is delegated to a static helper on BitmapTarget.
                BitmapTarget.deliver(imageLoader, newBitmap);
                break;
            }
            case 12: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context d2File = (Context) argument;
                // getClass() only null-checks the initializer; the instance is not used otherwise.
                profileInstallerInitializer.getClass();
                Handler handler;
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 28 and later the main-looper handler comes from AsyncHandlers.create;
                // earlier versions use a plain Handler on the same looper.
                if (sdkInt >= 28) {
                    handler = AsyncHandlers.create(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                Random random = new Random();
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay is 5000 to
                // 5999 ms; e.g. nextInt 420 posts after 5420 ms.
                int bound = Math.max(1000, 1);
                int nextInt = random.nextInt(bound);
                handler.postDelayed(new androidx.appcompat.app.p_2(d2File, 1), nextInt + 5000);
                break;
            }
            case 13: {
                RemoteTableClient releaseResourceHelper = (RemoteTableClient) target;
                String[] releaseResources = (String[]) argument;
                int ignored = InvalidationService.state;
                TableObserverRegistry registry = releaseResourceHelper.tracker;
                // Arrays.copyOf gives observers their own array, so later changes to the caller's
                // array do not reach them.
                String[] tables = Arrays.copyOf(releaseResources, releaseResources.length);
                registry.getClass();
                Object lock = registry.observers;
                // Iteration happens while holding the lock on the observer collection itself.
                synchronized (lock) {
                    Iterator iterator = registry.observers.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        TableObserver observer = (TableObserver) entry.getKey();
                        ObserverWrapper observerWrapper = (ObserverWrapper) entry.getValue();
                        // Remote observers are skipped; each local observer gets the copied table
                        // names.
                        if (!observer.isRemote()) {
                            observerWrapper.notifyTables(tables);
                        }
                    }
                }
                break;
            }
            case 14: {
                Runnable runnable = (Runnable) target;
                androidx.appcompat.app.O_2 reconfigureMediaCodec = (androidx.appcompat.app.O_2) argument;
                // The argument's completion call runs in finally, so it happens even when the
                // runnable throws, and the exception still propagates afterwards.
                try {
                    runnable.run();
                } finally {
                    reconfigureMediaCodec.a();
                }
                break;
            }
            case 15: {
                WorkerRunner codecInitializationHelper = (WorkerRunner) target;
                Future outputSurface = (PendingFuture) argument;
                // Cancellation of the runner's result future is forwarded to the argument with
                // interruption allowed; an uncancelled result leaves the argument alone.
                if (codecInitializationHelper.resultFuture.value instanceof Cancelled) {
                    // set cancelled
                    outputSurface.cancel(true);
                }
                break;
            }
            case 16: {
                DelayedStop mDataSource = (DelayedStop) target;
                WorkToken newDataSpec = (WorkToken) argument;
                WorkLauncher mBufferManager = (WorkLauncher) mDataSource.launcher;
                // The launcher stops the work identified by the token with reason code 3.
                mBufferManager.stop(newDataSpec, 3);
                break;
            }
            case 17: {
                List clientCallbacks = (List) target;
                ConstraintState callManager = (ConstraintState) argument;
                Iterator iterator = clientCallbacks.iterator();
                // Each listener is called in list order with currentState read again on every
                // iteration.
                while (iterator.hasNext()) {
                    StateListener client = (StateListener) iterator.next();
                    client.onStateChanged(callManager.currentState);
                }
                break;
            }
            case 18: {
                ForegroundStarter callbackManager = (ForegroundStarter) target;
                SettableResult settableForegroundInfoFuture = (SettableResult) argument;
                // When the starter's future is not cancelled, the worker's foreground-info future
                // is chained into the settable result; otherwise the result is cancelled as well.
                if (! (callbackManager.future.value instanceof Cancelled)) {
                    PendingFuture foregroundInfoFuture = (PendingFuture) callbackManager.worker.getForegroundInfoAsync();
                    settableForegroundInfoFuture.setFuture(foregroundInfoFuture);
                } else {
                    // set cancelled
                    settableForegroundInfoFuture.cancel(true);
                }
                break;
            }
            case 19: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                PendingFuture deviceInfoFuture = (PendingFuture) argument;
                Object lock = constraintTrackingWorker.z;
                // The choice between completing the result directly and chaining it to the
                // argument's future is made inside one synchronized block.
                synchronized (lock) {
                    if (constraintTrackingWorker.A) {
                        SettableResult mFuture = constraintTrackingWorker.B;
                        final String TAG = ConstraintLog.TAG;
                        androidx.work.o_2 retry = new androidx.work.o_2();
                        mFuture.set(retry);
                    } else {
                        SettableResult mFuture2 = constraintTrackingWorker.B;
                        mFuture2.setFuture(deviceInfoFuture);
                    }
                }
                break;
            }
            case 20: {
                JobService jobService = (JobService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int ignored = JobInfoSchedulerService.c;
                // Passing false to jobFinished tells the system the job is done and should not be
                // rescheduled.
                jobService.jobFinished(jobParameters, false);
                break;
            }
            case 21: {
                // ZXing barcodescanner helper
                CameraInstance cameraInstance = (CameraInstance) target;
                CameraParametersCallback cameraParametersCallback = (CameraParametersCallback) argument;
                // Camera parameter handling is delegated to a static helper on CameraInstance.
                CameraInstance.d(cameraInstance, cameraParametersCallback);
                break;
            }
            case 22: {
                PendingFuture isReady = (PendingFuture) target;
                ActivateDeviceFragment mView = (ActivateDeviceFragment) argument;
                // Binding is delegated to a static fragment method, which receives the future
                // first and the fragment second.
                ActivateDeviceFragment.bindCameraUseCases(isReady, mView);
                break;
            }
            case 23: {
                SearchFragment searchFragment = (SearchFragment) target;
                String format = (String) argument;
                // The search text in the argument is handed to a static fragment method along with
                // the fragment.
                SearchFragment.applyInitialSearchResult(searchFragment, format);
                break;
            }
            default: {
                // Every kind without its own case, negatives included, ends up here.
                com.lansano.otpublishers.headless.UI.TVUI.fragments.o_2 mediaValidator = (com.lansano.otpublishers.headless.UI.TVUI.fragments.o_2) target;
                Response mediaValuesResponse = (Response) argument;
                com.lansano.otpublishers.headless.UI.TVUI.fragments.q_2 overlayViewPresenter = mediaValidator.a;
                try {
                    // A null body skips parsing and leaves the presenter's state unchanged.
                    if (mediaValuesResponse.body() != null) {
                        // A malformed body throws JSONException, which the catch below logs like
                        // any other exception.
                        JSONObject mediaResponseJsonObject = new JSONObject((String) mediaValuesResponse.body());
                        com.lansano.otpublishers.headless.UI.TVUI.datautils.e_2 callingObject = com.lansano.otpublishers.headless.UI.TVUI.datautils.e_2.a();
                        JSONObject responseJson = overlayViewPresenter.j(callingObject, mediaResponseJsonObject);

                        // Both assignments happen only after parsing and conversion succeed, so a
                        // failure never leaves one set without the other.
                        overlayViewPresenter.V.z = responseJson;
                        int loaded = 1;
                        overlayViewPresenter.c0 = loaded;
                    }
                }
                catch (Exception e) {
                    // Errors are logged and swallowed, so run() returns normally after a failed
                    // parse.
                    String mErrorMessage = "Error while fetching IAB Vendor Disclosure details:  ";
                    String TAG2 = "TV Vendor";
                    int acraLevel = 6;
                    com.google.android.gms.internal.ads.a_2.p(mErrorMessage, e, TAG2, acraLevel);
                }
                break;
            }
        }
    }
}
