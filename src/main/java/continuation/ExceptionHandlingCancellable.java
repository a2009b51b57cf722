/*
 * Subclass of CancellableSupport whose handleException passes this context and the throwable to
 * j4.l_2.P, then returns true.
 */
package continuation;

public class ExceptionHandlingCancellable extends CancellableSupport {
    public ExceptionHandlingCancellable(c5.i_2 coroutineContext, boolean active) {
        super(coroutineContext, active);
    }

    @Override // continuation.CancellableSupport
    public final boolean handleException(Throwable th) {
        j4.l_2.P(this.context, th);
        return true;
    }
}
