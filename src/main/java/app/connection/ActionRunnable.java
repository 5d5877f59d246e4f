/*
 * Runs one of a few actions on a ConnectionActivity, picked by an integer mode. Modes 0 and 3, and
 * any unlisted value, restart the server update. Mode 1 starts a ConnectionStateRunnable with mode
 * 2 on a new thread. Mode 2 clears the activity's serverListThread reference.
 */
package app.connection;

import com.talvalix.ConnectionActivity;

public final class ActionRunnable implements Runnable {

    public final int mode;
    public final ConnectionActivity activity;
    @Override
    public final void run() {
        
        switch (this.mode) {
        
        case 0:
        this.activity.startServerUpdate();
        break;
        
        case 1:
        Thread thr = new Thread(new ConnectionStateRunnable(activity, 2));
        thr.start();
        break;
        
        case 2:
        this.activity.serverListThread = null;
        break;
        
        case 3:
        this.activity.startServerUpdate();
        break;
        
        default:
        this.activity.startServerUpdate();
        break;
        
        }
    }

    
    public ActionRunnable(ConnectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    
}
