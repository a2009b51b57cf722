/*
 * A single Runnable that performs one of twenty-nine deferred tasks, picked by the integer kind,
 * with the target cast to the type the chosen case expects. Instances are posted for later
 * execution; for example, ReportFullyDrawnExecutor posts kind 1 for the next animation frame. Each
 * task then runs on whichever thread executes it. The tasks cover activity menus and recreation,
 * camera and video recording state, stopping audio, fragments, process lifecycle events, playback
 * timing, releasing and counting shared resources, and surface teardown. Nothing is stored besides
 * the kind and target, so each run acts only through the target.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.RecreateTask;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.FragmentHost;
import androidx.fragment.app.FragmentTransitions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.State;
import analytics.StateListener;

import audio.AudioInput;

import encoder.VideoEncoder;

import holder.ValueHolder;

import latch.CountLatch;

import logging.LogHelper;

import paging.Pager;

import playback.PlaybackSession;
import playback.PlaybackTimer;

import playerui.Controller;
import playerui.Renderer;
import playerui.ViewInvalidator;

import quirk.QuirkRegistry;
import quirk.StopSourceQuirk;

import recreation.RecreateCallbacks;
import recreation.RecreateReflection;
import recreation.RecreateState;

import refcount.RefCounter;

import render.SurfaceListener;

import runtime.Intrinsics;

import surface.SurfaceOwner;

import app.task.HandlerReleaseTask;
import task.TaskCallback;
import task.TaskListener;

import video.AudioSourceState;
import video.StreamUseCase;
import video.UseCaseState;
import video.VideoEncoderSession;
import video.VideoRecorder;

public final class RunnableDispatcher implements Runnable {
    /**
     * The default label sits between cases 2 and 4, so it handles kind 3 and any value outside 0
     * to 28.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the selected case, or run throws ClassCastException.
     */
    public final Object target;

    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Invalidates the activity's options menu.
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                ReportFullyDrawnExecutor reportFullyDrawnExecutor = (ReportFullyDrawnExecutor) this.target;
                // Runs the runnable that execute stored before the draw listener was attached, if
                // onDraw has not already run and cleared it. Clearing it afterward stops onDraw
                // from running it again.
                Runnable runnable = reportFullyDrawnExecutor.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    reportFullyDrawnExecutor.pendingRunnable = null;
                    return;
                }
                return;
            case 2:
                ReleaseCallback.release((ReleaseCallback) this.target);
                return;
            // Reached for kind 3 and for any unlisted kind; the target must be a ViewInvalidator.
            default:
                ((ViewInvalidator) this.target).invalidate();
                return;
            case 4:
                ((CameraStateRegistry.OnOpenAvailableListener) this.target).onOpenAvailable();
                return;
            case 5:
                ((CameraStateRegistry.OnConfigureAvailableListener) this.target).onConfigureAvailable();
                return;
            case 6:
                DeferrableSurfaces.d((concurrent.SurfaceCallback) this.target);
                return;
            case 7:
                ProcessCameraProvider.d((ProcessCameraProvider) this.target);
                return;
            case 8:
                VideoEncoder videoEncoder = (VideoEncoder) this.target;
                Set set = VideoRecorder.STATES;
                // Logs the timeout, then reports the source as stopped only when StopSourceQuirk
                // is registered; otherwise nothing else happens.
                Logger.d("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                if (QuirkRegistry.quirks.get(StopSourceQuirk.class) != null) {
                    VideoRecorder.notifySourceStopped(videoEncoder);
                }
                return;
            case 9:
                StreamUseCase streamUseCase = (StreamUseCase) this.target;
                UseCaseState useCaseState = StreamUseCase.DEFAULT_STATE;
                streamUseCase.notifyReset();
                return;
            case 10:
                ((VideoEncoderSession) this.target).completer.set(null);
                return;
            case 11:
                AudioInput audioInput = (AudioInput) this.target;
                // getClass here makes a null target fail at once with NullPointerException.
                audioInput.getClass();
                int state = AudioSourceState.ordinalOf(audioInput.state);
                // Only ordinal 1 moves the input to state 1 and stops sending. Ordinal 2 only logs
                // that stop is a no-op after release, and any other ordinal does nothing.
                if (state != 1) {
                    if (state == 2) {
                        Logger.w("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    }
                } else {
                    audioInput.setState(1);
                    audioInput.stopSending();
                }
                return;
            case 12:
                AudioInput heldAudioInput = (AudioInput) ((ValueHolder) this.target).value;
                heldAudioInput.getClass();
                return;
            case 13:
                Activity activity = (Activity) this.target;
                int recreateState = RecreateState.value;
                // A finishing activity is not recreated at all.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    // API 28 and later use the platform recreate directly.
                    if (i >= 28) {
                        Class cls = RecreateReflection.classRef;
                        activity.recreate();
                        return;
                    }
                    Class cls = RecreateReflection.classRef;
                    boolean isApi26Or27 = i == 26 || i == 27;
                    Method method = RecreateReflection.invokeMethod;
                    // The reflective path needs the reflected method on API 26 and 27, and at
                    // least one of the two fields on any version; otherwise control skips to the
                    // plain recreate at the end.
                    if ((!isApi26Or27 || method != null) && (RecreateReflection.fieldA != null || RecreateReflection.fieldB != null)) {
                        // Any Throwable in this block is swallowed, and control then reaches the
                        // plain recreate at the end. If the reflected invoke throws, the finally
                        // task has already been posted.
                        try {
                            // Two objects are read from the activity through reflected fields. If
                            // either one is null, control falls through to the plain recreate.
                            Object obj = RecreateReflection.activityThreadField.get(activity);
                            if (obj != null) {
                                Object obj2 = RecreateReflection.activityClientField.get(activity);
                                if (obj2 != null) {
                                    Application application = activity.getApplication();
                                    RecreateCallbacks recreateCallbacks = new RecreateCallbacks(activity);
                                    // The callbacks are registered on the application, and a task
                                    // holding them and the first reflected object is posted to the
                                    // main handler, before any recreate call.
                                    application.registerActivityLifecycleCallbacks(recreateCallbacks);
                                    Handler handler = RecreateReflection.mainHandler;
                                    handler.post(new RecreateTask(recreateCallbacks, obj, 2));
                                    try {
                                        if (i == 26 || i == 27) {
                                            // On API 26 and 27 the reflected method is called on
                                            // the second object with the first object and fixed
                                            // arguments, instead of activity.recreate.
                                            method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            return;
                                        } else {
                                            activity.recreate();
                                            return;
                                        }
                                    } finally {
                                        // Posted whether the recreate call returns or throws, so
                                        // the follow-up task with the application and callbacks is
                                        // always queued once the callbacks are registered.
                                        handler.post(new RecreateTask(application, recreateCallbacks, 3));
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Reflection failed; fall back to a plain recreate below.
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 14:
                // Looks up the input method manager by the "input_method" service name and asks it
                // to show the soft keyboard for this view with no flags.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 15:
                ArrayList<View> arrayList = (ArrayList) this.target;
                // Fails fast with a named parameter error if the list is null.
                Intrinsics.checkNotNullParameter(arrayList, "$transitioningViews");
                FragmentTransitions.applyVisibility(4, arrayList);
                return;
            case 16:
                // Executes the fragment host's pending work.
                FragmentHost.execPending((FragmentHost) this.target);
                return;
            case 17:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                ProcessLifecycleOwner processLifecycleOwner2 = ProcessLifecycleOwner.newInstance;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                // ON_PAUSE is dispatched only when no activity is resumed, and ON_STOP only when
                // none is started and a pause was sent, so a stop is never sent without a
                // preceding pause.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 18:
                LogHelper.logStackTrace(this.target);
                int flag = androidx.appcompat.app.AppCompatDefaults.value;
                throw null;
            case 19:
                analytics.Presenter presenter = (analytics.Presenter) this.target;
                State binder = presenter.binder();
                // Dispatches to the presenter a listener built on its current state, then flushes
                // the presenter's pending queue.
                presenter.dispatch(binder, 1028, new StateListener(binder, 1));
                presenter.pending.flush();
                return;
            case 20:
                PlaybackTimer playbackTimer = (PlaybackTimer) this.target;
                // Once elapsedMillis reaches 300,000 (five minutes), this marks the session
                // keep-alive and resets the counter. Smaller values leave both untouched; for
                // example, 299,999 does nothing.
                if (playbackTimer.elapsedMillis >= 300000) {
                    ((PlaybackSession) playbackTimer.session.target).keepAlive = true;
                    playbackTimer.elapsedMillis = 0L;
                    return;
                }
                return;
            case 21:
                HandlerReleaseTask handlerReleaseTask = (HandlerReleaseTask) this.target;
                // The released flag makes this act at most once: the listener, if there is one, is
                // told about the source, and the task is removed from its owner's list. A null
                // callback only skips the notification.
                if (!handlerReleaseTask.released) {
                    TaskListener taskListener = handlerReleaseTask.callback;
                    if (taskListener != null) {
                        taskListener.onReleased(handlerReleaseTask.source);
                    }
                    handlerReleaseTask.owner.tasks.remove(handlerReleaseTask);
                    handlerReleaseTask.released = true;
                    return;
                }
                return;
            case 22:
                ((TaskCallback) this.target).onResult(null);
                return;
            case 23:
                CountLatch countLatch = (CountLatch) this.target;
                // Decrements under the lock unless the latch is closed. Reaching exactly zero
                // completes it, and dropping below zero stores an IllegalStateException as the
                // failure instead. For example, count 1 becomes 0 and completes; one more run
                // gives -1 and records the failure.
                synchronized (countLatch.lock) {
                    if (!countLatch.closed) {
                        long j = countLatch.count - 1;
                        countLatch.count = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Re-entering the same lock is allowed because Java monitors are
                                // reentrant.
                                synchronized (countLatch.lock) {
                                    countLatch.failure = illegalStateException;
                                }
                                return;
                            }
                            countLatch.complete();
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 24:
                Pager pager = (Pager) this.target;
                int i2 = Pager.DEFAULT_SIZE;
                // Reloads the pager.
                pager.reload();
                return;
            case 25:
                RefCounter refCounter = (RefCounter) this.target;
                // The release happens when the count reaches zero. For example, 1 becomes 0 and
                // calls releaser.release; an extra run gives -1 and throws IllegalStateException
                // with the message "-1".
                int i3 = refCounter.refCount - 1;
                refCounter.refCount = i3;
                if (i3 <= 0) {
                    if (i3 < 0) {
                        throw new IllegalStateException(String.valueOf(refCounter.refCount));
                    }
                    refCounter.releaser.release();
                    return;
                }
                return;
            case 26:
                SurfaceOwner surfaceOwner = (SurfaceOwner) this.target;
                Surface surface = surfaceOwner.surface;
                // Listeners drop their renderers' surface before the texture and surface are
                // released. The list is a CopyOnWriteArrayList, so this loop tolerates concurrent
                // changes.
                if (surface != null) {
                    Iterator it = ((CopyOnWriteArrayList) surfaceOwner.listeners).iterator();
                    while (it.hasNext()) {
                        ((SurfaceListener) it.next()).renderer.setSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceOwner.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a repeated run a no-op: with surface and texture null,
                // no step runs.
                surfaceOwner.surfaceTexture = null;
                surfaceOwner.surface = null;
                return;
            case 27:
                Controller controller = (Controller) this.target;
                int i4 = Controller.DEFAULT_FLAG;
                // Deactivates the controller.
                controller.setActive(false);
                return;
            case 28:
                Renderer renderer = (Renderer) this.target;
                float[] fArr = Renderer.TRANSFORM_MATRIX;
                // Refreshes the renderer's state.
                renderer.refreshState();
                return;
        }
    }
}
