// Stand-in for the app's backend (getAll5, setQuiz2) and the IP-info service: a local JDK HTTP server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    public final HttpServer server;
    public final JsonObject data;
    public final String firstKey;
    public final String lastKey;
    // Form params of each getAll5 request, and the decrypted JSON of each setQuiz2 "data".
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<String> quizzes = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, String dataJson, String firstKey, String lastKey) throws IOException {
        this.data = JsonParser.parseString(dataJson).getAsJsonObject();
        this.firstKey = firstKey;
        this.lastKey = lastKey;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getAll5", exchange -> handle(exchange, 1));
        server.createContext("/setQuiz2", exchange -> handle(exchange, 2));
        server.createContext("/json/", exchange -> handle(exchange, 3));
        server.start();
    }

    public static BackendServer start(int port, String dataJson, String firstKey, String lastKey) throws IOException {
        return new BackendServer(port, dataJson, firstKey, lastKey);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String dataJson = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        start(Integer.parseInt(args[0]), dataJson, args[2], args[3]);
        System.out.println("backend listening on http://127.0.0.1:" + args[0] + "/");
    }

    private void handle(HttpExchange exchange, int mode) throws IOException {
        String answer;
        try {
            Map<String, String> params = formParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String sectionKey = data.get("section_key").getAsString();
            String sectionIv = data.get("section_iv").getAsString();
            if (mode == 1) {
                requests.add(params);
                JsonObject all = new JsonObject();
                all.addProperty("tts", System.currentTimeMillis() + data.get("validity_ms").getAsLong());
                JsonArray ks = new JsonArray();
                ks.add(crypt(Cipher.ENCRYPT_MODE, sectionKey + " " + sectionIv, firstKey, lastKey));
                all.add("ks", ks);
                for (String section : new String[] {"servers", "ads", "donate", "quizes", "lav"}) {
                    if (data.has(section)) {
                        String text = data.get(section).toString();
                        all.addProperty(section, section.equals("servers") ? text : crypt(Cipher.ENCRYPT_MODE, text, sectionKey, sectionIv));
                    }
                }
                answer = all.toString();
            } else if (mode == 2) {
                quizzes.add(crypt(Cipher.DECRYPT_MODE, params.get("data"), sectionKey, sectionIv));
                answer = "{\"ok\":true}";
            } else {
                answer = "{\"status\":\"success\",\"query\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}";
            }
        } catch (Exception e) {
            answer = "{\"ok\":false,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> formParams(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    // AES/CBC/PKCS5Padding with the UTF-8 bytes of key and iv; ciphertext as standard Base64.
    private static String crypt(int mode, String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
