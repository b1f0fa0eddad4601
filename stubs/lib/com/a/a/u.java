// Stand-in for a shrunk library name the app calls: the request queue; hands each call on to Volley's RequestQueue.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class u {

    private final RequestQueue queue;

    public u(RequestQueue queue) {
        this.queue = queue;
    }

    /** Cancels the requests tagged with the given tag. */
    public void a(Object tag) {
        queue.cancelAll(tag);
    }

    /** Adds a request to the queue. */
    public void a(Request<?> request) {
        queue.add(request);
    }
}
