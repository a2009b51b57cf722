/*
 * Variant of CancellableContinuationImpl whose isCancellable returns false for every throwable
 * passed to it.
 */
package continuation;

public final class NonCancellableContinuation extends CancellableContinuationImpl {
    public NonCancellableContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // continuation.CancellableContinuationImpl
    public final boolean isCancellable(Throwable th) {
        return false;
    }
}
