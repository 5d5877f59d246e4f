/*
 * Turns a fetched update record into an update prompt on ConnectionActivity. It reads link,
 * version and description, and stops if any is missing or malformed or the version is 6 or lower.
 * It also stops if the activity's update dialog is already showing. Otherwise it builds a
 * non-cancelable dialog, stores it in activity.updateDialog, and wires the later, link and Google
 * Play buttons.
 */
package app.connection;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.card.MaterialCardView;
import com.talvalix.ConnectionActivity;
import com.talvalix.R;

import ui.ClickActionListener;
import org.json.JSONObject;
import app.remote.AdsManager.AdsCallback;

public final class UpdateCheckCallback implements AdsCallback {
    public final ConnectionActivity activity;

    public UpdateCheckCallback(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject props = (JSONObject) result;
        if (props != null) {
            int version;
            String description;
            String link;
            // getString throws when a key is missing and parseInt when version is not a number;
            // either one ends the method silently. Example: version "7" shows the dialog and "6"
            // does not.
            try {
                link = props.getString("link");
                version = Integer.parseInt(props.getString("version"));
                description = props.getString("description");
                // Only newer versions than this build prompt an update.
                if (version <= 6) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            // Checking the stored dialog keeps repeated successes from stacking prompts, and the
            // new dialog is saved back to this same field below.
            Dialog currentDialog = activity.updateDialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }

            View layout = LayoutInflater.from(activity).inflate(R.layout.update_available_layout, null, false);
            MaterialCardView laterButton = layout.findViewById(R.id.update_layout_update_later);
            MaterialCardView linkButton = layout.findViewById(R.id.update_layout_update_link);
            MaterialCardView googlePlayButton = layout.findViewById(R.id.update_layout_update_googleplay);
            TextView descriptionText = layout.findViewById(R.id.update_card_description);
            // An empty description leaves the layout's own text in place.
            if (!description.isEmpty()) {
                descriptionText.setText(description);
            }

            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialogBuilder.setView(layout);
            dialogBuilder.setCancelable(false);
            activity.updateDialog = dialogBuilder.create();

            laterButton.setOnClickListener(new ClickDispatcher(2, this));
            linkButton.setOnClickListener(new OpenLinkClickListener(this, link));
            // An empty link hides its button, so the link button is offered only when there is a
            // URI to open.
            if (link.isEmpty()) {
                linkButton.setVisibility(View.GONE);
            } else {
                linkButton.setVisibility(View.VISIBLE);
            }

            googlePlayButton.setOnClickListener(new ClickActionListener(2, this));

            activity.updateDialog.show();
        }
    }

    /**
     * Errors are ignored: no dialog appears and no retry is scheduled.
     */
    @Override
    public final void onError(String message) {
    }
}
