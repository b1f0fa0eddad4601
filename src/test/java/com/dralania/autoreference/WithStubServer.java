package com.dralania.autoreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stub.StubServer;

/** Base of the tests that need the stand-in web server, which runs for each test class. */
public abstract class WithStubServer {

    /**
     * Tests in one class share the server and its outbox, so they count posts before and after
     * rather than in total.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }
}
