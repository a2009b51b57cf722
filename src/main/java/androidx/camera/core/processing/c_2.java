/*
 * Packs a deferred action and up to three captured objects into one Runnable, and the kind code
 * picks which of many unrelated actions run() performs. The receiver z and the arguments A and B
 * are cast to whatever types the chosen case expects, so whoever builds it must pair the kind with
 * matching objects or run() throws ClassCastException. The cases cover camera surface processing,
 * encoder teardown and observer setup, font loading, fragment view transitions, playback period
 * tracking, event dispatch, surface sync, work completion bookkeeping, and refreshing a stored
 * limit-ad-tracking flag from the advertising ID info. Nothing is computed at construction; all
 * work happens when run() is called.
 */
package androidx.camera.core.processing;

import ads.AdsHandler;
import ads.AdsLoaderImpl;

import analytics.AnalyticsCollector;
import analytics.PeriodQueueTracker;
import analytics.SurfaceControlCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.N_2;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.Threads;
import androidx.fragment.app.C0_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.w0_2;
import androidx.work.s_2;

import audio.AudioRecorder;

import collect.ImmutableSequence;
import collect.SequenceSource;
import collect.Sequences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import common.Ordinals;
import common.Registries;
import common.Registry;

import emoji.FontLoaderConfig;

import encoder.EncoderControl;
import encoder.EncoderListener;
import encoder.EncoderTask;
import encoder.ListenerTask;
import encoder.MediaEncoder;
import encoder.StateObservable;
import encoder.SurfaceEncoderInput;

import events.Listener;
import events.MediaPeriodRequest;

import fonts.FontLoadCallback;
import fonts.FontMetadataLoader;
import fonts.FontRequestHandle;

import frames.TransactionFactory;

import futures.SettableResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import loading.CoroutineBuilders;

import media.EventData;
import media.EventListener;
import media.EventTarget;
import media.SizedEvent;

import org.json.JSONObject;

import output.OutputFrame;
import output.OutputSink;

import pending.PendingTask;

import player.PlayerBridge;
import player.PlayerImpl;
import player.PreparationHandle;
import player.QueueUpdater;

import runtime.Intrinsics;

import sessions.SessionEventListener;
import sessions.SessionEventTarget;

import sources.AdsSource;

import sql.SqlStatementRunner;

import support.CallbackHolder;
import support.Checks;
import app.consent.OtConsentHelper;
import support.PeriodPreparer;
import support.SessionManager2;

import surface.SurfaceSyncHelper;
import surface.SyncGroups;

import work.ExecutionListener;
import work.FontLookup;
import work.WorkProcessor;
import work.WorkToken;

