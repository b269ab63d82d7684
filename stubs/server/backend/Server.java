// Stand-in for the app's backend, which can't be had here: answers ApiUtil.CommonService in memory on a loopback port.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every endpoint is a POST path → Handler, registered by one class per area. Answers are {code, msg, data, total}.
 */
public class Server {
    /** One endpoint: returns data (answered as OK) or a Reply, or throws ApiError to refuse. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = new Store();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer http;

    private Server(int port) throws IOException {
        AccountApi.register(routes);
        FileApi.register(routes);
        PlazaV1Api.register(routes);
        PlazaApi.register(routes);
        MessageApi.register(routes);
        HomeApi.register(routes);
        UserApi.register(routes);
        MyApi.register(routes);
        WalletApi.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port; 0 = any free port. */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs until killed; the port is the first argument (default 8080). */
    public static void main(String[] args) {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.files.get(path.substring("/files/".length()));
                }
                if (bytes == null) {
                    send(ex, 404, Reply.of(Codes.FAIL, "文件不存在", null));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type != null ? type : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", bytes);
                }
                return;
            }
            Handler handler = "POST".equals(ex.getRequestMethod()) ? routes.get(path) : null;
            if (handler == null) {
                send(ex, 404, Reply.of(Codes.FAIL, "接口不存在: " + path, null));
                return;
            }
            Reply reply;
            try {
                Request request = new Request(ex, store, url());
                synchronized (store) {
                    Object out = handler.handle(request);
                    reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
                }
            } catch (ApiError e) {
                reply = Reply.of(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, Reply.of(Codes.FAIL, "服务器错误", null));
                return;
            }
            send(ex, 200, reply);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Reply reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
