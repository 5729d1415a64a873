// Stand-in for the game's server (www.gamestudio.example): a small HTTP server on 127.0.0.1 that
// answers each GET with the file of the same path under its folder, such as api/checkUpdate (the
// update answer) or a map, and 404 when there is none. A file's build number, from the file beside
// it named <name>.build, goes in the x-build header. start points the JVM's http.proxyHost and
// http.proxyPort at it, so that the app's URLs reach it unchanged. With chunked set, answers carry
// no Content-Length.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class GameServer {

    private final HttpServer server;

    private final File root;

    // The query of the last request, such as "plat=android&ver=1".
    public volatile String lastQuery;

    public volatile boolean chunked;

    private GameServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public static GameServer start(File root) throws IOException {
        return new GameServer(root);
    }

    private void answer(HttpExchange exchange) throws IOException {
        lastQuery = exchange.getRequestURI().getRawQuery();
        File file = new File(root, exchange.getRequestURI().getPath());
        if (!exchange.getRequestMethod().equals("GET") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        File build = new File(file.getPath() + ".build");
        if (build.isFile()) {
            exchange.getResponseHeaders().set("x-build", Files.readString(build.toPath()).trim());
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
