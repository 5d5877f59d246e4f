// Stands in for kotlinx.coroutines.internal.LockFreeTaskQueueCore (its state updater is private).
package coroutines;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Every method here takes the object lock, whereas kotlinx updates _state by compare-and-set
 * without locking.
 */
public final class TaskQueueCore<E> {
    public static final AtomicLongFieldUpdater<TaskQueueCore> stateUpdater = AtomicLongFieldUpdater.newUpdater(TaskQueueCore.class, "_state");
    public static final Object RETRY_MARKER = new Object();
    public static final long FROZEN = 1L << 60;
    public static final long CLOSED = 1L << 61;
    /**
     * Head in bits 0-29, tail in bits 30-59, then the frozen and closed flags.
     */
    private volatile long _state;
    public final int capacity;
    public final boolean singleConsumer;
    public final Object[] array;
    public TaskQueueCore<E> next;

    public TaskQueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.array = new Object[capacity];
    }

    // 0: added, 1: frozen (use next()), 2: closed
    public synchronized int tryAdd(E element) {
        long state = _state;
        if ((state & CLOSED) != 0) {
            return 2;
        }
        if ((state & FROZEN) != 0) {
            return 1;
        }
        int head = (int) (state & 0x3fffffff);
        int tail = (int) ((state >> 30) & 0x3fffffff);
        if (((tail - head) & 0x3fffffff) == capacity) {
            stateUpdater.set(this, state | FROZEN);
            return 1;
        }
        array[tail & (capacity - 1)] = element;
        stateUpdater.set(this, (state & ~0xfffffffc0000000L) | ((long) ((tail + 1) & 0x3fffffff) << 30));
        return 0;
    }

    public synchronized Object poll() {
        long state = _state;
        if ((state & FROZEN) != 0) {
            return RETRY_MARKER;
        }
        int head = (int) (state & 0x3fffffff);
        int tail = (int) ((state >> 30) & 0x3fffffff);
        if (head == tail) {
            return null;
        }
        Object element = array[head & (capacity - 1)];
        array[head & (capacity - 1)] = null;
        stateUpdater.set(this, (state & ~0x3fffffffL) | ((head + 1) & 0x3fffffff));
        return element;
    }

    // Freezes this core and returns a core twice as large holding its elements and closed flag.
    public synchronized TaskQueueCore<E> next() {
        if (next == null) {
            long state = _state | FROZEN;
            stateUpdater.set(this, state);
            TaskQueueCore<E> copy = new TaskQueueCore<>(capacity * 2, singleConsumer);
            int head = (int) (state & 0x3fffffff);
            int tail = (int) ((state >> 30) & 0x3fffffff);
            for (int i = head; i != tail; i = (i + 1) & 0x3fffffff) {
                copy.tryAdd((E) array[i & (capacity - 1)]);
            }
            stateUpdater.set(copy, stateUpdater.get(copy) | (state & CLOSED));
            next = copy;
        }
        return next;
    }

    // true once closed; false when frozen, so the caller closes the next core instead.
    public synchronized boolean close() {
        long state = _state;
        if ((state & FROZEN) != 0 && (state & CLOSED) == 0) {
            return false;
        }
        stateUpdater.set(this, state | CLOSED);
        return true;
    }
}
