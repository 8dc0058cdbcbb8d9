/*
 * Stand-in for the app's error/statistics server, which the app calls at a fixed address. The
 * JVM's http.proxyHost/http.proxyPort point the app's plain-HTTP requests here, so nothing goes
 * to that address. It counts /youplus/home/addDownNumber calls and records the links reported to
 * /youplus/home/getErrorAddress/<link>; GET /stats (asked directly) answers "downloads N" and then
 * one reported link a line. Every answer has a body, since the app reads Content-Length.
 * A plain socket server: the reported links hold characters ('[') that a URI parser refuses.
 *
 * Run: java stubs/servers/StatsServer.java <port>
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StatsServer {

    private static final String HOME = "/youplus/home/";

    private static final AtomicInteger downloads = new AtomicInteger();
    private static final List<String> errorLinks = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("statistics server on http://127.0.0.1:" + args[0]);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = in.readLine();
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            // through a proxy the request names the whole URL: keep its path
            if (path.startsWith("http://")) {
                int slash = path.indexOf('/', "http://".length());
                path = slash < 0 ? "/" : path.substring(slash);
            }
            int status = 200;
            String body;
            if (path.equals(HOME + "addDownNumber")) {
                body = String.valueOf(downloads.incrementAndGet());
            } else if (path.startsWith(HOME + "getErrorAddress/")) {
                errorLinks.add(path.substring((HOME + "getErrorAddress/").length()));
                body = "recorded";
            } else if (path.equals("/stats")) {
                StringBuilder stats = new StringBuilder("downloads " + downloads.get() + "\n");
                for (String link : errorLinks) {
                    stats.append(link).append('\n');
                }
                body = stats.toString();
            } else {
                status = 404;
                body = "not found";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: text/plain\r\n"
                    + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
