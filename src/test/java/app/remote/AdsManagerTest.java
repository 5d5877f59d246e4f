package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import app.connection.LocationClickHandler;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.AdsObject;
import com.talvalix.Models.ServerInit;
import com.talvalix.TestHost;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend client: getAll5 config fetch, the section loaders and the IP lookup, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AdsManagerTest {
    /**
     * The callback appends to these lists in arrival order, so tests can assert on both the order
     * and the count.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AdsManager ads = new AdsManager();
    private final List<Object> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private final AdsManager.AdsCallback callback = new AdsManager.AdsCallback() {
        @Override
        public void onSuccess(Object result) {
            results.add(result);
        }

        @Override
        public void onError(String message) {
            errors.add(message);
        }
    };
    private TestHost host;
    private AdSettings settings;

    @Before
    public void setUp() {
        host = new TestHost();
        settings = new AdSettings(app);
    }

    /**
     * Closes the host so the next test starts without a backend.
     */
    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void fetchAllDataPostsStoresConfigAndTakesSectionKeyPair() throws Exception {
        host.backend("backend.json", 1, 2, 3);
        // Held IP info is posted as ip_info rather than looked up.
        AdsManager.ipInfo = "{\"query\":\"10.0.0.7\"}";
        AdsManager.fetchAllData(app, callback);
        // The fetch completes asynchronously, so wait for its callback.
        host.waitFor(() -> !results.isEmpty());

        assertEquals(List.of(true), results);
        Map<String, String> sent = host.backend.requests.get(0);
        assertEquals("test-device", sent.get("aid"));
        assertEquals("{\"query\":\"10.0.0.7\"}", sent.get("ip_info"));
        assertEquals(AdsManager.config.toString(), new JSONObject(settings.getSetting("all_data")).toString());
        // Both values are 16 characters, the AES-128 key and IV length.
        assertEquals("TestSectionKey01", AdsManager.cipherKey);
        assertEquals("TestSectionIv001", AdsManager.cipherIv);
    }

    @Test
    public void storedConfigInDateIsUsedWithoutRequestAndLastDecryptingKsEntryWins() throws Exception {
        // The ks entries below are encrypted with these keys, the same way encrypt() does it.
        ConnectionActivity.firstKey = TestHost.FIRST_KEY;
        ConnectionActivity.lastKey = TestHost.LAST_KEY;
        // Each entry decrypts to "key iv". The third entry does not decrypt and is skipped, so the
        // last entry that decrypts sets the pair.
        JSONArray ks = new JSONArray().put(encrypt("FirstSectionKey1 FirstSectionIv01")).put(encrypt("LastSectionKey01 LastSectionIv001")).put("bm90IGEga2V5");
        // A tts one minute ahead keeps the stored config in date.
        settings.put("all_data", new JSONObject().put("tts", System.currentTimeMillis() + 60000).put("ks", ks).toString());
        AdsManager.ipInfo = "held";
        AdsManager.fetchAllData(app, callback);

        assertEquals(List.of(true), results);
        // A null queue shows that no request was made.
        assertNull(AdsManager.requestQueue);
        assertEquals("LastSectionKey01", AdsManager.cipherKey);
        assertEquals("LastSectionIv001", AdsManager.cipherIv);
    }

    @Test
    public void loaderOfASectionTheInDateConfigLacksReportsError() throws Exception {
        settings.put("all_data", new JSONObject().put("tts", System.currentTimeMillis() + 60000).put("ks", new JSONArray()).toString());
        AdsManager.ipInfo = "held";
        ads.loadDonate(app, callback);

        // With no matching section, the loader reports the error twice.
        assertEquals(List.of("Something went wrong... ", "Something went wrong... "), errors);
        assertTrue(results.isEmpty());
        assertNull(AdsManager.requestQueue);
    }

    @Test
    public void queuedRequestWaitsTwiceAsLongOnARetry() throws Exception {
        // The queue is never started, so the request is built and configured but not sent.
        AdsManager.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())); // not started: nothing is sent
        StringRequest request = new StringRequest(0, "http://127.0.0.1:8765/", null, null);
        AdsManager.addToQueue(request, app);
        RetryPolicy policy = request.getRetryPolicy();
        // The first timeout is 10000 ms, and a single retry raises it to 20000 ms.
        assertEquals(10000, policy.getCurrentTimeout());
        policy.retry(new TimeoutError());

        assertEquals(20000, policy.getCurrentTimeout());
    }

    @Test
    public void staleConfigIsPostedForAgain() throws Exception {
        host.backend("backend.json", 1, 2, 3);
        // A tts one second in the past makes the stored config stale.
        settings.put("all_data", new JSONObject().put("tts", System.currentTimeMillis() - 1000).put("ks", new JSONArray()).toString());
        AdsManager.fetchAllData(app, callback);
        host.waitFor(() -> !results.isEmpty());

        assertEquals(List.of(true), results);
        assertEquals(1, host.backend.requests.size());
        // The refetched config is stored with a new tts in the future.
        assertTrue(new JSONObject(settings.getSetting("all_data")).getLong("tts") > System.currentTimeMillis());
    }

    /**
     * The second call reports false at once, and the first call reports true when its answer
     * arrives. Only one request is sent.
     */
    @Test
    public void secondFetchWhileOneIsInFlightReportsFalse() throws Exception {
        host.backend("backend.json", 1, 2, 3);
        AdsManager.fetchAllData(app, callback);
        AdsManager.fetchAllData(app, callback);
        assertEquals(List.of(false), results);

        host.waitFor(() -> results.size() == 2);
        assertEquals(List.of(false, true), results);
        assertEquals(1, host.backend.requests.size());
    }

    @Test
    public void failedFetchReportsErrorAndAllowsLaterFetch() throws Exception {
        // The port is held and every connection is dropped, so the fetch fails with
        // NoConnectionError.
        try (ServerSocket down = dropConnections()) {
            AdsManager.fetchAllData(app, callback);
            host.waitFor(() -> !errors.isEmpty() || !results.isEmpty());
        }
        assertEquals(List.of(), results);
        assertTrue(errors.get(0), errors.get(0).startsWith("com.android.volley.NoConnectionError"));

        // After the failure, a new fetch is allowed and succeeds.
        host.backend("backend.json", 1, 2, 3);
        AdsManager.fetchAllData(app, callback);
        host.waitFor(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
    }

    @Test
    public void loadServersFetchesConfigReportsListStoresSectionAndEndsDone() throws Exception {
        host.backend("backend.json", 1, 2, 3);
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class).create().get();
        // A non-null thread makes it observable when "Done!" clears it.
        activity.serverListThread = new Thread();
        ads.loadServers(app, "", callback, new LocationClickHandler(activity));
        // One error is reported synchronously, before the config arrives and the list is reported.
        assertEquals(List.of("Something went wrong... "), errors);
        host.waitFor(() -> !results.isEmpty());

        List<String> titles = new ArrayList<>();
        for (Object server : (List<?>) results.get(0)) {
            titles.add(((ServerInit) server).getTitle());
        }
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles);
        assertEquals(AdsManager.config.getString("servers"), storedServersSection());
        assertNull("Done! clears the list thread", activity.serverListThread);
    }

    @Test
    public void loadServersWithUnchangedSectionEndsDoneWithoutCallback() throws Exception {
        fetch("backend.json");
        // Stores the same servers section the backend serves and one server row, so nothing has
        // changed.
        settings.saveServers(AdsManager.config.getString("servers"));
        settings.getWritableDatabase().execSQL("INSERT INTO h23sjadklfhjkfds VALUES(?)", new Object[] {"{\"title\":\"Alpha\"}"});
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class).create().get();
        activity.serverListThread = new Thread();
        ads.loadServers(app, "", callback, new LocationClickHandler(activity));

        assertNull(activity.serverListThread);
        assertTrue(results.isEmpty());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void loadAdsWritesAdSettingsAndReportsAdList() throws Exception {
        fetch("backend.json");
        ads.loadAds(app, callback);

        List<String> keys = new ArrayList<>();
        for (Object ad : (List<?>) results.get(0)) {
            keys.add(((AdsObject) ad).getKey());
        }
        // The ads are reported in the order the section lists them.
        assertEquals(List.of("full-1", "banner-1", "open-1", "open-2"), keys);
        assertEquals("off", settings.getSetting("ad_type"));
        assertEquals("app-1", settings.getSetting("app_id"));
        assertEquals("5", settings.getSetting("appopen_timeout"));
        assertEquals("4", settings.getSetting("full_timeout"));
        assertEquals("no", settings.getSetting("absent"));
    }

    @Test
    public void sectionsWithOkFalse() throws Exception {
        fetch("backend-off.json");
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class).create().get();
        ads.loadServers(app, "", callback, new LocationClickHandler(activity));
        ads.loadLatestAppVersion(app, "", callback);
        // When ok is false, the server and version loaders report null, while the ads loader
        // reports an error.
        assertEquals(Arrays.asList(null, null), results);
        ads.loadAds(app, callback);
        assertEquals(List.of("No ads for this region"), errors);
    }

    @Test
    public void loadAdsWithUndecryptableSectionReportsBadResponse() throws Exception {
        host.backend("backend.json", 1, 2, 3);
        // A different first key makes the fetched ks entries undecryptable.
        ConnectionActivity.firstKey = "OtherFirstKey001";
        AdsManager.fetchAllData(app, callback);
        host.waitFor(() -> !results.isEmpty());
        ads.loadAds(app, callback);

        assertEquals(List.of("Bad Response"), errors);
        // Nothing is written to ad_type, so it reads as an empty string.
        assertEquals("", settings.getSetting("ad_type"));
    }

    @Test
    public void loadDonateReportsAddressAndTitle() throws Exception {
        fetch("backend.json");
        ads.loadDonate(app, callback);
        assertEquals(Map.of("address", "donate-address", "title", "Donate"), results.get(0));
    }

    @Test
    public void loadQuizzesReportsSettingsAndQuizList() throws Exception {
        fetch("backend.json");
        ads.loadQuizzes(app, callback);

        HashMap<?, ?> quiz = (HashMap<?, ?>) results.get(0);
        // Quiz settings are reported as strings.
        assertEquals(List.of("3", "2", "1", "0"), List.of(quiz.get("cct"), quiz.get("tsl"), quiz.get("rtl"), quiz.get("backoff")));
        JSONArray list = new JSONArray((String) quiz.get("json"));
        assertEquals(2, list.length());
        assertEquals("quiz-2", list.getJSONObject(1).getString("name"));
    }

    @Test
    public void loadLatestAppVersionReportsVersionObject() throws Exception {
        fetch("backend.json");
        ads.loadLatestAppVersion(app, "", callback);
        JSONObject version = (JSONObject) results.get(0);
        assertEquals("6", version.getString("version"));
        assertEquals("Nothing new", version.getString("description"));
    }

    @Test
    public void fetchIpInfoAsksOnlyWhileNoneIsHeldAndKeepsAnswer() throws Exception {
        host.backend("backend.json", 1, 2, 3);
        // While info is held, no request is made and the queue stays null.
        AdsManager.ipInfo = "held";
        AdsManager.fetchIpInfo(app);
        assertNull(AdsManager.requestQueue);

        AdsManager.ipInfo = "";
        AdsManager.fetchIpInfo(app);
        host.waitFor(() -> !AdsManager.ipInfo.isEmpty());
        // The lookup is answered by the test host, so the query is the loopback address.
        assertEquals("127.0.0.1", new JSONObject(AdsManager.ipInfo).getString("query"));
    }

    /**
     * Clears the fetch's own true from results, so a test sees only its own callbacks.
     */
    private void fetch(String data) throws Exception {
        host.backend(data, 1, 2, 3);
        AdsManager.fetchAllData(app, callback);
        host.waitFor(() -> !results.isEmpty());
        results.clear();
    }

    /** Holds the backend's address (so no other test run's backend answers) and drops every connection. */
    private static ServerSocket dropConnections() throws Exception {
        ServerSocket socket;
        // Makes up to 601 bind attempts 100 ms apart, about a minute, waiting for the port to come
        // free.
        for (int attempt = 0; ; attempt++) {
            try {
                socket = new ServerSocket(8765, 50, InetAddress.getByName("127.0.0.1"));
                break;
            } catch (BindException e) {
                if (attempt == 600) throw e;
                Thread.sleep(100);
            }
        }
        // An effectively final copy for the lambda.
        ServerSocket held = socket;
        // Each connection is closed as soon as it is accepted. Closing the socket makes accept
        // throw, which ends the thread.
        new Thread(() -> {
            try {
                while (true) held.accept().close();
            } catch (Exception closed) {
            }
        }).start();
        return held;
    }

    private String storedServersSection() {
        try (Cursor cursor = settings.getReadableDatabase().rawQuery("SELECT * FROM h23sjadkl252fhjkfh76hds", null)) {
            // Returns null when the table has no row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * AES/CBC/PKCS5 with FIRST_KEY as the key and LAST_KEY as the IV, Base64-encoded, which is the
     * form the ks entries take.
     */
    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TestHost.FIRST_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(TestHost.LAST_KEY.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
