/*
 * Wraps a continuation so that resuming it goes through a dispatcher. resumeWith takes one of
 * three paths: it stores the result in state and hands itself to the dispatcher, or it queues
 * itself on the thread's active event loop, or it resumes the wrapped continuation right away with
 * the thread context installed. takeState reads the stored state once and resets it to qs.n.
 * countOrElement holds the context's thread elements, which are swapped in and out around each
 * inline resume.
 */
package coroutines;

import com.google.android.gms.internal.ads.qs;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import core.CancelHandlerResult;
import core.DispatchableTask;
import core.Dispatcher;
import core.EventLoop;
import core.ThreadEventLoop;
import jvm.BaseContinuation;
import results.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedContinuation<T> extends DispatchableTask<T> implements CoroutineStackFrame, Continuation<T> {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation = null;
    public final Object countOrElement;
    public final Continuation<T> continuation;
    public final Dispatcher dispatcher;
    public Object state;

    public DispatchedContinuation(Dispatcher dispatcher, BaseContinuation continuation) {
        // The initial resume mode is -1. resumeWith sets it to 0 before any deferred resume.
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = (Continuation<T>) continuation;
        this.state = qs.n;
        // Computed once from the wrapped continuation's context and must not be null. It is reused
        // on every inline resume.
        Object countOrElement = ThreadContextKt.threadContextElements(getContext());
        Intrinsics.checkNotNull(countOrElement);
        this.countOrElement = countOrElement;
    }

    @Override
    public final void resumeWith(Object result) {
        Object newState;
        Continuation<T> target = this.continuation;
        CoroutineContext context = target.getContext();
        // A failure is stored as a CompletedExceptionally, so whoever takes the state sees the failure
        // as a value, not as a thrown exception.
        Throwable failure = ResultUtils.exceptionOrNull(result);
        if (failure == null) {
            newState = result;
        } else {
            newState = new CompletedExceptionally(failure, false);
        }
        // When the dispatcher asks for dispatch, the result stays in state and the dispatcher
        // receives this object as the runnable to run.
        if (dispatcher.isDispatchNeeded()) {
            this.state = newState;
            resumeMode = 0;
            dispatcher.dispatch(context, this);
            return;
        }
        EventLoop eventLoop = ThreadEventLoop.get();
        // an event loop already running on this thread queues the resumption instead of nesting it
        if (eventLoop.useCount >= 4294967296L) {
            this.state = newState;
            resumeMode = 0;
            ArrayDeque queue = eventLoop.unconfinedQueue;
            if (queue == null) {
                queue = new ArrayDeque<>();
                eventLoop.unconfinedQueue = queue;
            }
            queue.addLast(this);
            return;
        }
        // The count is raised before the inline run and lowered on every way out, including when
        // handleFailure itself throws.
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext context2 = getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context2, this.countOrElement);
            try {
                // The original result, not newState, goes to the wrapped continuation, so a
                // failure reaches it as a failed Result.
                target.resumeWith(result);
            } finally {
                ThreadContextKt.restoreThreadContext(context2, oldValue);
            }
            // After the resume, events queued by nested resumptions run until the loop reports
            // that none are left.
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (Throwable error) {
            try {
                // A throw from the resumed code or from a queued event is passed to handleFailure
                // instead of leaving this method.
                handleFailure(error, null);
            } catch (Throwable fatal) {
                eventLoop.decrementUseCount();
                throw fatal;
            }
        }
        eventLoop.decrementUseCount();
    }

    @Override
    public final void cancelResult(Object state, CancellationException cause) {
        if (state instanceof CancelHandlerResult) {
            ((CancelHandlerResult) state).handler.invoke(cause);
        }
    }

    @Override
    public final Continuation<T> delegate() {
        return this;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> target = this.continuation;
        if (target instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) target;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final Object takeState() {
        // Reading the state also resets it, so a stored result is handed out only once.
        Object current = this.state;
        this.state = qs.n;
        return current;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + DebugStringsKt.toDebugString(this.continuation) + ']';
    }
}
