// Stand-in for the validation server (valid.x86.fr), used by the tests.
// This is NOT the real server code.
package com.selvovo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Accepts encrypted validation reports (POST /android.php) and shows them (GET /a/&lt;id&gt;). */
public class ValidationServer {

    private static final byte[] KEY =
            {'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '!'};
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int MIN_FIELDS = 50;
    private static final Map<String, List<String>> VALIDATIONS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Returns the fields stored under the given id, or null if unknown. */
    private static List<String> fields(String id) {
        return VALIDATIONS.get(id);
    }

    /** Handler for POST /android.php. */
    static class Submit implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = null;
            for (String pair : body.split("&")) {
                if (pair.startsWith("raw=")) {
                    raw = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8).trim();
                }
            }
            if (raw == null || raw.isEmpty()) {
                send(exchange, 200, "text/plain", "E: no validation data");
                return;
            }
            String line;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
                line = new String(cipher.doFinal(hexToBytes(raw)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                send(exchange, 200, "text/plain", "E: unreadable validation data");
                return;
            }
            String[] fields = line.split(";", -1);
            if (fields.length < MIN_FIELDS) {
                send(exchange, 200, "text/plain", "E: incomplete validation data");
                return;
            }
            String id;
            synchronized (VALIDATIONS) {
                do {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 6; i++) {
                        sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
                    }
                    id = sb.toString();
                } while (VALIDATIONS.containsKey(id));
                VALIDATIONS.put(id, List.copyOf(Arrays.asList(fields)));
            }
            send(exchange, 200, "text/plain", "K" + id);
        }
    }

    /** Handler for GET /a/&lt;id&gt;. */
    static class Show implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String id = exchange.getRequestURI().getPath().substring("/a/".length());
            List<String> f = fields(id);
            if (f == null) {
                send(exchange, 404, "text/plain", "Unknown validation");
                return;
            }
            String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Validation "
                    + html(id) + "</title></head><body>\n"
                    + "<h1>Validation " + html(id) + "</h1>\n<table>\n"
                    + "<tr><th>Name</th><td>" + html(f.get(0)) + "</td></tr>\n"
                    + "<tr><th>SoC</th><td>" + html(f.get(4)) + "</td></tr>\n"
                    + "<tr><th>Architecture</th><td>" + html(f.get(3)) + "</td></tr>\n"
                    + "<tr><th>Version</th><td>" + html(f.get(f.size() - 1)) + "</td></tr>\n"
                    + "</table>\n</body></html>\n";
            send(exchange, 200, "text/html; charset=utf-8", page);
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("bad hex");
            }
            bytes[i] = (byte) (hi * 16 + lo);
        }
        return bytes;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static void send(HttpExchange exchange, int code, String type, String text)
            throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
