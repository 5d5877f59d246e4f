/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection, so
 * callers can invoke it wherever it exists.
 */
package coroutines;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RemoveOnCancelSupport {
    // null where the executor has no such method
    public static final Method removeOnCancelPolicy;

    static {
        Object method = null;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", new Class[]{Boolean.TYPE});
        } catch (Throwable ignored) {
        }
        removeOnCancelPolicy = (Method) method;
    }
}
