// Stands in for the completion callback linking a kotlinx Deferred to its future's completer.
package f1;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1<Throwable, Unit> {
    public final t.b_2 a;
    public final s6.d0_2 b;

    public b_2(t.b_2 completer, s6.d0_2 deferred) {
        this.a = completer;
        this.b = deferred;
    }

    /** Completes the future as the deferred completed: with its value, cancelled, or failed. */
    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            a.set(b.getCompleted());
        } else if (cause instanceof CancellationException) {
            a.setCancelled();
        } else {
            a.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
