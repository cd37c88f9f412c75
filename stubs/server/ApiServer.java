// Stands in for the app's own backend: one loopback HTTP server whose in-memory state answers the app's calls.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Start it, set the system property api.host to url(), and RetrofitManager sends every request
 * here. Each area's endpoints live in their own Routes class, listed once in the constructor.
 */
public class ApiServer {
    public static final Gson GSON = new Gson();

    /** One area's endpoints and state. */
    public interface Routes {
        void register(ApiServer server);
    }

    /** Answers one request; the returned object is written as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer with an error status. */
    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final List<Routes> routes = new ArrayList<>();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One line per area.
        add(new SiteRoutes());
        add(new SignInRoutes());
        add(new UploadRoutes());
        add(new MediaRoutes());
        add(new CommentRoutes());
        add(new ECardRoutes());
        add(new NewsCommentRoutes());
        add(new ChannelNewsRoutes());
    }

    private void add(Routes r) {
        routes.add(r);
        r.register(this);
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The registered Routes of that class, e.g. for a test to seed its state. */
    public <T extends Routes> T routes(Class<T> type) {
        for (Routes r : routes) {
            if (type.isInstance(r)) {
                return type.cast(r);
            }
        }
        throw new IllegalArgumentException(type + " is not registered");
    }

    /** Serves path and every path below it. */
    public void handle(String path, Handler handler) {
        http.createContext(path, exchange -> {
            int status = 200;
            Object result;
            try {
                result = handler.handle(new Request(exchange));
            } catch (HttpError e) {
                status = e.status;
                result = error(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                result = error(String.valueOf(e));
            }
            byte[] out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    public static class Request {
        public final String method;
        public final String path;
        private final HttpExchange exchange;
        private final byte[] body;
        private final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(text());
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A query or form parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be there, else 400. */
        public String required(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new HttpError(400, name + " is missing");
            return value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public byte[] body() {
            return body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }
    }
}
