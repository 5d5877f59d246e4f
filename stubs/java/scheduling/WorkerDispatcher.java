// Stands in for kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher.
package scheduling;

public abstract class WorkerDispatcher extends core.Dispatcher {
}
