package photo.save.repost.free;

import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** Waiting for the app's worker threads, and asking the statistics stand-in what it saw. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds, for at most 30 s of real time. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in 30 s");
    }

    /** The statistics stand-in's report: "downloads N", then one reported link a line. */
    public static String stats() throws Exception {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("stats.port") + "/stats");
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (java.io.IOException e) {
                // the stand-in starts beside the tests and may not listen yet
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    public static int downloadsCounted() throws Exception {
        return Integer.parseInt(stats().split("\n")[0].substring("downloads ".length()).trim());
    }
}
