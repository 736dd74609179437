// Stand-in for the app's backend (APIGetData.php) and for the store page the update check reads:
// one small HTTP server on 127.0.0.1, not compiled into the app, answering from a data file by
// package name. Started by the start command and the tests.
package com.zenmelio.photomaker.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class BackendServer {
    public static final Path DATA = Path.of("stubs/backend/apps.properties");

    public final Path dataFile;
    public final HttpServer server;

    /** Starts on a free port of 127.0.0.1; the data file is read anew for every request. */
    public BackendServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/APIGetData.php", this::answerSettings);
        server.createContext("/store", this::answerStorePage);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** The POSTed package's settings and today's date as JSON; an unknown package gets 404. */
    public void answerSettings(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = formValue(body, "packege_name");
        Properties data = load();
        if (data.getProperty(packageName + ".version") == null) {
            send(exchange, 404, "application/json", "{\"error\":\"unknown package\"}");
            return;
        }
        StringBuilder json = new StringBuilder("{\"date\":\"")
                .append(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date())).append('"');
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith(packageName + ".")) {
                json.append(",\"").append(name.substring(packageName.length() + 1)).append("\":\"")
                        .append(data.getProperty(name).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        send(exchange, 200, "application/json", json.append('}').toString());
    }

    /** A page with "Current Version" and the version of the package in ?id=. */
    public void answerStorePage(HttpExchange exchange) throws IOException {
        String version = load().getProperty(formValue(exchange.getRequestURI().getRawQuery(), "id") + ".version");
        if (version == null) {
            send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
        } else {
            send(exchange, 200, "text/html", "<html><body><div><span>Current Version</span><span>"
                    + version + "</span></div></body></html>");
        }
    }

    public Properties load() throws IOException {
        Properties data = new Properties();
        try (Reader in = Files.newBufferedReader(dataFile)) {
            data.load(in);
        }
        return data;
    }

    public static String formValue(String form, String key) {
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
