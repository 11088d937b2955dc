package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own server (launch info, frame and banner images), which can't be had
 * here. It serves the files of stubs/host/data by request path on a free loopback port and points
 * the JVM's HTTP proxy at itself, so the fixed addresses the app names (203.0.113.1 and
 * 203.0.113.10) arrive here as absolute request URIs and nothing leaves the machine. A missing
 * file answers 404.
 */
public final class AppServer {

    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/host/data");

    private final HttpServer server;
    private final Map<String, byte[]> overrides = new ConcurrentHashMap<>();
    private final Map<String, Boolean> removed = new ConcurrentHashMap<>();

    private AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server and points http.proxyHost/http.proxyPort at it. */
    public static AppServer start() throws IOException {
        AppServer appServer = new AppServer();
        appServer.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(appServer.server.getAddress().getPort()));
        return appServer;
    }

    /** Serves body at path instead of the data file. */
    public void put(String path, byte[] body) {
        removed.remove(path);
        overrides.put(path, body);
    }

    /** Answers 404 at path. */
    public void remove(String path) {
        overrides.remove(path);
        removed.put(path, Boolean.TRUE);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = overrides.get(path);
        File file = new File(DATA, path);
        if (body == null && !removed.containsKey(path) && file.isFile()
                && file.getCanonicalPath().startsWith(DATA.getCanonicalPath() + File.separator)) {
            body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
