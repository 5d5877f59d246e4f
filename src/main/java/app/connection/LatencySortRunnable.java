/*
 * Background jobs for the server list, picked by mode. Mode 0 polls once a second until serverList
 * has entries, then posts ConnectionActionRunnable mode 1 to the UI thread. Mode 1 re-sorts the
 * adapter list with LatencyComparator every three seconds until no latency is below -1, then posts
 * a final refresh. The other modes load quizzes through ServerSyncCallback, run findBestServer,
 * restart the server update, or recreate the activity. Modes 0 and 1 sleep in loops, so they must
 * run off the UI thread.
 */
package app.connection;

import android.util.Log;

import androidx.appcompat.widget.u1_2;

import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;
import com.talvalix.ServerSyncCallback;

import java.util.Collections;
import java.util.List;

public final class LatencySortRunnable implements Runnable {

    public final int mode;
    public final ConnectionActivity activity;
    @Override
    public final void run() {
        
        switch (this.mode) {
        case 0:
        // wait until the server list has been loaded
        while (this.activity.serverList.size() == 0) try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        
        this.activity.runOnUiThread(new ConnectionActionRunnable(activity, 1));
        break;
        
        case 1: {
        try {
            List<ServerInit> serverList = this.activity.locationAdapter.getList();
            boolean b = false;
            // re-sort until no server is still waiting for its latency
            while (!b) {
            b = true;
            for (int i = 0; i < serverList.size(); i++) {
                // A value below -1 keeps the loop going, but -1 does not. So a server whose
                // latency stays at -2 or lower keeps this thread sorting forever.
                if (serverList.get(i).getLatency() < -1) {
                    b = false;
                    break;
                }
            }
            // The sleep and sort happen even on the pass that finds every server measured, so
            // there is always at least one sort, three seconds after the start.
            try {
                Thread.sleep(3000);
            } catch (Exception exT) {
            }
            try {
                serverList = this.activity.locationAdapter.getList();
                // Sorting runs on this background thread; only the adapter refresh is posted to
                // the UI thread. An exception in one pass is ignored and the loop goes on.
                Collections.sort(serverList, new LatencyComparator());
                this.activity.locationAdapter.updateList(serverList);
                this.activity.runOnUiThread(new androidx.activity.n_2(7, this.activity.locationAdapter));
            } catch (Exception excpt) {
            }
            }
            this.activity.locationAdapter.updateList(serverList);
        } catch (Exception exx) {
            Log.e("not imprtant", exx.toString());
        }
        this.activity.runOnUiThread(new u1_2(2, this.activity.locationAdapter));
        break;
        }
        
        case 2: {
        ServerSyncCallback sCallback = new ServerSyncCallback(this.activity);
        this.activity.adsManager.loadQuizzes(this.activity, sCallback);
        break;
        }
        
        case 3:
        ConnectionActivity.findBestServer(activity);
        break;
        
        case 4: {
        this.activity.startServerUpdate();
        break;
        }
        
        default:
        this.activity.recreate();
        break;
        }
    }

    
    public LatencySortRunnable(ConnectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    
}
