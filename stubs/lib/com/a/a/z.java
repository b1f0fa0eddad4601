// Stand-in for a shrunk library name the app calls: a request's error listener, as Volley's Response.ErrorListener.
package com.a.a;

public interface z {
    void a(af error);
}
