/*
 * Handles the server sync result. A success map goes to ProfileSyncTask mode 2 on a new thread. An
 * error waits one second, clears the activity's serverUpdateThread so startServerUpdate can run
 * again, then posts ActionRunnable mode 3 on the main looper after another second.
 */
package com.talvalix;

import android.os.Handler;

import base.ProfileSyncTask;

import app.connection.ActionRunnable;

import app.remote.AdsManager;

import java.util.HashMap;

public final class ServerSyncCallback implements AdsManager.AdsCallback {
    public final ConnectionActivity hostActivity;

    public ServerSyncCallback(ConnectionActivity activity) {
        hostActivity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        HashMap hashMap = (HashMap) object;
        Thread thread = new Thread(new ProfileSyncTask(2, this, hashMap));
        thread.start();
    }

    @Override
    public final void onError(String text) {

        try {
            Thread.sleep(1000);
            hostActivity.serverUpdateThread = null;
            new Handler(hostActivity.getMainLooper()).postDelayed(new ActionRunnable(hostActivity,3), 1000);

        } catch (Exception ignored) {
        }
    }
}
