// Stands in for kotlinx.coroutines.DefaultExecutor as the fallback scheduler.
package core;

public final class DefaultScheduling {
    public static final SchedulingSupport DEFAULT = new SchedulingSupport() {
    };
}
