// Stand-in for the horoscope feed sites (the fixed http://www.….example/… URLs of horoscope and
// findzodiac), which can't be reached from here. A small HTTP server on 127.0.0.1 that answers as a
// proxy: the JVM's settings http.proxyHost/http.proxyPort point the app's unchanged URLs at it.
// For GET http://HOST/PATH it serves the file ROOT/HOST/PATH (the query is ignored), 404 where none.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class FeedProxy {

    private FeedProxy() {
    }

    /** Starts the proxy on a free port of 127.0.0.1, serving the documents under root. */
    public static HttpServer start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> serve(root, exchange));
        server.start();
        return server;
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        File file = new File(new File(root, String.valueOf(uri.getHost())), uri.getPath());
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", file.isFile() ? "text/xml" : "text/plain");
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
