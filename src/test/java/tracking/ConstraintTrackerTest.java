package tracking;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackerTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Executor tasks run inline on the calling thread.
     */
    final WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
    int stops;

    /**
     * startTracking does nothing, and stopTracking counts its calls in stops so the tests can see
     * when tracking ends.
     */
    final ConstraintTracker<String> tracker = new ConstraintTracker<String>(context, executor) {
        @Override
        public String readState() {
            return state;
        }

        @Override
        public void startTracking() {
        }

        @Override
        public void stopTracking() {
            stops++;
        }
    };

    List<String> listen() {
        List<String> seen = new ArrayList<>();
        // This adds straight to the listeners collection, so only later setState calls reach the
        // listener.
        tracker.listeners.add((ConstraintListener<String>) seen::add);
        return seen;
    }

    @Test
    public void notifiesListenersOfAChangedState() {
        List<String> seen = listen();
        tracker.setState("charging");
        // Listeners are told on the main looper, so it must run before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("charging"), seen);
    }

    @Test
    public void doesNotNotifyListenersOfAnEqualState() {
        tracker.setState("charging");
        ShadowLooper.idleMainLooper();
        List<String> seen = listen();
        // A distinct but equal String: equality, not identity, suppresses the notification.
        tracker.setState(new String("charging"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), seen);
    }

    @Test
    public void stopsTrackingWhenItsLastListenerGoes() {
        BatteryChargingController first = new BatteryChargingController(context, executor);
        BatteryChargingController second = new BatteryChargingController(context, executor);
        tracker.listeners.add(first);
        tracker.listeners.add(second);
        tracker.removeListener(first);
        assertEquals(0, stops);
        // Tracking stops only when the last listener goes: no stop after the first removal, one
        // after the second.
        tracker.removeListener(second);
        assertEquals(1, stops);
    }
}
