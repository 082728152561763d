// Stand-in for the device-database server (devices.example), used by the tests.
// This is NOT the real server code.
package com.selvovo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Answers GET /api/ainfo/&lt;model&gt;&amp;i=7 with device data read from a TSV file. */
public class DeviceDatabase implements HttpHandler {

    private static final String PREFIX = "/api/ainfo/";
    private static final List<String> NUMBERS =
            List.of("batt_mah", "screen_px_x", "screen_px_y", "weight", "screen_size");
    private static Map<String, Map<String, String>> devices;
    private static String[] columns;

    /** Loads the data file once; rows are keyed by their id column. */
    private static synchronized Map<String, Map<String, String>> devices() throws IOException {
        if (devices == null) {
            List<String> lines = Files.readAllLines(
                    Paths.get(System.getProperty("stub.devices")), StandardCharsets.UTF_8);
            columns = lines.get(0).split("\t");
            Map<String, Map<String, String>> map = new HashMap<>();
            for (String line : lines.subList(1, lines.size())) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] values = line.split("\t", -1);
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < columns.length && i < values.length; i++) {
                    row.put(columns[i], values[i]);
                }
                map.put(row.get("id"), row);
            }
            devices = map;
        }
        return devices;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String model = path.substring(Math.min(path.length(), PREFIX.length()));
        int amp = model.indexOf('&');
        if (amp >= 0) {
            model = model.substring(0, amp);
        }
        model = URLDecoder.decode(model, StandardCharsets.UTF_8);

        Map<String, String> row = devices().get(model);
        String body;
        if (row == null) {
            body = "{\"status\":404}";
        } else {
            StringBuilder sb = new StringBuilder("{\"status\":100");
            for (String column : columns) {
                String value = row.getOrDefault(column, "");
                sb.append(",\"").append(column).append("\":");
                sb.append(NUMBERS.contains(column) ? value : "\"" + escape(value) + "\"");
            }
            body = sb.append('}').toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Escapes a string for a JSON string literal. */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
