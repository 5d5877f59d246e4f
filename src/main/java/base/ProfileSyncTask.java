package base;

import app.connection.QuizSubmitTask;

import com.talvalix.ServerSyncCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ping report. Every quiz {"host": "host:port" to ping, "name": sent as "ip", "extra": sent as
 * "news_id"} gets a QuizSubmitTask with cct attempts, stopping after tsl successful pings. When all
 * are queued, the sync may run again after backoff seconds.
 */
public final class ProfileSyncTask implements Runnable {
    public final ServerSyncCallback callback;
    public final HashMap map;

    public ProfileSyncTask(int mode, ServerSyncCallback callback, HashMap map) {
        this.callback = callback;
        this.map = map;
    }

    @Override
    public final void run() {
        try {
            int count = Integer.parseInt((String) map.get("cct"));
            int minSamples = Integer.parseInt((String) map.get("tsl"));
            JSONArray quizzes = new JSONArray((String) map.get("json"));
            int[] counter = new int[1];
            Thread[] tasks = new Thread[quizzes.length()];
            for (int i = 0; i < tasks.length; i++) {
                JSONObject quiz = quizzes.getJSONObject(i);
                tasks[i] = new Thread(new QuizSubmitTask(callback, counter, count, quiz.getString("host"), minSamples, quiz.getString("name"), quiz.getString("extra"), i));
                tasks[i].start();
            }
            // Each task decrements counter when its request is queued; once all have ended it is 0.
            for (Thread task : tasks) {
                task.join();
            }
            Thread.sleep(Long.parseLong((String) map.get("backoff")) * 1000L);
        } catch (Exception ignored) {
        }
        // Lets startServerUpdate run the sync again (it only does while this is null).
        callback.hostActivity.serverUpdateThread = null;
    }
}
