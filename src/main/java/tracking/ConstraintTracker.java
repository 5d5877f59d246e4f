/*
 * Holds a tracked value of type T for a set of listeners, all guarded by one lock. Subclasses read
 * the value and start or stop tracking. setState stores a changed value and posts a notification
 * to a snapshot of the listeners on the main-thread executor, and removeListener stops tracking
 * once the last listener leaves.
 */
package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    public T state;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    /**
     * Insertion order is kept and duplicates are dropped, so listeners are notified once each, in
     * the order they were added; access it only under lock.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T readState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(ConstraintController controller) {
        synchronized (this.lock) {
            // Tracking stops only when this call really removed a listener and left the set empty;
            // removing an absent listener does nothing.
            if (this.listeners.remove(controller) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(final T newState) {
        synchronized (this.lock) {
            T current = this.state;
            // The same reference or an equal value counts as unchanged and posts nothing; null to
            // null is unchanged, while null to a non-null value counts as a change.
            if (current != newState && (current == null || !current.equals(newState))) {
                this.state = newState;
                // The snapshot taken under the lock lets listeners be added or removed while the
                // posted task is iterating.
                final ArrayList listenersCopy = new ArrayList(this.listeners);
                // Listeners are notified on the executor with the state current at that time
                this.taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        Iterator it = listenersCopy.iterator();
                        while (it.hasNext()) {
                            ((ConstraintListener) it.next()).onConstraintChanged(ConstraintTracker.this.state);
                        }
                    }
                });
            }
        }
    }
}
