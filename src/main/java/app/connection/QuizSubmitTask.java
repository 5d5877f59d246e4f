/*
 * Measures latency to a host and submits the average as a quiz request through the activity's
 * AdsManager queue. The shared counter[0] goes up at the start and down after the request is
 * queued, so it counts tasks still in progress. The request carries the quiz name, the averaged
 * latency as text, the extra value, and a ServerRequestCallback tied to requestId.
 */
package app.connection;

import com.talvalix.ConnectionActivity;
import com.talvalix.ServerSyncCallback;
import com.talvalix.ServerRequestCallback;

import app.remote.AdCallbackListener;
import app.remote.AdsManager;
import app.remote.AppInitializer;
import app.remote.QuizRequest;
import ping.PingMeter;

import callbacks.SubmitResultListener;

public final class QuizSubmitTask implements Runnable {
    public final ServerSyncCallback callback;
    public final int[] counter;
    public final int count;
    public final String pingHost;
    public final int minSamples;
    public final String quizName;
    public final String quizExtra;
    public final long requestId;

    public QuizSubmitTask(ServerSyncCallback callback, int[] counter, int count, String pingHost, int minSamples, String quizName, String quizExtra, long requestId) {
        this.callback = callback;
        this.counter = counter;
        this.count = count;
        this.pingHost = pingHost;
        this.minSamples = minSamples;
        this.quizName = quizName;
        this.quizExtra = quizExtra;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        callback.getClass();
        ++counter[0];
        // Up to count pings run, and results of zero or less are skipped. Example: count 5,
        // minSamples 3 and results 40, -1, 60, 50 give a total of 150 over 3 samples after the
        // fourth ping, so the average is 50.
        int total = 0;
        int samples = 0;

        // Average the successful pings, stopping once enough samples are taken.
        for (int attempt = 0; attempt < this.count; ++attempt) {
            PingMeter.getInstance().getClass();
            long latency = PingMeter.measure(this.pingHost);
            if (latency > 0L) {
                total = (int) (total + latency);
                ++samples;
            }

            if (samples >= this.minSamples) {
                break;
            }
        }

        // total can only be positive after at least one successful sample, so the division never
        // sees zero; no successes yield -1.
        if (total > 0) {
            total /= samples;
        } else {
            total = -1;
        }

        ConnectionActivity activity = callback.hostActivity;
        AdsManager adsManager = activity.adsManager;
        ServerRequestCallback requestCallback = new ServerRequestCallback(callback, this.requestId);
        adsManager.getClass();
        AdsManager.addToQueue(new QuizRequest(AppInitializer.initialize(activity) + "setQuiz2?refer=w8", new SubmitResultListener(requestCallback), new AdCallbackListener(activity, requestCallback), quizName, String.valueOf(total), quizExtra, activity, requestCallback), activity);
        --counter[0];
    }


}
