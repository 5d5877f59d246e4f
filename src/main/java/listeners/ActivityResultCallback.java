package listeners;

import androidx.activity.result.ActivityResult;

import com.talvalix.ConnectionActivity;

/**
 * Receives the VPN consent result. Nothing waits for it: connectVpn asks VpnService.prepare again
 * on the next tap.
 */
public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final ConnectionActivity activity;

    public ActivityResultCallback(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
