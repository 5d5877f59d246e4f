// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl.
package jvm;

import kotlin.coroutines.Continuation;

public interface BaseContinuation extends Continuation<Object> {
}
