package listeners;

import android.view.View;

import com.talvalix.ConnectionActivity;

/**
 * The select-location button: opens the location list.
 */
public final class SelectLocationClickListener implements View.OnClickListener {
    public final int mode;
    public final ConnectionActivity activity;

    public SelectLocationClickListener(int mode, ConnectionActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showLocationList();
    }
}
