// Stand-in for the dev7 V2Ray library's core manager delay measurement: TCP connect time.
package ping;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONObject;

public final class PingMeter {
    private static final PingMeter INSTANCE = new PingMeter();
    public final V2rayPoint v2rayPoint = new V2rayPoint();

    public static PingMeter getInstance() {
        return INSTANCE;
    }

    // Connect time in ms (at least 1) to the server of a V2Ray JSON config or to "host:port"; -1 on failure.
    public static long measure(String configOrHost) {
        try {
            String host;
            int port;
            if (configOrHost.trim().startsWith("{")) {
                JSONObject settings = new JSONObject(configOrHost).getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings");
                JSONObject server = (settings.has("vnext") ? settings.getJSONArray("vnext") : settings.getJSONArray("servers")).getJSONObject(0);
                host = server.getString("address");
                port = server.getInt("port");
            } else {
                int colon = configOrHost.lastIndexOf(':');
                host = colon < 0 ? configOrHost : configOrHost.substring(0, colon);
                port = colon < 0 ? 80 : Integer.parseInt(configOrHost.substring(colon + 1));
            }
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 3000);
            }
            return (System.nanoTime() - start + 999999L) / 1000000L;
        } catch (Exception e) {
            return -1L;
        }
    }

    public static final class V2rayPoint {
        // The config of the running service, null when none runs.
        public volatile String config;

        public long measureDelay() {
            return config == null ? -1L : measure(config);
        }
    }
}
