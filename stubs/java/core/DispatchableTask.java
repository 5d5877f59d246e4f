// Stands in for kotlinx.coroutines.DispatchedTask (its members are mangled): runs by resuming the wrapped continuation.
package core;

import java.util.concurrent.CancellationException;

import coroutines.DispatchedContinuation;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class DispatchableTask<T> implements Runnable {
    public int resumeMode;

    public DispatchableTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public abstract Continuation<T> delegate();

    public abstract Object takeState();

    public void cancelResult(Object state, CancellationException cause) {
    }

    public void handleFailure(Throwable exception, Throwable finallyException) {
        CoroutineExceptionHandlerKt.handleCoroutineException(delegate().getContext(), exception);
    }

    /**
     * Resumes without checking the Job for cancellation, unlike kotlinx DispatchedTask.
     */
    @Override
    public final void run() {
        try {
            Continuation<T> continuation = ((DispatchedContinuation<T>) delegate()).continuation;
            Object state = takeState();
            continuation.resumeWith(state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state);
        } catch (Throwable error) {
            handleFailure(error, null);
        }
    }
}
