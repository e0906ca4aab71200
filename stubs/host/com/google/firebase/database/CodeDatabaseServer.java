// Stand-in for the hosted Firebase Realtime Database: a local HTTP server that answers the REST
// reads (GET /<path>.json) from the data file stubs/host/codes.json.
package com.google.firebase.database;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CodeDatabaseServer {

    private static final String DATA_FILE = "stubs/host/codes.json";

    public static void start(String databaseUrl) {
        try {
            int port = URI.create(databaseUrl).getPort();
            final JSONObject data = new JSONObject(
                    new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
            final HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                return; // already running
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String path = exchange.getRequestURI().getPath();
                    int status = 200;
                    String body;
                    // Only GET reads of paths ending in .json are answered, and query strings such
                    // as orderBy or shallow are ignored; the hosted REST interface also takes PUT,
                    // PATCH, POST and DELETE writes, which get 404 with a null body here.
                    if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".json")) {
                        body = lookup(data, path.substring(0, path.length() - ".json".length()));
                    } else {
                        status = 404;
                        body = "null";
                    }
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(status, bytes.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(bytes);
                    out.close();
                }
            });
            final ThreadFactory daemons = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "CodeDatabaseServer");
                    t.setDaemon(true);
                    return t;
                }
            };
            server.setExecutor(Executors.newCachedThreadPool(daemons));
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = daemons.newThread(new Runnable() {
                @Override
                public void run() {
                    server.start();
                }
            });
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the code database server", e);
        }
    }

    private static String lookup(JSONObject data, String path) {
        Object node = data;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
            if (node == null) {
                return "null";
            }
        }
        if (node instanceof String) {
            return JSONObject.quote((String) node);
        }
        return String.valueOf(node);
    }
}
