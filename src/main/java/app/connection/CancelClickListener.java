package app.connection;

import android.content.Intent;
import android.view.View;

import com.talvalix.ConnectionActivity;
import com.talvalix.ExcludeActivity;

/**
 * The premium button: opens the split-tunnelling screen.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ConnectionActivity activity;
    public final int mode;

    public CancelClickListener(ConnectionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ExcludeActivity.class));
    }
}
