// Stands in for kotlinx.coroutines.DebugStringsKt.
package core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DebugStringsKt;

public final class DebugStrings {
    public static String toDebugString(Continuation<?> continuation) {
        return DebugStringsKt.toDebugString(continuation);
    }
}
