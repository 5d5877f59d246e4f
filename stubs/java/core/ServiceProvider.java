// Stands in for kotlinx.coroutines.CoroutineExceptionHandler as a service type.
package core;

public interface ServiceProvider {
}
