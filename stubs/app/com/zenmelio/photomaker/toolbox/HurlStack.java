// Replacement for the app's HTTP request layer (volley toolbox): sends a request over
// HttpURLConnection, a POST with the request's form-encoded body.
package com.zenmelio.photomaker.toolbox;

import com.zenmelio.photomaker.volley.NetworkResponse;
import com.zenmelio.photomaker.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HurlStack {
    public static final int TIMEOUT_MS = 10000;

    public NetworkResponse executeRequest(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // The timeouts are fixed at 10 s here, where Volley's HurlStack takes its timeout from
            // the request's retry policy (2.5 s by default).
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            if (request.method == Request.Method.POST) {
                byte[] body = request.getBody();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : in.readAllBytes();
            return new NetworkResponse(status, data, connection.getExpiration());
        } finally {
            connection.disconnect();
        }
    }
}
