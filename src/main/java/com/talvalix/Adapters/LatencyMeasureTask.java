package com.talvalix.Adapters;

import com.talvalix.Models.ServerInit;

import ping.PingMeter;

/**
 * Measures one server of the location list on its own thread: its latency, or -1 when unreachable.
 */
public final class LatencyMeasureTask implements Runnable {
    public final ServerInit server;

    public LatencyMeasureTask(ServerInit server) {
        this.server = server;
    }

    @Override
    public final void run() {
        int measured = -1;
        try {
            measured = (int) PingMeter.measure(server.getServer().getConfig());
        } catch (Exception ignored) {
        }
        server.setLatency(measured);
    }
}
