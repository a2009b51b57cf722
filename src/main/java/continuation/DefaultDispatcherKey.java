/*
 * An argument of 1 gives base key Default and SafeCasts.dispatcherCast; any other value gives
 * c5.e_2.c and SafeCasts.interceptorCast.
 */
package continuation;

public final class DefaultDispatcherKey extends c5.b_2 {
    public DefaultDispatcherKey(int i) {
        super(i != 1 ? c5.e_2.c : CoroutineDispatcher.Default, i != 1 ? SafeCasts.interceptorCast : SafeCasts.dispatcherCast);
    }
}
