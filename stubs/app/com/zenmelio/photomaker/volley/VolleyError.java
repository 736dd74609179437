// Replacement for the app's HTTP request layer (volley): a failed request.
package com.zenmelio.photomaker.volley;

public class VolleyError extends Exception {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
