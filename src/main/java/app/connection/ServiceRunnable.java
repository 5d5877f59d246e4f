/*
 * Another mode-dispatched job for ConnectionActivity. Modes 0 and 2, and unlisted values, restart
 * the server update. Mode 1 repeats while connectionState is 1: each round starts a CounterTask
 * thread with a shared flag and sleeps in one-second steps until the flag turns false, then clears
 * stateThread when the state changes. Mode 3 loads servers, mode 4 calls findBestServer, and mode
 * 5 starts LatencySortRunnable mode 3 on a new thread.
 */
package app.connection;

import android.os.Looper;

import com.talvalix.ConnectionActivity;
import com.talvalix.ServerListCallback;
import tasks.CounterTask;

public final class ServiceRunnable implements Runnable {

    public final int mode;
    public final ConnectionActivity activity;
    @Override
    public final void run() {
        
        switch (this.mode) {
        case 0: {
        this.activity.startServerUpdate();
        break;
        }
        
        case 1: {
        boolean adLoading[] = new boolean[1];
        adLoading[0] = false;
        while (ConnectionActivity.connectionState == 1) {
            // The flag is set before the CounterTask thread starts, so the inner wait cannot end
            // before that task has run.
            adLoading[0] = true;
            Thread thAds = new Thread(new CounterTask(1, this.activity, adLoading));
            thAds.start();
            while (adLoading[0]) try {
                Thread.sleep(1000);
            } catch (Exception adTE) {
            }
        }
        
        this.activity.stateThread = null;
        break;
        }
        
        case 2: {
        this.activity.startServerUpdate();
        break;
        }
        
        case 3: {
        // Looper.prepare throws if the thread already has a Looper, so mode 3 must run on a fresh
        // thread without one. Servers are then loaded with ServerListCallback and a
        // LocationClickHandler.
        Looper.prepare();
        ServerListCallback sCallback = new ServerListCallback(this.activity);
        LocationClickHandler lch = new LocationClickHandler(this.activity);
        this.activity.adsManager.loadServers(this.activity, "", sCallback, lch);
        break;
        }
        
        case 4:
        ConnectionActivity.findBestServer(activity);
        break;
        
        case 5: {
        new Thread(new LatencySortRunnable(this.activity, 3)).start();
        break;
        }
        
        default: {
        this.activity.startServerUpdate();
        break;
        }
        
        }
    }

    
    public ServiceRunnable(ConnectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    
}
