// Stand-in for a shrunk library name the app calls: a request's response listener, as Volley's Response.Listener.
package com.a.a;

public interface aa<T> {
    void a(T response);
}
