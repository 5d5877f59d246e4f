package com.talvalix.Models;

/**
 * One server: {"title": "...", "server": {"config": "<V2Ray JSON text>"}}. The latency is
 * measured on the device and never stored.
 */
public final class ServerInit {
    private String title;
    private Server server;
    private transient int latency;

    public final String getTitle() {
        return title;
    }

    public final Server getServer() {
        return server;
    }

    /**
     * Servers are matched on their config.
     */
    public final String getData() {
        return server.getConfig();
    }

    public final int getLatency() {
        return latency;
    }

    public final void setLatency(int latency) {
        this.latency = latency;
    }

    public static final class Server {
        private String config;

        public final String getConfig() {
            return config;
        }
    }
}
