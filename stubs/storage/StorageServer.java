// Stand-in for the online packs' object storage (eu2.contabostorage.com, storage.example): a small
// HTTPS static file server. It serves the raw request path, decoding nothing (the feeds' paths
// hold an encoded slash), from data/<host>/<raw path>. Run by ./start; not part of the app.
// Usage: java StorageServer.java <data dir> <keystore.p12> <password> <port>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StorageServer {

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[0]).toAbsolutePath().normalize();
        char[] password = args[2].toCharArray();
        int port = Integer.parseInt(args[3]);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", exchange -> serve(exchange, data));
        server.start();
        System.out.println("storage stand-in on https://127.0.0.1:" + port + " serving " + data);
    }

    private static void serve(HttpExchange exchange, Path data) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String rawPath = exchange.getRequestURI().getRawPath();
            if (host == null || rawPath == null || !(method.equals("GET") || method.equals("HEAD"))) {
                send(exchange, 400, null);
                return;
            }
            host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Path file = data.resolve(host).resolve(rawPath.substring(1)).normalize();
            if (!file.startsWith(data.resolve(host)) || !Files.isRegularFile(file)) {
                send(exchange, 404, null);
                return;
            }
            // The Content-Type here comes only from the file name's ending, while object storage
            // returns the type that was recorded with the object when it was uploaded.
            exchange.getResponseHeaders().set("Content-Type", type(file.getFileName().toString()));
            send(exchange, 200, method.equals("GET") ? Files.readAllBytes(file) : null);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }
}
