// Stands in for kotlinx.coroutines.Deferred: J is invokeOnCompletion.
package s6;

import kotlin.jvm.functions.Function1;

public interface d0_2 {
    Object J(Function1 handler);

    /** The value of a deferred that has completed normally. */
    Object getCompleted();
}
