/*
 * Base for dispatchers: subclasses implement dispatch to run a Runnable for a context, and
 * dispatchFromContext simply forwards to it. The constructor passes c5.e_2.c to the superclass.
 * get and minusKey match lookups against either that key or a c5.b_2 key whose own key or z field
 * equals this dispatcher's getKey(). isDispatchNeeded is false only for UnconfinedDispatcher, and
 * limitedParallelism first calls j4.l_2.p(i) and then wraps this dispatcher in z5.k_2.
 */
package continuation;

public abstract class CoroutineDispatcher extends c5.a_2 implements c5.f_2 {

    /**
     * Built with 0, so its base key is c5.e_2.c and its cast function is
     * SafeCasts.interceptorCast.
     */
    public static final DefaultDispatcherKey Default = new DefaultDispatcherKey(0);

    public CoroutineDispatcher() {
        super(c5.e_2.c);
    }

    public void dispatchFromContext(c5.i_2 coroutineContext, Runnable runnable) {
        dispatch(coroutineContext, runnable);
    }

    @Override
    public final c5.g_2 get(c5.h_2 key) {
        boolean isAbstractKey = key instanceof c5.b_2;
        c5.g_2 element = null;
        if (isAbstractKey) {
            c5.b_2 abstractKey = (c5.b_2) key;
            c5.h_2 ownKey = getKey();
            // The key matches this dispatcher's key or its base key; its cast function decides the result.
            if (ownKey == abstractKey || abstractKey.z == ownKey) {
                // The result is kept only when it is a c5.g_2, so a null result from the cast
                // function leaves element null.
                c5.g_2 castElement = (c5.g_2) abstractKey.c.invoke(this);
                if (castElement instanceof c5.g_2) {
                    element = castElement;
                }
            }
        } else if (c5.e_2.c == key) {
            element = this;
        }
        return element;
    }

    public boolean isDispatchNeeded() {
        return !(this instanceof UnconfinedDispatcher);
    }

    public CoroutineDispatcher limitedParallelism(int i) {
        j4.l_2.p(i);
        return new z5.k_2(this, i);
    }

    @Override
    public final c5.i_2 minusKey(c5.h_2 key) {
        boolean isAbstractKey = key instanceof c5.b_2;
        c5.i_2 empty = c5.j_2.c;
        if (isAbstractKey) {
            c5.b_2 abstractKey = (c5.b_2) key;
            c5.h_2 ownKey = getKey();
            // A match returns the empty context c5.j_2.c; any other key returns this dispatcher
            // unchanged.
            if ((ownKey == abstractKey || abstractKey.z == ownKey) && (c5.g_2) abstractKey.c.invoke(this) != null) {
                return empty;
            }
        } else if (c5.e_2.c == key) {
            return empty;
        }
        return this;
    }

    @Override
    public String toString() {
        // Prints the class name and, after '@', the value of BitmapDecoder.hexAddress(this).
        return getClass().getSimpleName() + '@' + BitmapDecoder.hexAddress(this);
    }

    public abstract void dispatch(c5.i_2 coroutineContext, Runnable runnable);
}
