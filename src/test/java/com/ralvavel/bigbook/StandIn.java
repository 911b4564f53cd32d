package com.ralvavel.bigbook;

import android.os.Looper;

import com.ralvavel.bigbook.standin.BookApiStandIn;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one shared test helper for the network: runs the book API stand-in (stubs/) in-process on a free port and
 * points the JVM's standard proxy setting at it, so the app's own URLs reach it.
 */
public final class StandIn {

    private static BookApiStandIn server;

    private StandIn() {
    }

    public static void start() {
        stop();
        // Port 0 takes any free port; the proxy properties below read back the one actually bound.
        server = BookApiStandIn.start(0);
        System.setProperty("http.proxyHost", server.getHost());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Stops the stand-in with the proxy still pointing at its port: requests are then refused. */
    public static void refuse() {
        // Read before stop(), which clears both properties; putting them back aims requests at a
        // port nothing listens on.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        stop();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
    }

    /** Runs the main looper until done holds (replies come from Schedulers.io()); fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Replies finish on io threads but post to the main looper, so it is idled on every
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a state reached just at the deadline still passes.
            if (System.currentTimeMillis() > deadline) {
                fail("not done within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing the test.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
