/*
 * Click handler that posts androidx.activity.l_2, built with 6 and the dialog, to the activity's
 * UI thread; the activity is used only for that posting.
 */
package app.connection;

import android.view.View;

import com.talvalix.ConnectionActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public DialogDismissListener(ConnectionActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.runOnUiThread(new androidx.activity.l_2(6, dialog));
    }

    public final ConnectionActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
}
