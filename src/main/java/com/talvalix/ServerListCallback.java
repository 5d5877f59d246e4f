/*
 * Receives the downloaded server list, copies it into the activity's shared serverList, rewrites
 * the cached server table with one Gson JSON row per server, then posts UI refresh tasks; on error
 * it posts a UI task instead. A null result leaves both the list and the cache untouched.
 */
package com.talvalix;

import android.content.ContentValues;
import android.os.Handler;

import androidx.activity.d_2;
import androidx.activity.l_2;
import androidx.appcompat.widget.u1_2;
import androidx.appcompat.widget.v1_2;

import com.talvalix.Models.ServerInit;

import app.remote.AdSettings;
import app.remote.AdsManager;

import java.util.List;

import com.google.gson.Gson;

public final class ServerListCallback implements AdsManager.AdsCallback{
    public final ConnectionActivity hostActivity;
    public ServerListCallback(ConnectionActivity activity)
    {
        hostActivity = activity;
    }
    @Override
    public final void onSuccess(Object object) {
        final List<ServerInit> result = (List<ServerInit>) object;
        if (result == null) return;
        // This runs on the list thread: its own helper, so the screen's closes don't end its writes.
        AdSettings database = new AdSettings(hostActivity);

        // The delayed task is posted only when the download differs from the current list by
        // List.equals, checked before the list is replaced.
        if (!hostActivity.serverList.equals(result))
            new Handler().postDelayed(new u1_2(4, this), 500);

        database.getWritableDatabase().execSQL("DELETE FROM h23sjadklfhjkfds");
        database.getWritableDatabase().close();

        // Cleared and refilled in place, so adapters holding this list see the new servers.
        hostActivity.serverList.clear();
        hostActivity.serverList.addAll(result);

        database.getWritableDatabase().execSQL("DELETE FROM h23sjadklfhjkfds");
        database.getWritableDatabase().close();
        Gson jsonUtil = new Gson();
        for (ServerInit serverData :result) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hsjadsdk52lfhjkfds", jsonUtil.toJson(serverData));
            database.getWritableDatabase().insert("h23sjadklfhjkfds", null, contentValues);
        }
        database.getWritableDatabase().close();

        try {
            hostActivity.runOnUiThread(new v1_2(4, this));
        } catch (Exception ignore) {
        }
        hostActivity.runOnUiThread(new d_2(6, this));
    }

    @Override
    public final void onError(String text) {
        hostActivity.runOnUiThread(new l_2(8, this));
    }
}
