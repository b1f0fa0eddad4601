// Stand-in for a shrunk library name the app calls: a parsed response, holding Volley's Response.
package com.a.a;

import com.android.volley.Response;

import org.json.JSONObject;

public class y {

    public final Response<JSONObject> a;

    public y(Response<JSONObject> response) {
        a = response;
    }
}
