package photo.save.repost.free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Waiting for the app's worker threads, and asking the statistics stand-in what it saw. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Each test has its own external storage folder, while FileProvider keeps the roots it read
     * first in a static cache: forget them, as a new process would.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A one-byte file at the path under external storage, as a download leaves one. */
    public static void file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
    }

    /** Lets a browser answer the link, so that opening it works while activities are checked. */
    public static void browserOpens(String link) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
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

    /** Waits until no other thread runs the app's code: its worker threads end with their job. */
    public static void waitForAppThreadsToEnd() throws Exception {
        waitFor(() -> {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (thread.getKey() != Thread.currentThread()
                            && frame.getClassName().startsWith("photo.save.repost.free.")) {
                        return false;
                    }
                }
            }
            return true;
        });
    }

    /** Waits until a stand-in server listens on the port: they start beside the tests. */
    public static void waitForPort(int port) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            try (Socket socket = new Socket(Proxy.NO_PROXY)) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 1000);
                return;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** The statistics stand-in's report: "downloads N", then one reported link a line. */
    public static String stats() throws Exception {
        int port = Integer.parseInt(System.getProperty("stats.port"));
        waitForPort(port);
        URL url = new URL("http://127.0.0.1:" + port + "/stats");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static int downloadsCounted() throws Exception {
        return Integer.parseInt(stats().split("\n")[0].substring("downloads ".length()).trim());
    }
}
