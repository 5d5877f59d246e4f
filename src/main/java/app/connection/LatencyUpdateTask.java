/*
 * Shows a measured latency in the activity's ping text. During best-server mode, repeated failures
 * mark the selected server as unreachable. The first failure opens a three-second grace window
 * held in the static lastUpdateTime. A failure after the window ends resets it, flags the selected
 * server, and then either restarts the best-server search or finishes it.
 */
package app.connection;

import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

import java.util.ArrayList;

public final class LatencyUpdateTask implements Runnable {
    public final ConnectionActivity activity;
    public final long latency;

    public LatencyUpdateTask(ConnectionActivity activity, long latency) {
        this.activity = activity;
        this.latency = latency;
    }

    @Override
    public final void run() {
        // Zero counts as a failure, the same as negative results.
        if (latency > 0L) {
            activity.pingText.setText(latency + " ms");
        } else {
            activity.pingText.setText("-1 ms");
            if (ConnectionActivity.bestServerFound) {
                long lastUpdateTime = ConnectionActivity.lastUpdateTime;
                if (lastUpdateTime == 0L) {
                    // Example: a failure at time T sets the deadline to T + 3000 ms, and later
                    // failures before that time do nothing more.
                    ConnectionActivity.lastUpdateTime = System.currentTimeMillis() + 3000L;
                } else if (lastUpdateTime < System.currentTimeMillis()) {
                    ConnectionActivity.lastUpdateTime = 0L;
                    int index = 0;

                    // Mark the selected server as unreachable.
                    ArrayList servers;
                    while (true) {
                        servers = activity.serverList;
                        if (index >= servers.size()) {
                            break;
                        }
                        ServerInit server = (ServerInit) servers.get(index);
                        if (!server.getData().equals(activity.selectedServer.getData())) {
                            index++;
                            continue;
                        }
                        server.setLatency(-2);
                        server.setLatency(-1);
                        servers.set(index, server);
                        ((ServerInit) servers.get(index)).setLatency(-1);
                        break;
                    }

                    // The search restarts if the selected server is the last entry, or is absent
                    // so that index equals size. For example, with five servers a match at index 4
                    // restarts the search and a match at index 2 finishes it.
                    if (index >= servers.size() - 1) {
                        ConnectionActivity.bestServerFound = false;
                        activity.findBestButton.callOnClick();
                        return;
                    }
                    activity.finishFindBest();
                    return;
                }
            }
        }
    }


}
