// Replacement for the app's HTTP request layer (volley toolbox): a request whose answer is read as
// UTF-8 text.
package com.zenmelio.photomaker.toolbox;

import com.zenmelio.photomaker.volley.Request;
import com.zenmelio.photomaker.volley.Response;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {
    public final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parse(byte[] data) {
        // This always decodes as UTF-8, where Volley's StringRequest uses the Content-Type charset
        // and falls back to ISO-8859-1.
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
