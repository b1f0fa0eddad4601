/*
 * Lazily builds one process-wide holder around a Volley request queue created from the application
 * context, and returns the same holder on every call.
 */
package com.dralania.autoreference.utilitaires;

import android.content.Context;

import com.a.a.u;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one request queue of the application.
 */
public class RequestQueueProvider {

    private static RequestQueueProvider instance;

    private final u requestQueue;

    private RequestQueueProvider(Context context) {
        requestQueue = new u(Volley.newRequestQueue(context.getApplicationContext()));
    }

    /**
     * Synchronized so that two first calls cannot build two holders; the context passed to any
     * later call is ignored.
     */
    public static synchronized RequestQueueProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueProvider(context);
        }
        return instance;
    }

    public u getRequestQueue() {
        return requestQueue;
    }
}
