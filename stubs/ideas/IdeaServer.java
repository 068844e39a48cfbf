package ideas;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the idea lists' web server: serves the files of one folder (idea lists and
 * pictures) over HTTP on this machine; a missing file answers 404.
 * Run: java stubs/ideas/IdeaServer.java [port, default 8765] [folder, default stubs/ideas]
 */
public class IdeaServer {

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "image/png");
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File(args.length > 1 ? args[1] : "stubs/ideas"));
    }
}
