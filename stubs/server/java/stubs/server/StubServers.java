package stubs.server;

import android.os.Looper;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What tests use of the stand-in servers (stubs/server, compiled with the tests only): start() starts
 * them once per JVM, on the addresses that the run's hosts file gives their names (-Djdk.net.hosts.file,
 * the pom's stub.hosts); waitFor() lets the app's callbacks, which arrive on the main looper, run until a
 * condition holds.
 */
public final class StubServers {

    private StubServers() {
    }

    public static void start() {
        // The JVM's system properties are shared by every Robolectric sandbox (each loads its own
        // copy of this class), so they hold the started flag and the servers' state.
        Properties jvm = System.getProperties();
        synchronized (jvm) {
            if (jvm.get("stubs.started") != null) {
                return;
            }
            try {
                AppServer.start();
                ConvertServer.start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in servers did not start", e);
            }
            jvm.put("stubs.started", Boolean.TRUE);
        }
    }

    /** A test's own call: the user of this token becomes VIP until endDate (yyyy-MM-dd). */
    public static void makeVip(String token, String endDate) {
        Map<String, String> user = ((Map<String, Map<String, String>>) shared().get("app.users")).get(token);
        user.put("userType", "1");
        user.put("endDate", endDate);
    }

    /** Runs the main looper's tasks until the condition holds; fails after 30 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shared() {
        return (Map<String, Object>) System.getProperties().computeIfAbsent("stubs.state", k -> new ConcurrentHashMap<String, Object>());
    }
}
