// Stands in for the UI-config host that UiConfigRepository reads from (BASE_URL, a placeholder:
// "https://config-host.example/app/json/android/app/"). It serves the files under its own folder,
// stubs/configserver/files, on 127.0.0.1: GET /<versionName>/config.json gives
// files/<versionName>/config.json, anything else 404. Point the app at it with the system property
// facefitness.config.baseUrl=http://127.0.0.1:<port>/ .
// Start by hand from the project folder:  java stubs/configserver/ConfigServer.java 8080
package configserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    /** The folder of served files, relative to the project folder. */
    public static final Path FILES = Paths.get("stubs", "configserver", "files");

    private ConfigServer() {
    }

    /** Starts serving root on 127.0.0.1:port (0 picks a free port; read it from getAddress()). */
    public static HttpServer start(int port, Path root) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = "GET".equals(exchange.getRequestMethod()) && file.startsWith(base) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + (found ? 200 : 404));
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path root = args.length > 1 ? Paths.get(args[1]) : FILES;
        HttpServer server = start(port, root);
        System.out.println("Config server: http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + root.toAbsolutePath());
    }
}
