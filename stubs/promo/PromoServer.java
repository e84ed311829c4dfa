/** Stand-in for the app's promo web service (stubs/, not the real service). */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

/**
 * Serves the promo JSON on localhost from a data file that is read on each request:
 * /app_link/star_apps_splash/, /app_link/star_apps_exit/, /app_link/star_category/ and
 * a fresh token at /. Anything else is 404.
 */
public final class PromoServer {

    private final HttpServer server;
    private final ExecutorService executor;

    private PromoServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /**
     * Starts serving on localhost on a background executor.
     *
     * @param dataFile the JSON data file
     * @param port the port
     * @return the running server
     * @throws IOException if the port cannot be bound
     */
    public static PromoServer start(File dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        server.createContext("/", exchange -> handle(exchange, dataFile));
        server.setExecutor(executor);
        server.start();
        return new PromoServer(server, executor);
    }

    /** Stops serving and ends the background threads. */
    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /**
     * Runs the server until killed.
     *
     * @param args args[0] the data file, optional args[1] the port (default 18089)
     * @throws IOException if the port cannot be bound
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18089;
        start(new File(args[0]), port);
        System.out.println("Promo server on http://localhost:" + port);
    }

    private static void handle(HttpExchange exchange, File dataFile) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            JSONObject body;
            try {
                body = answer(exchange.getRequestURI().getPath(), dataFile);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static JSONObject answer(String path, File dataFile) throws Exception {
        switch (path) {
            case "/":
                return new JSONObject().put("token", UUID.randomUUID().toString());
            case "/app_link/star_apps_splash/":
                return apps(read(dataFile), "splash");
            case "/app_link/star_apps_exit/":
                return apps(read(dataFile), "exit");
            case "/app_link/star_category/":
                return new JSONObject().put("data", read(dataFile).getJSONArray("category"));
            default:
                return null;
        }
    }

    private static JSONObject apps(JSONObject data, String list) throws Exception {
        return new JSONObject()
                .put("ac_link", data.getString("ac_link"))
                .put("privacy_link", data.getString("privacy_link"))
                .put("data", data.getJSONArray(list));
    }

    private static JSONObject read(File dataFile) throws Exception {
        return new JSONObject(Files.readString(dataFile.toPath(), StandardCharsets.UTF_8));
    }
}
