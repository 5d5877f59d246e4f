/*
 * Click listener that posts a ConnectedUiTask carrying the activity, layout, progress indicator
 * and dialog captured at construction.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;

public final class ConnectClickListener3 implements View.OnClickListener {
    public final ConnectionActivity activity;
    public final LinearLayout layout;
    public final CircularProgressIndicator progress;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ConnectClickListener3(ConnectionActivity activity, LinearLayout layout, CircularProgressIndicator progress, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.progress = progress;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if the listener was built with a null activity.
        activity.getClass();
        // Click callbacks arrive on the main thread, so runOnUiThread runs the task at once
        // instead of queueing it.
        activity.runOnUiThread(new ConnectedUiTask(activity, this.layout, this.progress, this.dialog));
    }

}
