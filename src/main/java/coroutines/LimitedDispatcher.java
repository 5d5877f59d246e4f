/*
 * Caps how many tasks run at once on an underlying dispatcher. At most parallelism Worker
 * runnables exist at a time, and each one drains the shared queue. dispatch enqueues a task and
 * starts a Worker only when it can claim a free slot in runningWorkers under the lock.
 * pollNextTask gives the slot back when it finds the queue empty.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import core.DefaultScheduling;
import core.Dispatcher;
import core.SchedulingSupport;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import scheduling.WorkerDispatcher;

public final class LimitedDispatcher extends Dispatcher implements SchedulingSupport {
    public static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
    public final Dispatcher dispatcher;
    public final SchedulingSupport fallbackDispatcher;
    public final Object lock;
    public final int parallelism;
    public final LockFreeTaskQueue<Runnable> queue = new LockFreeTaskQueue<>();
    /**
     * Count of claimed slots. It changes only under the lock, but dispatch reads it without the
     * lock as a quick first check.
     */
    private volatile int runningWorkers = 0;

    public final class Worker implements Runnable {
        public Runnable currentTask;

        public Worker(Runnable runnable) {
            this.currentTask = runnable;
        }

        @Override
        public final void run() {
            int i = 0;
            while (true) {
                try {
                    this.currentTask.run();
                } catch (Throwable error) {
                    CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, error);
                }
                Runnable pollNextTask = LimitedDispatcher.this.pollNextTask();
                if (pollNextTask != null) {
                    this.currentTask = pollNextTask;
                    i++;
                    // after 16 tasks in a row the worker is handed back to the dispatcher
                    if (i >= 16) {
                        Dispatcher dispatcher = LimitedDispatcher.this.dispatcher;
                        // When the underlying dispatcher does not need dispatch, the worker just
                        // keeps running. It keeps its slot in either case.
                        if (dispatcher.isDispatchNeeded()) {
                            dispatcher.dispatch(LimitedDispatcher.this, this);
                            return;
                        }
                    }
                } else {
                    // The empty poll has already released this worker's slot.
                    return;
                }
            }
        }
    }

    public LimitedDispatcher(WorkerDispatcher dispatcher, int parallelism) {
        SchedulingSupport support;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        // A dispatcher that is itself SchedulingSupport serves as the fallback; otherwise
        // DefaultScheduling.DEFAULT is used.
        if ((Object) dispatcher instanceof SchedulingSupport) {
            support = (SchedulingSupport) (Object) dispatcher;
        } else {
            support = null;
        }
        if (support == null) {
            support = DefaultScheduling.DEFAULT;
        }
        this.fallbackDispatcher = support;
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        this.queue.addLast(runnable);
        if (updater.get(this) < this.parallelism) {
            boolean claimed;
            synchronized (this.lock) {
                if (updater.get(this) >= this.parallelism) {
                    claimed = false;
                } else {
                    updater.incrementAndGet(this);
                    claimed = true;
                }
            }
            if (claimed) {
                // The slot is claimed before polling. If another worker already took the task,
                // pollNextTask returns null and has already released the slot again.
                Runnable pollNextTask = pollNextTask();
                if (pollNextTask != null) {
                    this.dispatcher.dispatch(this, new Worker(pollNextTask));
                }
            }
        }
    }

    public final Runnable pollNextTask() {
        while (true) {
            Runnable runnable = this.queue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.lock) {
                updater.decrementAndGet(this);
                // The size is checked again under the lock after the slot is given back. This way
                // a task added between the empty poll and the decrement is not left without a
                // worker; in that case the slot is taken again and polling resumes.
                if (this.queue.size() == 0) {
                    return null;
                }
                updater.incrementAndGet(this);
            }
        }
    }
}
