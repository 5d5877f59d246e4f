package com.talvalix.Adapters;

import android.view.View;

import com.talvalix.Models.ServerInit;

/**
 * A row of the location list: hands its server to the list's listener.
 */
public final class LocationRowClickListener implements View.OnClickListener {
    public final LocationAdapter.onLocationClick listener;
    public final ServerInit server;

    public LocationRowClickListener(LocationAdapter.onLocationClick listener, ServerInit server) {
        this.listener = listener;
        this.server = server;
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(server);
    }
}
