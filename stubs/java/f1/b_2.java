// Stands in for the completion callback linking a kotlinx Deferred to its future's completer; compile-level.
package f1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1<Throwable, Unit> {
    public final t.b_2 a;
    public final s6.d0_2 b;

    public b_2(t.b_2 completer, s6.d0_2 deferred) {
        this.a = completer;
        this.b = deferred;
    }

    @Override
    public Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}
