/*
 * Hands every constructor argument unchanged to com.a.a.a.n and keeps the activity. The override
 * of a only forwards the response to the superclass.
 */
package com.dralania.autoreference;

import com.a.a.aa;
import com.a.a.y;
import com.a.a.z;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request for the agencies list that adds its own headers.
 */
class PromoRequest extends com.a.a.a.n {

    final VuePrincipale activity;

    PromoRequest(
            VuePrincipale activity,
            int method,
            String uri,
            JSONObject jsonData,
            aa<JSONObject> jsonResponseListener,
            z serverErrorListener)
    {
        super(method, uri, jsonData, jsonResponseListener, serverErrorListener);
        this.activity = activity;
    }

    @Override
    protected y a(com.a.a.n response) {
        return super.a(response);
    }

    @Override
    public Map k() {
        // k builds a new header map on each call, declaring a UTF-8 JSON body.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Accept", "text/javascript");
        return headers;
    }
}
