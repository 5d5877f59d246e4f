// Stands in for kotlinx.coroutines.CompletedWithCancellation: a result with its cancellation handler.
package core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandlerResult {
    public final Function1<Throwable, Unit> handler;

    public CancelHandlerResult(Function1<Throwable, Unit> handler) {
        this.handler = handler;
    }
}
