/*
 * Turns a loading confirmation dialog into one the user can answer. It hides the spinner, shows
 * the Yes/No row, and wires No to a ClickActionListener with mode 1 and the dialog. Yes goes to
 * ConnectClickListener3 with the activity, the row, the spinner and the dialog. It changes views,
 * so it has to run on the UI thread, and the constructor only stores references.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;

import ui.ClickActionListener;

public final class DialogSetupRunnable implements Runnable {

    public final ConnectionActivity activity;
    public final CircularProgressIndicator pi;
    public final LinearLayout llBtn;
    public final TextView tvNo;
    public final AlertDialog mainDialog;
    public final TextView tvYes;
    @Override
    public final void run() {
        this.pi.setVisibility(View.GONE);
        this.llBtn.setVisibility(View.VISIBLE);
        this.tvNo.setOnClickListener(new ClickActionListener(1, this.mainDialog));
        this.tvYes.setOnClickListener(new ConnectClickListener3(this.activity, this.llBtn, this.pi, this.mainDialog));
        
    }

    

    
    public DialogSetupRunnable(ConnectionActivity activity, CircularProgressIndicator pi, LinearLayout llBtn, TextView tvNo, AlertDialog mainDialog, TextView tvYes) {
        this.activity = activity;
        this.pi = pi;
        this.llBtn = llBtn;
        this.tvNo = tvNo;
        this.mainDialog = mainDialog;
        this.tvYes = tvYes;
    }
}
