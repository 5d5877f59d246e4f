// Stand-in for the dev7 V2Ray library's connection state and settings (AppConfigs).
package v2ray;

public final class V2RayState {
    public static volatile ConnectionStatus state = ConnectionStatus.V2RAY_DISCONNECTED;
    // 1 = VPN service, 2 = proxy-only service.
    public static int connectionMode = 1;

    public enum ConnectionStatus { V2RAY_CONNECTED, V2RAY_CONNECTING, V2RAY_DISCONNECTED }

    public enum Command { START_SERVICE, STOP_SERVICE, MEASURE_DELAY }
}
