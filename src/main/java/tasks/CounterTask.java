package tasks;

import com.talvalix.ConnectionActivity;

import app.connection.LatencyUpdateTask;
import ping.PingMeter;

/**
 * Mode 1 measures the connected server once, posts the result and clears the flag the ping loop
 * waits on; mode 2 shows the Find Best progress from the count of measured servers.
 */
public final class CounterTask implements Runnable {
    public final int mode;
    public final ConnectionActivity activity;
    public final Object state;

    public CounterTask(int mode, ConnectionActivity activity, Object state) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                boolean[] flag = (boolean[]) state;
                // The running engine's server: a screen restarted while connected polls before it
                // has read its selection back.
                long latency = PingMeter.getInstance().v2rayPoint.measureDelay();
                activity.runOnUiThread(new LatencyUpdateTask(activity, latency));
                flag[0] = false;
                return;
            }
            default: {
                int[] counter = (int[]) state;
                activity.findBestButton.setText("Searching... " + counter[0] * 100 / activity.serverList.size() + "%");
                return;
            }
        }
    }
}
