/*
 * Interrupts the thread that created it when invoked, unless dispose runs first. Both methods loop
 * on compareAndSet of _state, so whichever moves it away from 0 first decides the outcome. invoke
 * goes from 0 to 2, interrupts, then sets 3. dispose goes from 0 to 1 and disposes the held
 * handle. If dispose sees 2, it keeps looping until invoke reaches 3. At 3 it clears the calling
 * thread's interrupt flag. A second dispose finds state 1 and throws through illegalState.
 */
package continuation;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// States: 0 = waiting, 1 = disposed, 2 = interrupting, 3 = interrupted.
public final class InterruptOnCancel implements m5.l_2 {

    public DisposableHandle disposable;
    private volatile int _state = 0;
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InterruptOnCancel.class, "_state");

    public final Thread thread;

    public InterruptOnCancel(Continuation continuation) {
        // The thread is captured here, and the constructor argument is not stored. The object must
        // therefore be created on the thread that invoke is meant to interrupt.
        this.thread = Thread.currentThread();
    }

    public static void illegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    public final void dispose() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = STATE_UPDATER;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i != 2) {
                    if (i != 3) {
                        illegalState(i);
                        // Never reached, because illegalState always throws.
                        throw null;
                    }
                    // State 3 means the interrupt was already delivered, so Thread.interrupted()
                    // clears the flag on the calling thread.
                    Thread.interrupted();
                    return;
                }
            } else if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                DisposableHandle disposableHandle = this.disposable;
                if (disposableHandle != null) {
                    disposableHandle.dispose();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Y4.t_2.a;
    }

    public void invoke(Throwable th) {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = STATE_UPDATER;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i != 1 && i != 2 && i != 3) {
                    illegalState(i);
                    throw null;
                }
                return;
            }
            // The intermediate state 2 makes a concurrent dispose spin until the interrupt has
            // actually been sent, so it cannot clear the flag before the interrupt happens.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, 2)) {
                this.thread.interrupt();
                atomicIntegerFieldUpdater.set(this, 3);
                return;
            }
        }
    }
}
