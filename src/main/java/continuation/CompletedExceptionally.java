/*
 * Holds a failure cause plus a handled flag stored as a volatile int, 1 or 0, so HANDLED_UPDATER
 * can change it atomically. toString prints the runtime class name and the cause.
 */
package continuation;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {

    public final Throwable cause;
    private volatile int _handled = 0;
    /**
     * The updater finds the field by the name "_handled" when the class initializes, so renaming
     * the field makes initialization fail.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");

    public CompletedExceptionally(boolean handled, Throwable th) {
        this.cause = th;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
