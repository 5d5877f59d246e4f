package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.internal.overlay.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import core.Dispatcher;
import jvm.BaseContinuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.internal.AtomicOp;
import org.junit.Test;
import scheduling.WorkerDispatcher;

public class CoroutinesTest {

    /**
     * Each result is recorded in arrival order, so a test can see whether and when the
     * continuation was resumed.
     */
    static final class Recorder implements BaseContinuation {
        final List<Object> results = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    /**
     * Blocks are held instead of run, so the test decides when they run; needed fixes the answer
     * to isDispatchNeeded.
     */
    static final class QueueDispatcher extends Dispatcher {
        final boolean needed;
        final List<Runnable> queued = new ArrayList<>();

        QueueDispatcher(boolean needed) {
            this.needed = needed;
        }

        @Override
        public boolean isDispatchNeeded(CoroutineContext context) {
            return needed;
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            queued.add(block);
        }
    }

    @Test
    public void limitedDispatcherRunsEveryTaskWithinItsParallelism() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        WorkerDispatcher base = new WorkerDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                pool.execute(block);
            }
        };
        // The pool has eight threads but the limit is two, and the peak count below must never
        // pass the limit.
        LimitedDispatcher limited = new LimitedDispatcher(base, 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        Set<Integer> ran = ConcurrentHashMap.newKeySet();
        CountDownLatch done = new CountDownLatch(100);
        for (int i = 0; i < 100; i++) {
            int task = i;
            limited.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                // This keeps the highest number of tasks seen running at once.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    // The 1 ms sleep keeps tasks overlapping, so going past the limit would show
                    // in the peak.
                    Thread.sleep(1);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                ran.add(task);
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        // All 100 distinct tasks ran; none was lost while the limit held others back.
        assertEquals(100, ran.size());
        assertTrue(most.get() <= 2);
    }

    @Test
    public void lockFreeTaskQueueKeepsFifoOrder() {
        LockFreeTaskQueue<Integer> queue = new LockFreeTaskQueue<>();
        for (int i = 0; i < 20; i++) {
            queue.addLast(i);
        }
        for (int i = 0; i < 20; i++) {
            assertEquals(Integer.valueOf(i), queue.removeFirstOrNull());
        }
        // An empty queue gives null rather than throwing.
        assertNull(queue.removeFirstOrNull());
    }

    @Test
    public void lockFreeTaskQueueReportsItsSize() {
        LockFreeTaskQueue<Integer> queue = new LockFreeTaskQueue<>();
        for (int i = 0; i < 12; i++) {
            queue.addLast(i);
        }
        queue.removeFirstOrNull();
        queue.removeFirstOrNull();
        // 12 added and 2 removed leaves a size of 10.
        assertEquals(10, queue.size());
    }

    @Test
    public void lockFreeTaskQueueRefusesAdditionsOnceClosed() {
        LockFreeTaskQueue<String> queue = new LockFreeTaskQueue<>();
        assertTrue(queue.addLast("kept"));
        queue.close();
        // After close, addLast returns false, and items added before it can still be removed.
        assertFalse(queue.addLast("refused"));
        assertEquals("kept", queue.removeFirstOrNull());
        assertNull(queue.removeFirstOrNull());
    }

    @Test
    public void consensusOpGivesEveryCallerTheFirstDecision() throws Exception {
        List<Object> completed = Collections.synchronizedList(new ArrayList<>());
        ConsensusOp<Object> op = new ConsensusOp<Object>() {
            @Override
            public void complete(Object operand, Object decision) {
                completed.add(decision);
            }

            @Override
            public f_2 prepare(Object operand) {
                return new f_2("decided by " + operand);
            }

            @Override
            public AtomicOp<?> getAtomicOp() {
                return null;
            }
        };
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // The barrier releases all eight callers together, so they race to decide.
        CyclicBarrier start = new CyclicBarrier(8);
        List<Future<Object>> decisions = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int caller = i;
            decisions.add(pool.submit(() -> {
                start.await();
                return op.perform(caller);
            }));
        }
        // The first future need not be the winner; whichever caller decided, all agree.
        Object first = decisions.get(0).get(10, TimeUnit.SECONDS);
        for (Future<Object> decision : decisions) {
            assertEquals(first, decision.get(10, TimeUnit.SECONDS));
        }
        // A call after the decision gets that same decision.
        assertEquals(first, op.perform("late"));
        pool.shutdown();
        // complete ran once per perform (8 racing calls plus 1 late one makes 9), always with the
        // decided value.
        assertEquals(Collections.nCopies(9, first), completed);
    }

    @Test
    public void dispatchedContinuationResumesDirectlyWhenNoDispatchIsNeeded() {
        QueueDispatcher dispatcher = new QueueDispatcher(false);
        Recorder continuation = new Recorder();
        // No dispatch is needed, so the continuation is resumed at once on this thread and nothing
        // is queued.
        new DispatchedContinuation<Object>(dispatcher, continuation).resumeWith("value");
        assertEquals(List.of("value"), continuation.results);
        assertTrue(dispatcher.queued.isEmpty());
    }

    @Test
    public void dispatchedContinuationResumesThroughTheDispatcherWhenOneIsNeeded() {
        QueueDispatcher dispatcher = new QueueDispatcher(true);
        Recorder continuation = new Recorder();
        new DispatchedContinuation<Object>(dispatcher, continuation).resumeWith("value");
        // A dispatch is needed, so nothing reaches the continuation until the queued block runs.
        assertTrue(continuation.results.isEmpty());
        assertEquals(1, dispatcher.queued.size());
        dispatcher.queued.get(0).run();
        assertEquals(List.of("value"), continuation.results);
    }
}
