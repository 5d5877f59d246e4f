/*
 * Builds a form-encoded POST that carries an encrypted JSON answer (ip, response, news id) along
 * with the device's ANDROID_ID and the shared ipInfo. Replies go to the SubmitResultListener and
 * failures go to the AdCallbackListener given to the constructor.
 */
package app.remote;

import android.content.Context;
import android.provider.Settings;

import com.talvalix.ConnectionActivity;
import com.talvalix.ServerRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.SubmitResultListener;
import com.android.volley.toolbox.StringRequest;

public final class QuizRequest extends StringRequest {

    public final Context context;
    public final String ip;
    public final String response;
    public final String newsId;
    public final AdsManager.AdsCallback callback;

    public QuizRequest(String url, SubmitResultListener listener, AdCallbackListener errorListener, String ip, String response, String newsId, ConnectionActivity context, ServerRequestCallback callback) {
        // Method 1 is a Volley POST.
        super(1, url, listener, errorListener);
        this.ip = ip;
        this.response = response;
        this.newsId = newsId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        // If building the JSON fails, callback.onError receives "Internal Error". The map is still
        // returned, holding only the fields put into it before the failure.
        HashMap<String, String> params = new HashMap<>();
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("ip", ip);
            requestJson.put("res", response);
            requestJson.put("news_id", newsId);
            params.put("aid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("ip_info", AdsManager.ipInfo);
            // Only the data field is encrypted; aid and ip_info go as plain form fields.
            params.put("data", HashUtil.encrypt(requestJson.toString()));
        } catch (JSONException e) {
            callback.onError("Internal Error");
        }
        return params;
    }

}
