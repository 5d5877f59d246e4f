/*
 * Measures one server's latency from its config and stores it at the given index in the activity's
 * server list. Then, holding a lock on pending, it raises counter[0], posts a CounterTask to the
 * UI thread and lowers pending[0].
 */
package app.connection;

import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

import tasks.CounterTask;
import ping.PingMeter;

import java.util.ArrayList;

public final class ServerLatencyTask implements Runnable {
    public final ConnectionActivity activity;
    public final int index;
    public final int[] counter;
    public final int[] pending;

    public ServerLatencyTask(ConnectionActivity activity, int index, int[] counter, int[] pending) {
        this.activity = activity;
        this.index = index;
        this.counter = counter;
        this.pending = pending;
    }

    @Override
    public final void run() {
        ArrayList servers = activity.serverList;

        // Any exception, such as a bad index or a value outside int range in parseInt, is
        // swallowed. In that case both counters stay unchanged and the server may keep -4.
        try {
            // -4 marks the server as being measured.
            ((ServerInit) servers.get(index)).setLatency(-4);
            String config = ((ServerInit) servers.get(index)).getServer().getConfig();
            PingMeter.getInstance().getClass();
            String ping = String.valueOf(PingMeter.measure(config));
            ((ServerInit) servers.get(index)).setLatency(Integer.parseInt(ping));
            synchronized (pending) {
            ++counter[0];
            activity.runOnUiThread(new CounterTask(2, activity, counter));
            --pending[0];
            }
        } catch (Exception ignored) {
        }
    }


}
