/*
 * Pairs a ConnectionActivity with a shared boolean flag array and has no logic of its own.
 */
package app.connection;

import com.talvalix.ConnectionActivity;


public final class ConnectionHolder {
    public final ConnectionActivity activity;
    public final boolean[] flags;

    public ConnectionHolder(ConnectionActivity activity, boolean[] flags) {
        this.activity = activity;
        this.flags = flags;
    }

}
