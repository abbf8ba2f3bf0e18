// Stand-in for the ad backend (a server that cannot be had here): a small local HTTP server that serves
// the data files of one folder (stubs/adbackend by default) on 127.0.0.1.
package adbackend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET /app/NAME/ answers NAME.json and GET /NAME answers the file NAME, each from the folder;
 * "{{base}}" in a .json or .html file is replaced by this server's base URL. Anything else is 404.
 */
public final class AdBackendServer {

    private final HttpServer server;
    private final String baseUrl;

    private AdBackendServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts serving folder on a free port of 127.0.0.1. */
    public static AdBackendServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AdBackendServer backend = new AdBackendServer(server);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.matches("/app/[\\w-]+/?") ? path.replaceAll("^/app/|/$", "") + ".json" : path.substring(1);
            File file = new File(folder, name);
            byte[] body;
            int status = 200;
            if (!name.isEmpty() && !name.contains("..") && !name.contains("/") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (name.endsWith(".json") || name.endsWith(".html")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{{base}}", backend.baseUrl)
                            .getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return backend;
    }

    /** The base URL to give AdManager.baseUrl, e.g. http://127.0.0.1:40123. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }
}
