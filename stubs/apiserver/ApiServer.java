package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the shopping-guide API server, which can't be had here. It answers each route with the JSON
 * file of that name in its data folder, read anew on each request so that an edit shows on the next load:
 * the route is the query parameter r, else the path, with "/" as "_" (r=list/cates: list_cates.json,
 * /category/page-config: category_page-config.json). An unknown route gets 404.
 */
public class ApiServer {

    private final HttpServer server;

    public ApiServer(File dataDir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String route = exchange.getRequestURI().getPath().substring(1);
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                // A later r replaces an earlier one.
                if (pair.startsWith("r=")) route = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
            File file = new File(dataDir, route.replace('/', '_') + ".json");
            boolean found = file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : ("{\"msg\":\"unknown route " + route + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to give ApiServiceFactory.BASE_URL_PROPERTY. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
