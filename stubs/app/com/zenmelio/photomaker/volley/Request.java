// Replacement for the app's HTTP request layer (volley): a request that the dispatchers carry
// from the queues over the network and whose answer or error reaches the listeners on the main
// thread.
package com.zenmelio.photomaker.volley;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {
    /** The HTTP methods, by the numbers Volley gives them. */
    public interface Method {
        /**
         * Only POST is defined here, where Volley also defines GET as 0, along with PUT, DELETE
         * and others.
         */
        int POST = 1;
    }

    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;
    public final List<String> markers = new ArrayList<>();
    public RequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void addMarker(String tag) {
        markers.add(tag);
    }

    /** The pairs sent form-encoded as a POST body; none by default. */
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The method is always prefixed here, where Volley's key for a GET request is the bare URL.
     */
    public String getCacheKey() {
        return method + "-" + url;
    }

    public byte[] getBody() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        // With no params this gives an empty array, where Volley's getBody gives null.
        return body.toString().getBytes("UTF-8");
    }

    protected abstract T parse(byte[] data);

    protected abstract void deliverResponse(T response);

    /** Parses the answer here and hands it to the listener through the delivery handler. */
    public void postResponse(Handler delivery, byte[] data) {
        final T result = parse(data);
        addMarker("post-response");
        delivery.post(() -> {
            finish();
            deliverResponse(result);
        });
    }

    public void postError(Handler delivery, final VolleyError error) {
        addMarker("post-error");
        delivery.post(() -> {
            finish();
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public void finish() {
        if (requestQueue != null) {
            synchronized (requestQueue.currentRequests) {
                requestQueue.currentRequests.remove(this);
            }
        }
    }
}
