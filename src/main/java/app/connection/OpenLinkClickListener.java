/*
 * Opens the update link for UpdateCheckCallback by parsing it as a URI, wrapping it in an
 * ACTION_VIEW intent inside a chooser, and starting that from the owner's activity.
 */
package app.connection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final UpdateCheckCallback owner;
    public final String link;

    public OpenLinkClickListener(UpdateCheckCallback owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        owner.getClass();
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)), "Choose one item to continue");
        owner.activity.startActivity(chooser);
    }
}
