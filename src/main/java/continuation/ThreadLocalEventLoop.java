/*
 * Keeps one event loop per thread in a ThreadLocal. currentEventLoop builds an EncoderConfig for
 * the current thread on the first call and stores it, so later calls on that thread return the
 * same instance.
 */
package continuation;

public abstract class ThreadLocalEventLoop {

    public static final ThreadLocal threadLocalEventLoop = new ThreadLocal();

    // Returns the calling thread's event loop, creating it on first use.
    public static EventLoop currentEventLoop() {
        ThreadLocal threadLocal = threadLocalEventLoop;
        EventLoop eventLoop = (EventLoop) threadLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        EncoderConfig encoderConfig = new EncoderConfig(Thread.currentThread());
        threadLocal.set(encoderConfig);
        return encoderConfig;
    }
}
