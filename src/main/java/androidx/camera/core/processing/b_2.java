/*
 * Runs one of three actions picked by a kind code: kind 0 calls DefaultSurfaceProcessor.a(), kind
 * 1 returns at once, and any other kind only reads a static field.
 */
package androidx.camera.core.processing;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/** Runnable whose action is selected by {@code c}. */
public final class b_2 implements Runnable {
    public final int c;

    public b_2(int kind) {
        this.c = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                DefaultSurfaceProcessor.a();
                return;
            case 1:
                return;
            default:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
