/*
 * On a click, swaps the button row for the progress indicator, asks the activity to connectVpn
 * again, and then dismisses the activity's secondaryDialog.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;

public final class RetryClickListener implements View.OnClickListener {
    public RetryClickListener(ConnectionActivity activity, LinearLayout buttonLayout, CircularProgressIndicator progressIndicator) {
        this.activity = activity;
        this.buttonLayout = buttonLayout;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public final void onClick(View v) {
        buttonLayout.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.VISIBLE);
        activity.connectVpn();
        // secondaryDialog is read at click time, so it must be set by then or dismiss throws a
        // NullPointerException.
        activity.secondaryDialog.dismiss();
    }

    public final ConnectionActivity activity;
    public final LinearLayout buttonLayout;
    public final CircularProgressIndicator progressIndicator;
}
