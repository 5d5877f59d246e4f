package app.remote;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talvalix.Models.ServerInit;

import java.util.ArrayList;

/**
 * The app's one database. Each table keeps its text column first, because rows are read back by
 * column index 0. A setting that was never stored reads as "".
 */
public final class AdSettings extends SQLiteOpenHelper {
    public final Context context;

    public AdSettings(Context context) {
        super(context, "talvalix.db", null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE h23sjadklastl252fhjkfh76hds(hsjad11s6dk52lfhjkfddatas TEXT)");
        db.execSQL("CREATE TABLE h23sjadklfhjkfds(hsjadsdk52lfhjkfds TEXT)");
        db.execSQL("CREATE TABLE h23sjadkl252fhjkfh76hds(servers TEXT)");
        db.execSQL("CREATE TABLE settings(name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates the database and its tables if they don't exist yet.
     */
    public final void open(Context context) {
        getWritableDatabase().close();
    }

    public final String getSetting(String key) {
        String value = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT value FROM settings WHERE name = ?", new String[]{key});
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return value;
    }

    public final void put(String key, String value) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("INSERT OR REPLACE INTO settings(name, value) VALUES(?, ?)", new Object[]{key, value});
        db.close();
    }

    /**
     * The servers ServerListCallback stored, one JSON row each.
     */
    public final ArrayList<ServerInit> getSavedServers() {
        ArrayList<ServerInit> servers = new ArrayList<>();
        Gson gson = new Gson();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM h23sjadklfhjkfds", null);
        while (cursor.moveToNext()) {
            servers.add(gson.fromJson(cursor.getString(0), ServerInit.class));
        }
        cursor.close();
        db.close();
        return servers;
    }

    /**
     * Keeps one row: the raw "servers" text that later fetches are compared with.
     */
    public final void saveServers(String raw) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM h23sjadkl252fhjkfh76hds");
        db.execSQL("INSERT INTO h23sjadkl252fhjkfh76hds VALUES(?)", new Object[]{raw});
        db.close();
    }
}
