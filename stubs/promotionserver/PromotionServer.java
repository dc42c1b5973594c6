/*
 * Replacement for the promotion server behind PromotionConfig's applists and adlists URLs, which
 * can't be had here. It serves GET /v1/api/applists and /v1/api/adlists as {"code":200,"data":[...]}
 * with the JSON lists applists.json and adlists.json of the folder it is given, and any other file
 * of that folder (the icons) by its name. The app's host names reach it through the JVM's
 * jdk.net.hosts.file (stubs/promotion-server/hosts).
 * Run: java -cp target/classes promotionserver.PromotionServer stubs/promotion-server/data [port]
 */
package promotionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromotionServer implements HttpHandler {

    private final File folder;
    private final HttpServer server;

    public PromotionServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.startsWith("/v1/api/")) {
            File list = new File(folder, path.substring("/v1/api/".length()) + ".json");
            String data = list.isFile() ? new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8) : null;
            body = (data == null ? "{\"code\":404,\"data\":[]}" : "{\"code\":200,\"data\":" + data.trim() + "}")
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            File file = new File(folder, new File(path).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/promotion-server/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        new PromotionServer(folder, port).start();
        System.out.println("Promotion server on 127.0.0.1:" + port + " serving " + folder.getAbsolutePath());
    }
}
