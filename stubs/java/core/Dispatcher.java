// Stands in for kotlinx.coroutines.CoroutineDispatcher with a context-free isDispatchNeeded().
package core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Dispatcher extends CoroutineDispatcher {
    public boolean isDispatchNeeded() {
        return isDispatchNeeded(EmptyCoroutineContext.INSTANCE);
    }
}
