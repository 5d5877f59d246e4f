// Stand-in for the dev7 V2Ray library's controller (start and stop of the V2Ray service).
package notification;

import android.content.Context;
import android.content.Intent;

import dev.dev7.lib.v2ray.services.V2rayProxyOnlyService;
import dev.dev7.lib.v2ray.services.V2rayVPNService;

import java.util.ArrayList;

import v2ray.V2RayState;

public final class NotificationHelper {
    public static void start(Context ctx, String remark, String config, ArrayList<String> blockedApps) {
        Intent intent = serviceIntent(ctx, V2RayState.Command.START_SERVICE);
        intent.putExtra("CONFIG", config);
        intent.putExtra("REMARK", remark);
        intent.putExtra("BLOCKED_APPS", blockedApps);
        ctx.startService(intent);
    }

    public static void cancel(Context ctx) {
        ctx.startService(serviceIntent(ctx, V2RayState.Command.STOP_SERVICE));
    }

    private static Intent serviceIntent(Context ctx, V2RayState.Command command) {
        Intent intent = new Intent(ctx, V2RayState.connectionMode == 2 ? V2rayProxyOnlyService.class : V2rayVPNService.class);
        intent.putExtra("COMMAND", command);
        return intent;
    }
}
