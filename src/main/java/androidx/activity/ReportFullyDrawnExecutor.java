/*
 * Defers a runnable until the activity's decor view next draws. execute stores the runnable and,
 * once the draw listener is attached, forces a redraw: invalidate on the main thread,
 * postInvalidate on any other thread. Before the listener is attached, it posts a task for the
 * next animation frame that runs the runnable directly. onViewAttached adds the draw listener
 * once. onDraw runs and clears the pending runnable, and it removes the listener through a posted
 * run once the reporter says fully drawn was reported, or once ten seconds from construction have
 * passed with nothing pending. unregisterListeners cancels that posted run and removes the
 * listener.
 */
package androidx.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ReportFullyDrawnExecutor implements FullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity activity;
    public boolean listenerAdded;
    public Runnable pendingRunnable;
    /**
     * The deadline is fixed when the object is built, at uptime plus 10,000 ms. After it, a draw
     * with nothing pending detaches the listener.
     */
    public final long timeoutMillis = SystemClock.uptimeMillis() + 10000;

    public ReportFullyDrawnExecutor(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Only the latest runnable is kept; a second execute before the next draw replaces the
        // first.
        this.pendingRunnable = runnable;
        Activity activity = this.activity;
        View decorView = activity.getWindow().getDecorView();
        if (this.listenerAdded) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new RunnableDispatcher(this, 1));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingRunnable;
        ComponentActivity activity = this.activity;
        if (runnable != null) {
            runnable.run();
            // The field is cleared after running, so later draws do not run it again.
            this.pendingRunnable = null;
            FullyDrawnReporter fullyDrawnReporter = activity.mFullyDrawnReporter;
            boolean fullyDrawnReported;
            synchronized (fullyDrawnReporter.lock) {
                fullyDrawnReported = fullyDrawnReporter.reportedFullyDrawn;
            }
            if (fullyDrawnReported) {
                // The flag is cleared before the removal is posted, so a later onViewAttached can
                // attach the listener again.
                this.listenerAdded = false;
                activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.timeoutMillis) {
            this.listenerAdded = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void onViewAttached(View view) {
        if (this.listenerAdded) {
            return;
        }
        // The flag is set before adding, so repeated attach calls register the listener only once.
        this.listenerAdded = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void run() {
        // This removes the draw listener from the decor view's current tree observer. It is
        // invoked from the tasks posted by onDraw.
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

    public final void unregisterListeners() {
        Activity activity = this.activity;
        // Cancels a removal that onDraw posted but that has not yet run, then removes the listener
        // directly.
        activity.getWindow().getDecorView().removeCallbacks(this);
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
