/*
 * Fetches and caches a remote configuration, then hands decoded sections of it (ads, servers,
 * donation info, quizzes, latest app version) to callbacks. All state is static and shared.
 * fetchAllData fills config either from a cached "all_data" setting or from a POST, and it picks
 * cipherKey and cipherIv, which the loaders use to decrypt their sections. Each loader first
 * starts the IP lookup. If its section is missing, it calls fetchAllData and runs itself again
 * once the fetch reports true; otherwise it parses the section at once. Every request goes through
 * one Volley queue that is created on first use.
 */
package app.remote;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;


import com.talvalix.ConnectionActivity;
import com.talvalix.Models.AdsObject;
import com.talvalix.Models.ServerInit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.connection.LocationClickHandler;
import handlers.ActivityStarter;
import iplookup.IpInfoErrorListener;
import com.google.gson.Gson;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public final class AdsManager {
    /**
     * Created by addToQueue from the first context passed in, and reused for every later request.
     */
    public static RequestQueue requestQueue;

    /**
     * Set together with cipherKey by fetchAllData from the config's "ks" list, and used to decrypt
     * the ads, donate, quizes and lav sections.
     */
    public static String cipherIv = "";
    public static String cipherKey = "";
    /**
     * While this is non-empty, fetchIpInfo sends no request. It is posted as the ip_info form
     * field, even when it is still empty.
     */
    public static String ipInfo = "";
    /**
     * Replaced as a whole by fetchAllData. Each loader tests has(section) on it to decide whether
     * it must fetch first.
     */
    public static JSONObject config = new JSONObject();

    /**
     * Set just before the full-data POST is queued. While it is true, fetchAllData answers false
     * at once and sends no second request.
     */
    public static boolean fetchingAll =false ;
    public interface AdsCallback<T> {
        void onSuccess(T result);
        void onError(String errorMessage);
    }

    public interface ProgressListener{
        void onStatus(String status);
    }

    /**
     * Every request gets a 10 s timeout, up to 5 retries and a backoff multiplier of 1.0. That
     * makes at most 6 attempts, each of which waits 10 s.
     */
    public static void addToQueue(StringRequest request, Context context) {
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                5,
                1.0F
        ));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }

    public static void fetchIpInfo(Context context) {
        if (!ipInfo.isEmpty()) return;
        // Method 0 is a Volley GET. The reply goes to IpInfoListener and failures go to
        // IpInfoErrorListener.
        StringRequest request = new StringRequest(0,
                context.getString(com.talvalix.R.string.ip_info_url),
                new IpInfoListener(),
                new IpInfoErrorListener());
        addToQueue(request, context);
    }

    /**
     * If "ads" is missing, the caller gets onError now. When the fetch later reports true and the
     * config then holds "ads", loadAds runs again with the same callback.
     */
    public final void loadAds(Context context, AdsCallback<List<AdsObject>> callback) {
        fetchIpInfo(context);
        if (!config.has("ads")) {
            fetchAllData(context, new AdsCallback() {
                @Override
                public void onSuccess(Object shouldRetry) {
                    // fetchAllData reports false when a fetch is already in flight; a config that
                    // still lacks the section would only send this loader round again.
                    if ((Boolean) shouldRetry && config.has("ads")) {
                        loadAds(context, callback);
                    } else {
                        callback.onError("Something went wrong... ");
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
            callback.onError("Something went wrong... ");
            return;
        }

        // The settings store is opened before the seven ad fields below are written into it.
        AdSettings adSettings = new AdSettings(context);
        adSettings.open(context);
        try {
            // The ads section is stored encrypted and is decrypted with the current cipherKey and
            // cipherIv, so fetchAllData must have set them. A missing field, a wrong type or a
            // failed decrypt all reach the catch below and become "Bad Response".
            JSONObject jsonObject = new JSONObject(HashUtil.decrypt(config.getString("ads"), cipherKey, cipherIv));
            if (jsonObject.getBoolean("ok")) {
                var jsonUtil = new Gson();
                adSettings.put("ad_type", jsonObject.getString("ad_type"));
                adSettings.put("app_id", jsonObject.getString("app_id"));
                adSettings.put("appopen_timeout", jsonObject.getString("appopen_timeout"));
                adSettings.put("full_timeout", jsonObject.getString("full_timeout"));
                adSettings.put("adtunnel", jsonObject.getString("adtunnel"));
                adSettings.put("abondon", jsonObject.getString("abondon"));
                adSettings.put("absent", jsonObject.getString("absent"));
                // The "list" array is serialized again and parsed by Gson with AdsListTypeToken,
                // so the callback receives a typed List<AdsObject>.
                callback.onSuccess(jsonUtil.fromJson(jsonObject.getJSONArray("list").toString(), new AdsListTypeToken()));
            } else {
                callback.onError(jsonObject.getString("msg"));
            }
        } catch (Exception p) {
            callback.onError("Bad Response");
        }
    }

    /**
     * Unlike the other sections, the servers section is parsed as plain JSON with no decryption.
     * Progress goes out as text steps from "25%" to "Done!". progressListener must be a
     * LocationClickHandler, because every status call casts it to that type.
     */
    public final void loadServers(Context context, String version, AdsCallback<List<ServerInit>> callback, ProgressListener progressListener) {
        fetchIpInfo(context);
        if (!config.has("servers")) {
            fetchAllData(context, new AdsCallback() {
                @Override
                public void onSuccess(Object status) {
                    if ((Boolean) status && config.has("servers")) {
                        loadServers(context, version, callback, progressListener);
                    } else {
                        callback.onError("Something went wrong... ");
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
            callback.onError("Something went wrong... ");
            return;
        }
        Gson jsonUtil = new Gson();

        AdSettings adSettings = new AdSettings(context);
        AppInitializer.initialize(context);
        ((LocationClickHandler) progressListener).onStatus("25%");


        // If the IP lookup has not answered yet, the calling thread waits 500 ms once and then
        // goes on, whether or not an answer has arrived.
        if (ipInfo.isEmpty()) {
            try {
                Thread.sleep(500);
            } catch (Exception ex) {
            }
        }
        try {

            // If "servers" is missing, getString throws a JSONException, which the outer catch
            // rethrows as an unchecked exception.
            String newServers = config.getString("servers");
            String jsonServersString = "";
            // nothing to parse when the stored server list is unchanged
            if (adSettings.getSavedServers().size() > 0 && !newServers.isEmpty()) {
                SQLiteDatabase db = adSettings.getReadableDatabase();
                // Only column 0 of the first row is compared. An empty table leaves
                // jsonServersString empty, so the new list is parsed.
                Cursor cu = db.rawQuery("SELECT * FROM h23sjadkl252fhjkfh76hds", null);
                if (cu.getCount() > 0) {
                    cu.moveToFirst();
                    jsonServersString = cu.getString(0);
                }
                cu.close();
                db.close();
                // When the strings match, progress reaches "Done!" and the method returns without
                // calling the callback.
                if (newServers.equals(jsonServersString)) {
                    ((LocationClickHandler) progressListener).onStatus("Done!");
                    return;
                }
            }
            ((LocationClickHandler) progressListener).onStatus("50%");

            ((LocationClickHandler) progressListener).onStatus("75%");

            try {
                ((LocationClickHandler) progressListener).onStatus("78%");
                JSONObject jsonObject = new JSONObject(newServers);
                if (jsonObject.getBoolean("ok")) {

                    ((LocationClickHandler) progressListener).onStatus("80%");
                    // The server list sits under "msg". It is saved only after Gson has parsed it,
                    // so a list that fails to parse is never stored.
                    List<ServerInit> serverList = jsonUtil.fromJson(jsonObject.getJSONArray("msg").toString(), new ServerListTypeToken());
                    adSettings.saveServers(newServers);
                    ((LocationClickHandler) progressListener).onStatus("Done!");
                    callback.onSuccess(serverList);
                } else {
                    // A reply with ok set to false gives onSuccess(null), not onError.
                    callback.onSuccess(null);
                }

            } catch (Exception ex) {
                ((LocationClickHandler) progressListener).onStatus("Done!");
                callback.onError("something went wrong");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Passes a Boolean to callback.onSuccess: true when a fresh cached config was loaded, false
     * when a fetch is already running. In every other case the result comes from the listeners of
     * the queued POST.
     */
    public static void fetchAllData(Context context, AdsCallback callback) {
        if (fetchingAll) {
            callback.onSuccess(false);
            return;
        }
        fetchIpInfo(context);
        AdSettings adSettings = new AdSettings(context);
        adSettings.open(context);
        // config takes the cached JSON before freshness is checked. The copy counts as fresh only
        // while "tts" is not earlier than the current time in milliseconds. For example, with tts
        // 1000 a clock of 999 keeps the cache, while a clock of 1001 goes to the network.
        String allDataJson = adSettings.getSetting("all_data");
        if (!allDataJson.isEmpty()) {
            try {
                config = new JSONObject(allDataJson);
                long lastTime = config.getLong("tts");
                long currentTime = System.currentTimeMillis();
                if (lastTime >= currentTime) {
                    JSONArray keys = config.getJSONArray("ks");
                    // Keys are tried from the last entry backwards. The first one that decrypts to
                    // something other than its input, and splits on a space into at least two
                    // parts, supplies the key and the IV. Entries that throw are skipped, and true
                    // is reported even when no entry matched.
                    for (int i = keys.length() - 1; i >= 0; --i) {
                        String keyIV = keys.getString(i);
                        try {
                            String decodedKey = HashUtil.decrypt(keyIV, ConnectionActivity.firstKey, ConnectionActivity.lastKey);
                            if (decodedKey.equals(keyIV)) continue;
                            String[] parts = decodedKey.split(" ");
                            if (parts.length > 1) {
                                cipherKey = parts[0];
                                cipherIv = parts[1];
                                break;
                            }
                        } catch (Exception em) {
                        }
                    }
                    callback.onSuccess(true);
                    return;
                }
            } catch (Exception ex) {
            }
        }
        fetchingAll = true;
        // Method 1 is a Volley POST. The reply goes to AdCallbackListener with the same settings
        // and callback, and failures go to ActivityStarter.
        StringRequest request = new StringRequest(1, AppInitializer.initialize(context) + "getAll5?refer=w8", new AdCallbackListener(adSettings, callback), new ActivityStarter(context, callback)) {
            @Override
            public final Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public final Map<String, String> getParams() {
                // Sent as form fields: the device's ANDROID_ID and the current ipInfo.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("aid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                headers.put("ip_info", ipInfo);
                return headers;
            }
        };
        addToQueue(request, context);
    }

    /**
     * Decrypts the donate section and passes on only its address and title. If ok is false, the
     * server's msg goes to onError.
     */
    public final void loadDonate(Context context, AdsCallback<HashMap<String, String>> callback) {
        fetchIpInfo(context);
        if (!config.has("donate")) {
            fetchAllData(context, new AdsCallback() {
                @Override
                public void onSuccess(Object shouldRetry) {
                    if ((Boolean) shouldRetry && config.has("donate")) {
                        loadDonate(context, callback);
                    } else {
                        callback.onError("Something went wrong... ");
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
            callback.onError("Something went wrong... ");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(HashUtil.decrypt(config.getString("donate"), cipherKey, cipherIv));
            if (jsonObject.getBoolean("ok")) {
                HashMap<String, String> response = new HashMap<>();
                response.put("address", jsonObject.getString("address"));
                response.put("title", jsonObject.getString("title"));
                callback.onSuccess(response);
            } else {
                callback.onError(jsonObject.getString("msg"));
            }
        } catch (JSONException p) {
            callback.onError("Bad Response");
        }
    }

    /**
     * Returns the quiz settings cct, tsl, rtl and backoff as strings, plus the "msg" array as JSON
     * text under "json". If ok is false, it calls onError("false").
     */
    public final void loadQuizzes(Context context, AdsCallback<HashMap<String, String>> callback) {
        fetchIpInfo(context);
        if (!config.has("quizes")) {
            fetchAllData(context, new AdsCallback() {
                @Override
                public void onSuccess(Object shouldRetry) {
                    if ((Boolean) shouldRetry && config.has("quizes")) {
                        loadQuizzes(context, callback);
                    } else {
                        callback.onError("Something went wrong... ");
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
            callback.onError("Something went wrong... ");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(HashUtil.decrypt(config.getString("quizes"), cipherKey, cipherIv));
            if (jsonObject.getBoolean("ok")) {
                HashMap<String, String> response = new HashMap<>();
                response.put("cct", jsonObject.getString("cct"));
                response.put("tsl", jsonObject.getString("tsl"));
                response.put("rtl", jsonObject.getString("rtl"));
                response.put("backoff", jsonObject.getString("backoff"));
                response.put("json", jsonObject.getJSONArray("msg").toString());
                callback.onSuccess(response);
            } else {
                callback.onError("false");
            }
        } catch (JSONException p) {
            callback.onError("Bad Response");
        }
    }

    /**
     * Passes on the whole decrypted lav object when its ok flag is true, and null when it is
     * false.
     */
    public final void loadLatestAppVersion(Context context, String version, AdsCallback<JSONObject> callback) {
        fetchIpInfo(context);
        if (!config.has("lav")) {
            fetchAllData(context, new AdsCallback() {
                @Override
                public void onSuccess(Object shouldRetry) {
                    if ((Boolean) shouldRetry && config.has("lav")) {
                        loadLatestAppVersion(context, version, callback);
                    } else {
                        callback.onError("Something went wrong... ");
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
            callback.onError("Something went wrong... ");
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(HashUtil.decrypt(config.getString("lav"), cipherKey, cipherIv));
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject);
            } else {
                callback.onSuccess(null);
            }
        } catch (JSONException p) {
            callback.onError("Bad Response");
        }
    }

}
