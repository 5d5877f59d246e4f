// Stand-in for the name of the dev7 V2Ray library's connection-mode enum (R8's unboxed-enum name helper).
package androidx.fragment.app;

public final class w0_2 {
    // 1 = VPN_TUN, 2 = PROXY_ONLY (V2RayState.connectionMode).
    public static String i(int mode) {
        return mode == 1 ? "VPN_TUN" : "PROXY_ONLY";
    }
}
