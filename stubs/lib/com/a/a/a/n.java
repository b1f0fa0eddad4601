// Stand-in for a shrunk library name the app calls: a JSON object request on Volley's JsonObjectRequest,
// whose a(response) and k() take the place of parseNetworkResponse and getHeaders, so that a subclass overrides them.
package com.a.a.a;

import com.a.a.aa;
import com.a.a.af;
import com.a.a.y;
import com.a.a.z;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class n extends JsonObjectRequest {

    public n(int method, String url, JSONObject body, aa<JSONObject> listener, z errorListener) {
        super(method, url, body, listener::a, error -> errorListener.a(new af(error)));
    }

    /** Tags the request, so that the queue can cancel it. */
    public void a(Object tag) {
        setTag(tag);
    }

    /** Parses the network response. */
    protected y a(com.a.a.n response) {
        return new y(super.parseNetworkResponse(response));
    }

    /** The request's headers. */
    public Map k() {
        return Collections.emptyMap();
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return a(new com.a.a.n(response)).a;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return k();
    }
}