/** Runnable taking a receiver and two arguments; the action is selected by {@code c}. */
public final class c_2 implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 23 each have their own case, and any other value
     * runs the advertising-info branch.
     */
    public final int c;
    /**
     * Receiver the chosen action works on; its concrete type depends on c.
     */
    public final Object z;

    /**
     * First argument; the second constructor stores its Runnable here.
     */
    public final Object A;

    /**
     * Second argument, cast per case like the others.
     */
    public final Object B;

    /**
     * Stores receiver, first and second into z, A and B in that order.
     */
    public c_2(Object receiver, Object first, Object second, int kind) {
        this.c = kind;
        this.z = receiver;
        this.A = first;
        this.B = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Declared up front because case 23 and the default branch assign these inside try blocks
        // or if branches.
        boolean reschedule;
        SharedPreferences profilePreferences;
        boolean multiProfile;
        SharedPreferences sharedPreferences2;
        SharedPreferences sharedPreferences3;
        switch (this.c) {
            case 0:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.z, (Runnable) this.A, (Runnable) this.B);
                return;
            case 1:
                InternalImageProcessor.b((InternalImageProcessor) this.z, (ImageProcessor.Request) this.A, (androidx.concurrent.futures.k_2) this.B);
                return;
            case 2:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.z, (SurfaceEdge) this.A, (Map.Entry) this.B);
                return;
            case 3:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.z;
                SessionConfig.Builder builder = (SessionConfig.Builder) this.A;
                CameraCaptureCallback cameraCaptureCallback = (CameraCaptureCallback) this.B;
                Registry registry = Registries.DEFAULT;
                // Requires the main thread, then sets the cancellation flag and detaches the
                // capture callback from the session builder.
                Checks.checkState(Threads.isMainThread(), "Surface update cancellation should only occur on main thread.");
                atomicBoolean.set(true);
                builder.removeCameraCaptureCallback(cameraCaptureCallback);
                return;
            case 4:
                AudioRecorder audioRecorder = (AudioRecorder) this.z;
                Executor executor = (Executor) this.A;
                CallbackHolder callbackHolder = (CallbackHolder) this.B;
                audioRecorder.getClass();
                // A state of 0 installs the executor and callback, 1 or 2 throws because the
                // callback must come before the source starts, and any other value returns without
                // changes.
                int sourceState = Ordinals.ordinal(0);
                if (sourceState != 0) {
                    if (sourceState == 1 || sourceState == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                    return;
                }
                audioRecorder.callbackExecutor = executor;
                audioRecorder.callback = callbackHolder;
                return;
            case 5:
                ((PendingTask) this.z).getClass();
                throw null;
            case 6:
                MediaEncoder mediaEncoder = (MediaEncoder) this.z;
                List list = (List) this.B;
                Runnable runnable = (Runnable) this.A;
                // In state 8 the codec is left alone; in any other state it is flushed when input
                // comes from a surface and flushing isn't skipped, and stopped otherwise.
                if (mediaEncoder.state != 8) {
                    if (!list.isEmpty()) {
                        Logger.d(mediaEncoder.tag, "encoded data and input buffers are returned");
                    }
                    if ((mediaEncoder.input instanceof SurfaceEncoderInput) && !mediaEncoder.skipFlush) {
                        // Setting flushed makes the later step skip resetCodec, since the codec
                        // was flushed rather than stopped.
                        mediaEncoder.codec.flush();
                        mediaEncoder.flushed = true;
                    } else {
                        mediaEncoder.codec.stop();
                    }
                }
                // The optional runnable runs after the codec is flushed or stopped and before the
                // encoder state changes.
                if (runnable != null) {
                    runnable.run();
                }
                // Read before setState(1) so the old state still picks the follow-up: 7 releases
                // at once, 5 or 6 post an EncoderTask stamped with the current time, and 6 also
                // restarts.
                int encoderState = mediaEncoder.state;
                if (encoderState == 7) {
                    mediaEncoder.releaseNow();
                    return;
                }
                // A codec that was stopped instead of flushed is reset before the encoder goes
                // back to state 1.
                if (!mediaEncoder.flushed) {
                    mediaEncoder.resetCodec();
                }
                mediaEncoder.setState(1);
                if (encoderState == 5 || encoderState == 6) {
                    mediaEncoder.timeProvider.getClass();
                    long now = com.lansano.otpublishers.headless.Internal.Helper.e_2.f0();
                    mediaEncoder.executor.execute(new EncoderTask(mediaEncoder, now, 1));
                    if (encoderState == 6) {
                        mediaEncoder.restart();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                StateObservable stateObservable = (StateObservable) this.z;
                Observable.Observer observer = (Observable.Observer) this.A;
                Executor observerExecutor = (Executor) this.B;
                Map map = stateObservable.observers;
                // The getClass calls are null checks: a null observer or executor throws before
                // the map is touched.
                observer.getClass();
                observerExecutor.getClass();
                map.put(observer, observerExecutor);
                // After registering, the observer's own executor is handed a task built from the
                // observer and the current state.
                observerExecutor.execute(new N_2(16, observer, stateObservable.state));
                return;
            case 8:
                EncoderControl encoderControl = (EncoderControl) this.z;
                Executor listenerExecutor = (Executor) this.A;
                EncoderListener encoderListener = (EncoderListener) this.B;
                MediaEncoder encoder = encoderControl.encoder;
                // Listeners are notified only while the encoder isn't in state 8; an executor that
                // rejects the task is logged instead of letting the exception escape.
                if (encoder.state != 8) {
                    try {
                        Objects.requireNonNull(encoderListener);
                        listenerExecutor.execute(new ListenerTask(encoderListener, 1));
                        return;
                    } catch (RejectedExecutionException e) {
                        Logger.e(encoder.tag, "Unable to post to the supplied executor.", e);
                        return;
                    }
                }
                return;
            case 9:
                FontLoaderConfig fontLoaderConfig = (FontLoaderConfig) this.z;
                CoroutineBuilders loaderCallback = (CoroutineBuilders) this.A;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.B;
                fontLoaderConfig.getClass();
                try {
                    // Any failure, including the case where no font provider is found, lands in
                    // the catch, which reports it to the callback and shuts the pool down.
                    FontRequestHandle handle = FontLookup.find(fontLoaderConfig.context);
                    if (handle != null) {
                        FontMetadataLoader metadataLoader = (FontMetadataLoader) handle.loader;
                        // The loader's executor is set under its lock, then load() runs with a
                        // callback bound to the same pool.
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        handle.loader.load(new FontLoadCallback(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loaderCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 10:
                List<C0_2> awaitingChanges = (List) this.z;
                C0_2 operation = (C0_2) this.A;
                m_2 container = (m_2) this.B;
                Intrinsics.checkNotNull(awaitingChanges, "$awaitingContainerChanges");
                Intrinsics.checkNotNull(operation, "$operation");
                Intrinsics.checkNotNull(container, "this$0");
                // Acts only if the operation is still waiting; because it is removed first, a
                // second run for the same operation does nothing.
                if (awaitingChanges.contains(operation)) {
                    awaitingChanges.remove(operation);
                    m_2.a(operation);
                    return;
                }
                return;
            case 11:
                w0_2 impl = (w0_2) this.z;
                View epicenterView = (View) this.A;
                Rect epicenterRect = (Rect) this.B;
                Intrinsics.checkNotNull(impl, "$impl");
                Intrinsics.checkNotNull(epicenterRect, "$lastInEpicenterRect");
                w0_2.g(epicenterView, epicenterRect);
                return;
            case 12:
                m_2 animationContainer = (m_2) this.z;
                View v = (View) this.A;
                androidx.fragment.app.h_2 animationInfo = (androidx.fragment.app.g_2) this.B;
                Intrinsics.checkNotNull(animationContainer, "this$0");
                Intrinsics.checkNotNull(animationInfo, "$animationInfo");
                animationContainer.a.endViewTransition(v);
                animationInfo.a();
                return;
            case 13:
                QueueUpdater queueUpdater = (QueueUpdater) this.z;
                SequenceSource pesTimestamperList = (SequenceSource) this.A;
                SizedEvent lastSample = (SizedEvent) this.B;
                queueUpdater.getClass();
                // With a non-empty list, the first period becomes the reading one and the last
                // sample the playing one; with an empty list both keep their previous values.
                ImmutableSequence periods = pesTimestamperList.snapshot();
                AnalyticsCollector collector = (AnalyticsCollector) queueUpdater.collector;
                Listener eventListener = collector.listener;
                eventListener.getClass();
                PeriodQueueTracker tracker = collector.queueTracker;
                tracker.getClass();
                tracker.queue = Sequences.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.reading = (SizedEvent) periods.get(0);
                    lastSample.getClass();
                    tracker.playing = lastSample;
                }
                // The current period is resolved only when none is set yet, from the new queue and
                // reading period; then the tracker is refreshed from the player's current
                // snapshot.
                if (tracker.current == null) {
                    tracker.current = PeriodQueueTracker.resolve(eventListener, tracker.queue, tracker.reading, tracker.period);
                }
                tracker.update(((PlayerImpl) eventListener).currentSnapshot());
                return;
            case 14:
                CallbackHolder errorHolder = (CallbackHolder) this.z;
                Pair pair = (Pair) this.A;
                Exception exc = (Exception) this.B;
                ((AnalyticsCollector) ((PlayerBridge) errorHolder.target).analytics).onError(((Integer) pair.first).intValue(), (SizedEvent) pair.second, exc);
                return;
            case 15:
                ((PeriodPreparer) this.z).prepare((MediaPeriodRequest) this.A, (PreparationHandle) this.B);
                return;
            case 16:
                SessionEventTarget sessionTarget = (SessionEventTarget) this.z;
                SessionEventListener sessionListener = (SessionEventListener) this.A;
                Exception exc2 = (Exception) this.B;
                // Forwards the target's index and id together with the exception.
                sessionListener.onError(sessionTarget.index, sessionTarget.id, exc2);
                return;
            case 17:
                EventTarget eventTarget = (EventTarget) this.z;
                EventListener mediaListener = (EventListener) this.A;
                EventData eventData = (EventData) this.B;
                mediaListener.onEvent(eventTarget.index, eventTarget.id, eventData);
                return;
            case 18:
                OtConsentHelper otConsentHelper = (OtConsentHelper) this.z;
                SizedEvent sizedEvent = (SizedEvent) this.A;
                AdsSource adsSource = (AdsSource) otConsentHelper.source;
                AdsLoaderImpl adsLoader = (AdsLoaderImpl) adsSource.adsLoader;
                int primaryIndex = sizedEvent.primaryIndex;
                int secondaryIndex = sizedEvent.secondaryIndex;
                // The prepare error is handled only when a player is attached and the source's
                // handler has ad state; a RuntimeException from handling is reported as an
                // internal error rather than thrown.
                if (adsLoader.player != null) {
                    AdsHandler adsHandler = (AdsHandler) adsLoader.sources.get(adsSource);
                    // Throws NullPointerException if no handler is registered for this source.
                    adsHandler.getClass();
                    if (adsHandler.adState != null) {
                        try {
                            adsHandler.handlePrepareError(primaryIndex, secondaryIndex);
                            return;
                        } catch (RuntimeException e3) {
                            adsHandler.notifyInternalError("handlePrepareError", e3);
                            return;
                        }
                    }
                }
                return;
            case 19:
                ((OutputSink) this.z).getClass();
                ((OutputFrame) this.A).getClass();
                return;
            case 20:
                ((PeriodPreparer) this.z).prepare((MediaPeriodRequest) this.A, (PreparationHandle) this.B);
                return;
            case 21:
                SurfaceSyncHelper syncHelper = (SurfaceSyncHelper) this.z;
                SurfaceView surfaceView = (SurfaceView) this.B;
                Runnable runnable2 = (Runnable) this.A;
                syncHelper.getClass();
                // Without a root surface control nothing happens, and the runnable is not run
                // either.
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    // A new sync group is stored on the helper and the root control joins it with
                    // a kind-1 b_2, which does nothing when run. The runnable then runs before a
                    // fresh transaction is applied to the root control.
                    com.bumptech.glide.d_2.k((syncHelper.syncGroup = SyncGroups.create()).add(rootSurfaceControl, new b_2(1)));
                    runnable2.run();
                    SurfaceControlCompat.apply(rootSurfaceControl, TransactionFactory.newTransaction());
                    return;
                }
                return;
            case 22:
                SqlStatementRunner statementRunner = (SqlStatementRunner) this.z;
                String sql = (String) this.A;
                List inputArguments = (List) this.B;
                Intrinsics.checkNotNull(statementRunner, "this$0");
                Intrinsics.checkNotNull(sql, "$sql");
                Intrinsics.checkNotNull(inputArguments, "$inputArguments");
                throw null;
            case 23:
                WorkProcessor processor = (WorkProcessor) this.z;
                Future future = (SettableResult) this.A;
                WorkToken token = (WorkToken) this.B;
                String tag = WorkProcessor.TAG;
                processor.getClass();
                try {
                    // An interrupted or failed wait counts as reschedule = true, so an error
                    // reading the result leans toward rescheduling.
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                    reschedule = true;
                }
                // Under the processor lock, the id is removed only when its current token is the
                // one that finished, so a newer token for the same id stays; every listener then
                // gets the outcome.
                synchronized (processor.lock) {
                    SessionManager2 workId = com.bumptech.glide.c_2.C(token.spec);
                    String id = workId.id;
                    WorkToken current = processor.tokenFor(id);
                    if (current == token) {
                        processor.remove(id);
                    }
                    s_2.d().a(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.listeners) {
                        listener.onExecuted(workId, reschedule);
                    }
                }
                return;
            default:
                com.lansano.otpublishers.headless.Internal.Helper.m_2 adInfoHelper = (com.lansano.otpublishers.headless.Internal.Helper.m_2) this.z;
                Context context = (Context) this.A;
                JSONObject jSONObject = (JSONObject) this.B;
                adInfoHelper.getClass();
                OTLogger.b(4, "GoogleAdInfo", "Getting AdvertisingIdClient info in BG thread");
                try {
                    // The advertising ID lookup comes first; an exception from it or from the
                    // preference work below is logged and swallowed.
                    boolean isLimitAdTrackingEnabled = AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
                    SharedPreferences sharedPreferences4 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    // When the multi-profile flag parses true, the object built from the active
                    // profile id is read and written; otherwise the default preferences are.
                    if (CoroutineBuilders.parseFlag(context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), 0).getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                        String string = sharedPreferences4.getString("OT_ACTIVE_PROFILE_ID", "");
                        profilePreferences = new com.lansano.otpublishers.headless.Internal.Preferences.b_2(context, sharedPreferences4, string);
                        multiProfile = true;
                    } else {
                        profilePreferences = null;
                        multiProfile = false;
                    }
                    SharedPreferences sharedPreferences5 = multiProfile ? profilePreferences : sharedPreferences4;
                    String string2 = sharedPreferences5.getString("OT_IS_LIMIT_AD_TRACKING_ENABLED", "");
                    // If the stored value passes the k check, the live value is saved as a first
                    // save. Otherwise it is rewritten only when it differs: stored "true" with
                    // live false is updated, while stored "false" with live false only logs that
                    // nothing changed.
                    if (com.lansano.otpublishers.headless.Internal.a_2.k(string2)) {
                        String bool = Boolean.toString(isLimitAdTrackingEnabled);
                        if (multiProfile) {
                            sharedPreferences3 = profilePreferences;
                        } else {
                            sharedPreferences3 = sharedPreferences4;
                        }
                        sharedPreferences3.edit().putString("OT_IS_LIMIT_AD_TRACKING_ENABLED", bool).apply();
                        OTLogger.b(4, "GoogleAdInfo", "Saving Google Ad isLimitAdTrackingEnabled, value = " + isLimitAdTrackingEnabled);
                        com.lansano.otpublishers.headless.Internal.Helper.m_2.b(context, jSONObject, isLimitAdTrackingEnabled);
                        return;
                    }
                    if (Boolean.parseBoolean(string2) != isLimitAdTrackingEnabled) {
                        String bool2 = Boolean.toString(isLimitAdTrackingEnabled);
                        if (multiProfile) {
                            sharedPreferences2 = profilePreferences;
                        } else {
                            sharedPreferences2 = sharedPreferences4;
                        }
                        sharedPreferences2.edit().putString("OT_IS_LIMIT_AD_TRACKING_ENABLED", bool2).apply();
                        OTLogger.b(4, "GoogleAdInfo", "Updating Google Ad isLimitAdTrackingEnabled, value = " + isLimitAdTrackingEnabled);
                        com.lansano.otpublishers.headless.Internal.Helper.m_2.b(context, jSONObject, isLimitAdTrackingEnabled);
                        return;
                    }
                    OTLogger.b(4, "GoogleAdInfo", "Google Ad isLimitAdTrackingEnabled status not changed.");
                    return;
                } catch (Exception e4) {
                    com.google.android.gms.internal.ads.a_2.p("Error on saveAndConsentLogGooglePermissionState. Error = ", e4, "GoogleAdInfo", 6);
                    return;
                }
        }
    }

    /**
     * Takes the Runnable third but stores it in A, which matches cases 6 and 21, which read their
     * Runnable from A and their other object from B.
     */
    public c_2(Object receiver, Object second, Runnable runnable, int kind) {
        this.c = kind;
        this.z = receiver;
        this.B = second;
        this.A = runnable;
    }
}
