// Stand-in for a shrunk library name the app calls: a network response, as Volley's NetworkResponse.
package com.a.a;

import com.android.volley.NetworkResponse;

public class n extends NetworkResponse {

    public n(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
    }
}
