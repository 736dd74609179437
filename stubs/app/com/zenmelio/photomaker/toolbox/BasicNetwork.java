// Replacement for the app's HTTP request layer (volley toolbox): performs a request through the
// stack and turns a failed connection or an answer other than 2xx into a VolleyError.
package com.zenmelio.photomaker.toolbox;

import com.zenmelio.photomaker.volley.NetworkResponse;
import com.zenmelio.photomaker.volley.Request;
import com.zenmelio.photomaker.volley.VolleyError;

import java.io.IOException;

public class BasicNetwork {
    public final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    /**
     * This never retries, unlike Volley's BasicNetwork, which retries under the request's
     * RetryPolicy.
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        NetworkResponse response;
        try {
            response = stack.executeRequest(request);
        } catch (IOException e) {
            throw new VolleyError("No connection to " + request.url, e);
        }
        if (response.statusCode < 200 || response.statusCode > 299) {
            throw new VolleyError("HTTP " + response.statusCode + " from " + request.url, null);
        }
        return response;
    }
}
