// Replacement for the app's HTTP request layer (volley): an HTTP answer.
package com.zenmelio.photomaker.volley;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    /** When the answer goes stale (the Expires header), 0 if never fresh. */
    public final long expires;

    public NetworkResponse(int statusCode, byte[] data, long expires) {
        this.statusCode = statusCode;
        this.data = data;
        this.expires = expires;
    }
}
