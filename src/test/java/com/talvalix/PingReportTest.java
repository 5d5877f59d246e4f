package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ping report: each quiz host pinged, the average (or -1) sent encrypted by setQuiz2. */
@RunWith(RobolectricTestRunner.class)
public class PingReportTest {
    private TestHost host;

    @Before
    public void setUp() {
        host = new TestHost();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void reportsAveragePingOfEachQuizHost() throws Exception {
        host.backend("backend.json", host.listener(), host.listener(), TestHost.closedPort());
        host.screen();
        // "At least" two, because a later sync may already have sent more reports.
        host.waitFor(() -> host.backend.quizzes.size() >= 2);

        Map<String, JSONObject> sent = sent();
        assertEquals("news-1", sent.get("quiz-1").getString("news_id"));
        // A reachable host reports a positive average, sent as a string.
        assertTrue(Integer.parseInt(sent.get("quiz-1").getString("res")) >= 1);
        assertEquals("news-2", sent.get("quiz-2").getString("news_id"));
        // The unreachable host on the closed port reports "-1".
        assertEquals("-1", sent.get("quiz-2").getString("res"));
    }

    @Test
    public void failedSyncIsTriedAgainLater() throws Exception {
        // The port is held before any screen exists, so the first sync fails.
        ServerSocket hangingUp = hangingUpBackend();
        ConnectionActivity screen = host.screen();
        host.waitFor(() -> screen.serverUpdateThread != null);
        // Seeing the sync thread start and then end shows the failed attempt is over.
        host.waitFor(() -> screen.serverUpdateThread == null);
        hangingUp.close();

        // The real backend only comes up now, so the reports below can come only from a retry.
        host.backend("backend.json", host.listener(), host.listener(), TestHost.closedPort());
        host.waitFor(() -> host.backend.quizzes.size() >= 2);
        assertEquals("[quiz-1, quiz-2]", sent().keySet().toString());
    }

    @Test
    public void syncRunsAgainAfterSuccess() throws Exception {
        host.backend("backend.json", host.listener(), host.listener(), TestHost.closedPort());
        ActivityController<ConnectionActivity> controller = Robolectric.buildActivity(ConnectionActivity.class).create();
        ConnectionActivity screen = controller.get();
        // Calling initScreen directly after create() runs one sync without start or resume.
        screen.initScreen();
        host.waitFor(() -> host.backend.quizzes.size() >= 2 && screen.serverUpdateThread == null);
        int reported = host.backend.quizzes.size();

        // Resuming must start another sync that reports both hosts again.
        controller.start().resume();
        host.waitFor(() -> host.backend.quizzes.size() >= reported + 2);
    }

    /** Holds the backend's address and hangs up on every request, so each fetch fails. */
    private static ServerSocket hangingUpBackend() throws Exception {
        // The port may still be bound from an earlier test. Retry every 100 ms, giving up after
        // 601 attempts, about a minute.
        for (int attempt = 0; ; attempt++) {
            try {
                ServerSocket socket = new ServerSocket(8765, 50, InetAddress.getByName("127.0.0.1"));
                new Thread(() -> {
                    try {
                        while (true) {
                            // Accept and close at once, so every request meets a hung-up
                            // connection.
                            socket.accept().close();
                        }
                    } catch (IOException e) {
                        // closed
                    }
                }).start();
                return socket;
            } catch (BindException e) {
                if (attempt == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    private Map<String, JSONObject> sent() throws Exception {
        Map<String, JSONObject> byName = new TreeMap<>();
        for (String quiz : host.backend.quizzes) {
            JSONObject json = new JSONObject(quiz);
            // Each report holds exactly three fields: ip, news_id and res.
            assertEquals(3, json.length());
            // Keyed by ip in sorted order; when a host reports twice, the last report wins.
            byName.put(json.getString("ip"), json);
        }
        return byName;
    }
}
