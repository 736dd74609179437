// Replacement for the app's HTTP request layer (volley): the listener types of a request.
package com.zenmelio.photomaker.volley;

public final class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
