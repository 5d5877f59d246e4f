// Stands in for kotlinx.coroutines.ThreadLocalEventLoop: one EventLoop per thread.
package core;

public final class ThreadEventLoop {
    public static final ThreadLocal<EventLoop> loops = ThreadLocal.withInitial(EventLoop::new);

    public static EventLoop get() {
        return loops.get();
    }
}
