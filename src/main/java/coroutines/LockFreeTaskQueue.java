/*
 * Task queue built from a chain of TaskQueueCore segments, starting with one of capacity 8.
 * addLast, removeFirstOrNull and close act on the current core. When the core signals it, they
 * move _cur on to its next core and try again.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue<E> {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur");
    private volatile Object _cur = new TaskQueueCore<>(8, false);

    public final int size() {
        TaskQueueCore core = (TaskQueueCore) updater.get(this);
        long state = TaskQueueCore.stateUpdater.get(core);
        // The head sits in bits 0–29 and the tail in bits 30–59. The difference is masked to 30
        // bits so that wraparound still works: for example, head 0x3ffffffe and tail 1 give 3.
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0);
    }

    public final boolean addLast(E e) {
        while (true) {
            TaskQueueCore current = (TaskQueueCore) updater.get(this);
            // 0: added, 2: refused, 1: move on to the next core
            int result = current.tryAdd(e);
            if (result == 0) {
                return true;
            }
            // Any code other than 0, 1 or 2 retries with the same core.
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            TaskQueueCore next = current.next();
            // Spins until this thread has moved _cur on or sees that another thread already did.
            while (!updater.compareAndSet(this, current, next) && updater.get(this) == current) {
            }
        }
    }

    public final void close() {
        while (true) {
            TaskQueueCore current = (TaskQueueCore) updater.get(this);
            if (current.close()) {
                return;
            }
            TaskQueueCore next = current.next();
            while (!updater.compareAndSet(this, current, next) && updater.get(this) == current) {
            }
        }
    }

    public final E removeFirstOrNull() {
        while (true) {
            TaskQueueCore current = (TaskQueueCore) updater.get(this);
            Object element = current.poll();
            if (element != TaskQueueCore.RETRY_MARKER) {
                return (E) element;
            }
            TaskQueueCore next = current.next();
            while (!updater.compareAndSet(this, current, next) && updater.get(this) == current) {
            }
        }
    }
}
