/*
 * Handles clicks for three unrelated targets, chosen by the action code: 1 dismisses an
 * AlertDialog, 2 opens the app's store page from an UpdateCheckCallback's activity, and any other
 * code toggles the connection mode on a MainActivity. The target's type must match the action,
 * because each branch casts it.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.w0_2;

import com.talvalix.MainActivity;

import app.connection.UpdateCheckCallback;

import v2ray.V2RayState;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Listed first but reached for 0 and any code other than 1 and 2; every path here ends
            // in break, so it never falls into case 1.
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // Throws NullPointerException at once when the target is null.
                mainActivity.getClass();
                V2RayState.ConnectionStatus status = V2RayState.state;
                V2RayState.ConnectionStatus disconnected = V2RayState.ConnectionStatus.V2RAY_DISCONNECTED;
                // The mode can change only while disconnected; otherwise a toast explains this and
                // nothing else happens.
                if (status != disconnected) {
                    Toast.makeText(mainActivity, "You can change the connection type only when you do not have an active connection.", Toast.LENGTH_LONG).show();
                    break;
                } else if (V2RayState.connectionMode == 2) {
                    if (status == disconnected) {
                        V2RayState.connectionMode = 1;
                    }
                    mainActivity.connectionModeText.setText("connection mode : " + w0_2.i(V2RayState.connectionMode) + " (tap to toggle)");
                    break;
                } else {
                    if (status == disconnected) {
                        V2RayState.connectionMode = 2;
                    }
                    mainActivity.connectionModeText.setText("connection mode : " + w0_2.i(V2RayState.connectionMode) + " (tap to toggle)");
                    break;
                }
            case 1:
                AlertDialog dialog = (AlertDialog) this.target;
                // Only dismisses the dialog.
                dialog.dismiss();
                break;
            case 2:
                Context context = ((UpdateCheckCallback) this.target).activity;
                String packageName = context.getPackageName();
                try {
                    // The store app is tried first through the market scheme; if no activity
                    // handles it, the web store page for the same package opens instead, and a
                    // failure of that fallback is not caught.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(packageName))));
                    break;
                } catch (ActivityNotFoundException unused) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                    break;
                }
        }
    }
}
