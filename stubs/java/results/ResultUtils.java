// Stands in for kotlin.Result.exceptionOrNull (not callable from Java).
package results;

import kotlin.Result;

public final class ResultUtils {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
