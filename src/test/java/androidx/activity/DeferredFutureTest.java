package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;

import org.junit.Test;

/** d0_2.b: the future of a deferred completes as the deferred does. */
public class DeferredFutureTest {

    /** A deferred that completes when the test says so. */
    static final class Deferred implements s6.d0_2 {
        Function1 handler;
        Object value;

        /**
         * Keeps the completion handler so each test decides when the deferred completes: a null
         * argument signals success and a throwable signals failure.
         */
        @Override
        public Object J(Function1 handler) {
            this.handler = handler;
            return null;
        }

        @Override
        public Object getCompleted() {
            return value;
        }
    }

    @Test
    public void futureGetsTheDeferredValue() throws Exception {
        Deferred deferred = new Deferred();
        t.d_2 future = d0_2.b(deferred);
        // Set before the handler runs, so the value is already in place when completion is
        // signalled.
        deferred.value = "done";
        deferred.handler.invoke(null);
        assertEquals("done", future.get());
    }

    @Test
    public void futureThrowsTheDeferredFailure() {
        Deferred deferred = new Deferred();
        t.d_2 future = d0_2.b(deferred);
        IllegalStateException failure = new IllegalStateException("failed");
        // The failure must reach get() as the cause of an ExecutionException, and it must be the
        // same instance.
        deferred.handler.invoke(failure);
        assertSame(failure, assertThrows(ExecutionException.class, future::get).getCause());
    }
}
