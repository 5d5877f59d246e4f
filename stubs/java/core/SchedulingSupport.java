// Stands in for kotlinx.coroutines.Delay (marker).
package core;

public interface SchedulingSupport {
}
