/*
 * Stand-in for the post site (www.instagram.com, ig.me), which can't be reached from here.
 * An HTTPS server (JDK only) on this machine that builds each post's page from a data folder:
 * one sub-folder per post code holding post.properties (fullName, account, ownerId, caption),
 * avatar.jpg, photos (*.jpg) and videos (*.mp4, each with a cover <name>.jpg). The page carries
 * the shapes that downUtils/InstaGram reads; its media URLs point back here under /media/.
 * An unknown post or file answers 404.
 *
 * Run: java stubs/servers/PostServer.java <posts folder> <port> <PKCS12 key store, password changeit>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PostServer {

    public static void main(String[] args) throws Exception {
        File posts = new File(args[0]);
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[2])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", exchange -> {
            try {
                handle(posts, exchange);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", new byte[0]);
            }
        });
        server.start();
        System.out.println("post server on https://127.0.0.1:" + args[1] + " serving " + posts.getAbsolutePath());
    }

    private static void handle(File posts, HttpExchange exchange) throws IOException {
        List<String> segments = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getPath().split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        if (segments.size() == 3 && segments.get(0).equals("media")) {
            File folder = postFolder(posts, segments.get(1));
            File file = folder == null ? null : new File(folder, segments.get(2));
            if (file != null && file.isFile() && !file.getName().startsWith(".")
                    && !file.getName().equals("post.properties")) {
                String type = file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
                send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                return;
            }
        } else if (!segments.isEmpty()) {
            // /p/<code>/, /reel/<code>/ and ig.me's /<code> all end with the post's code
            File folder = postFolder(posts, segments.get(segments.size() - 1));
            if (folder != null && new File(folder, "post.properties").isFile()) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String page = page(folder, "https://" + (host == null ? "www.instagram.com" : host));
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** The post's folder, or null for a code that is not a plain folder name. */
    private static File postFolder(File posts, String code) {
        return code.matches("[A-Za-z0-9_]+") ? new File(posts, code) : null;
    }

    /** The post page: title, owner id, caption and one node per photo or video. */
    static String page(File folder, String origin) throws IOException {
        Properties post = new Properties();
        try (InputStream in = new FileInputStream(new File(folder, "post.properties"))) {
            post.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        String media = origin + "/media/" + folder.getName() + "/";
        String ownerId = post.getProperty("ownerId");
        String[] names = folder.list();
        Arrays.sort(names);

        StringBuilder nodes = new StringBuilder();
        for (String name : names) {
            String base = name.substring(0, name.lastIndexOf('.') + 1);
            boolean cover = name.endsWith(".jpg") && new File(folder, base + "mp4").isFile();
            if (name.endsWith(".jpg") && !cover && !name.equals("avatar.jpg")) {
                nodes.append("{\"__typename\":\"GraphImage\",").append(resources(media + name)).append("},");
            } else if (name.endsWith(".mp4")) {
                nodes.append("{\"__typename\":\"GraphVideo\",").append(resources(media + base + "jpg"))
                        .append(",\"video_url\":\"").append(media).append(name).append("\"},");
            }
        }
        // the first '-' of the page starts the title that the app reads the names from
        return "<!DOCTYPE html>\n<html><head>\n"
                + "<title>Post - " + post.getProperty("fullName") + " (@" + post.getProperty("account")
                + ") | Instagram photos and videos</title>\n"
                + "<meta property=\"instapp:owner_user_id\" content=\"" + ownerId + "\" />\n"
                + "</head><body>\n<script type=\"text/javascript\">window._sharedData = {\"owner\":{\"id\":\""
                + ownerId + "\",\"profile_pic_url\":\"" + media + "avatar.jpg\"},"
                + "\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"" + json(post.getProperty("caption", ""))
                + "\"}}]},\"edge_sidecar_to_children\":[" + nodes + "{}]};</script>\n</body></html>\n";
    }

    private static String resources(String src) {
        return "\"display_resources\":[{\"src\":\"" + src + "\",\"config_width\":640,\"config_height\":640},"
                + "{\"src\":\"" + src + "\",\"config_width\":750,\"config_height\":750},"
                + "{\"src\":\"" + src + "\",\"config_width\":1080,\"config_height\":1080}]";
    }

    /** A JSON string's content: quotes, backslashes and line breaks escaped, non-ASCII as \\uXXXX. */
    private static String json(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c == '\n') {
                out.append("\\n");
            } else if (c < 0x20 || c > 0x7e) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
