// Stands in for kotlinx.coroutines.EventLoop (use count and unconfined queue are private there).
package core;

import kotlin.collections.ArrayDeque;

public class EventLoop {
    public long useCount;
    public ArrayDeque unconfinedQueue;

    // An unconfined use counts 1 << 32, so useCount >= 1 << 32 means an unconfined loop is active.
    public final void incrementUseCount(boolean unconfined) {
        useCount += unconfined ? 4294967296L : 1L;
    }

    /**
     * Always removes one unconfined use; kotlinx takes an unconfined flag instead.
     */
    public final void decrementUseCount() {
        useCount -= 4294967296L;
    }

    public final boolean processUnconfinedEvent() {
        ArrayDeque queue = unconfinedQueue;
        Runnable task = queue == null ? null : (Runnable) queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
