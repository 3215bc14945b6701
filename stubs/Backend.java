package stubs;

import static java.nio.file.StandardOpenOption.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.Date;

/** Stand-in for the app's backend: serves the config file args[0], logs each login to file args[1]. */
public class Backend {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(18080), 0);
        server.createContext("/", exchange -> {
            String login = new String(exchange.getRequestBody().readAllBytes());
            if (!login.isEmpty()) {
                Files.writeString(Path.of(args[1]), new Date() + " " + login + "\n", CREATE, APPEND);
            }
            byte[] body = Files.readAllBytes(Path.of(args[0]));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
