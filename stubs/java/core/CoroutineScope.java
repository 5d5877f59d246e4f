// Stands in for kotlinx.coroutines.CoroutineScope (marker).
package core;

public interface CoroutineScope {
}
