package callbacks;

import com.android.volley.Response;
import com.talvalix.ServerRequestCallback;

/**
 * setQuiz2 answer: handed to the request's callback.
 */
public final class SubmitResultListener implements Response.Listener<String> {
    public final ServerRequestCallback requestCallback;

    public SubmitResultListener(ServerRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public final void onResponse(String response) {
        requestCallback.onSuccess(response);
    }
}
