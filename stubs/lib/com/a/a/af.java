// Stand-in for a shrunk library name the app calls: a request error; wraps Volley's VolleyError.
package com.a.a;

import com.android.volley.VolleyError;

public class af extends Exception {

    /** The network response of the failed request, or null when none came. */
    public final n a;

    public af(VolleyError error) {
        super(error);
        a = error.networkResponse == null ? null : new n(error.networkResponse);
    }
}
