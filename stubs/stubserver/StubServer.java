/*
 * Dispatches HTTP and HTTPS requests to routes keyed by the Host header (port stripped) plus the
 * path, and both servers listen on the address that api.gamesdk.example resolves to. Each exchange
 * becomes a Request whose params take the query first and then an untyped or urlencoded body, so a
 * body value replaces a query value of the same name. A byte[] answer goes out as octet-stream and
 * any other non-null answer as UTF-8 text. A null answer or an unknown route gives 404, and a
 * thrown exception gives 500 with its text. SyGameRoutes must be built before SyCenterRoutes,
 * which takes SyGameRoutes.current.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDKs' servers (the game servers, the channel servers and the pay gateway): one
 * program that answers every host the code names on port 80 and, for the https:// bases, on 443
 * with the self-signed key that prepare.sh makes. The hosts file handed to the JVM
 * (-Djdk.net.hosts.file) points those hosts at this machine; the server binds the address it gives.
 * Each part registers its routes (host + path) and answers from the request and what it holds.
 */
public class StubServer {

    /** One request as the routes read it: host, path, and the form and query parameters. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public String contentType;
        public byte[] body;
        public final Map<String, String> params = new LinkedHashMap<String, String>();

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Answers one request: a String is sent as JSON (or HTML when it starts with '<'), a byte[] as a file. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private HttpServer http;
    private HttpsServer https;

    public void route(String host, String path, Route route) {
        routes.put(host + path, route);
    }

    /** Starts a fresh server with every part's routes. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        // each part's routes
        ChannelRoutes.register(server);
        new AggregatorRoutes(server);
        new SyGameRoutes(server);
        new SyCenterRoutes(server, SyGameRoutes.current);
        new SyPayRoutes(server);
        new SyGiftRoutes(server);
        server.listen();
        return server;
    }

    private void listen() throws Exception {
        InetAddress address = InetAddress.getByName("api.gamesdk.example");
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/", handler);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        https.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubpass").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub.jks"));
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        request.path = exchange.getRequestURI().getPath();
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        request.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        if (request.contentType == null || request.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, "UTF-8"), request.params);
        }
        Route route = routes.get(request.host + request.path);
        int status = 200;
        byte[] out;
        String type;
        try {
            Object answer = route == null ? null : route.answer(request);
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer != null) {
                String text = answer.toString();
                out = text.getBytes("UTF-8");
                type = (text.startsWith("<") ? "text/html" : "application/json") + "; charset=UTF-8";
            } else {
                status = 404;
                out = new byte[0];
                type = "text/plain";
                System.err.println("stub server: no route for " + request.host + request.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes("UTF-8");
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        return bytes.toByteArray();
    }
}
