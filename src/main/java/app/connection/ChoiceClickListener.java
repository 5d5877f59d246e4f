/*
 * One click listener serving two screens, with its behaviour picked by mode. The owner, view and
 * payload are passed in loosely typed and cast inside onClick, so callers must pass the matching
 * kinds or the cast throws. Mode 0 expects a ConnectionActivity, the button-row LinearLayout and a
 * progress indicator; it disconnects and may load an interstitial ad first. Every other mode
 * expects an ExcludeActivity, a SwitchCompat and a package-name String, and keeps the
 * excluded-package collection in step with the switch.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.ExcludeActivity;
import helpers.AdHelper;
import base.BaseActivity;

import java.util.Collections;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity owner;
    public final View view;
    public final Object payload;
    @Override
    public final void onClick(View v) {
        
        switch (this.mode) {
        case 0:
        ConnectionActivity activity = (ConnectionActivity) this.owner;
        LinearLayout llBtn = (LinearLayout) this.view;
        CircularProgressIndicator pb = (CircularProgressIndicator) this.payload;
        
        // The button row is hidden and the spinner shown before resetConnection, so the dialog
        // cannot be answered a second time while the reset runs.
        llBtn.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        activity.resetConnection();
        
        // An ad is tried only when keys exist and the "ad_type" setting is "admob". Shuffling
        // picks a random key, and in that case the secondary dialog is passed to AdShowTask
        // instead of being dismissed here. Every other outcome dismisses it at once.
        if (!activity.adKeys.isEmpty() && activity.database.getSetting("ad_type").equals("admob")) {
            Collections.shuffle(activity.adKeys);
            final String adId = activity.adKeys.get(0);
            if (!adId.isEmpty()) {
                ConnectionActivity.connectionPending = true;
                    AdHelper.loadAd(activity, adId, new AdShowTask(activity, activity.secondaryDialog));
            } else {
                if (activity.secondaryDialog != null) {
                    activity.secondaryDialog.dismiss();
                }
            }
        } else {
            if (activity.secondaryDialog != null) {
                activity.secondaryDialog.dismiss();
            }
        }
        
        break;
        
        
        default:
        ExcludeActivity excludeActivity = (ExcludeActivity) this.owner;
        SwitchCompat item = (SwitchCompat) this.view;
        String pck = (String) this.payload;
        
        // onClick runs after the switch has already toggled, so true means the package was just
        // switched on and is added; false removes it.
        boolean isChecked = item.isChecked();
        if (isChecked) {
            excludeActivity.excludedPackages.add(pck);
        } else {
            excludeActivity.excludedPackages.remove(pck);
        }
        break;
        
        }
    }

    

    
    public ChoiceClickListener(BaseActivity owner, View view, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.payload = payload;
    }

    
    

    
}
