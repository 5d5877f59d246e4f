/*
 * Finishes a pending connection dialog by showing the interstitial ad if one was passed, clearing
 * the static connectionPending flag and dismissing the dialog. In mode 0 it then builds a
 * disconnect confirmation from connection_confirm_layout. Its no and yes buttons are wired to
 * separate listeners, and the new dialog is stored in the activity's secondaryDialog so that later
 * code can dismiss it.
 */
package app.connection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.R;

public final class DisconnectDialogTask implements Runnable {
    /**
     * 0 adds the disconnect confirmation; any other value does only the shared ad, flag and
     * dismiss steps.
     */
    public final int mode;
    public final ConnectionActivity activity;
    public final InterstitialAd ad;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DisconnectDialogTask(ConnectionActivity activity, InterstitialAd ad,
            androidx.appcompat.app.AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.ad = ad;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0: {
            if (ad != null) {
                ad.show(activity);
            }
            ConnectionActivity.connectionPending = false;
            dialog.dismiss();
            // Asks the user to confirm the disconnection
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.connection_confirm_layout, null, false);
            TextView yesButton = (TextView) view.findViewById(R.id.tv_yes);
            View noButton = (TextView) view.findViewById(R.id.tv_no);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            CircularProgressIndicator indicator = (CircularProgressIndicator) view.findViewById(R.id.pb);
            LinearLayout buttons = (LinearLayout) view.findViewById(R.id.ll_btn);
            title.setText("Are you sure you want to disconnect?");
            yesButton.setText("Disconnect");
            // The indicator is hidden here while the buttons are shown; both views are handed to
            // the yes listener.
            indicator.setVisibility(View.GONE);
            noButton.setOnClickListener(new ConnectClickListener2(activity, 2));
            yesButton.setOnClickListener(new ChoiceClickListener(activity, buttons, indicator, 0));
            builder.setView(view);
            (activity.secondaryDialog = builder.create()).show();
            break;
        }
        default:
            if (ad != null) {
                ad.show(activity);
            }
            ConnectionActivity.connectionPending = false;
            dialog.dismiss();
            break;
        }
    }
}
