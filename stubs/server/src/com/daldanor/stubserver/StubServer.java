/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. A small HTTP/JSON server on
 * 127.0.0.1:80 (every *.example host maps there through stubs/hosts) that answers the paths the app's
 * request classes name, from an in-memory store seeded by stubs/server/data.json, with the envelope that
 * BaseRes reads: request_id, result_code ("0" = success), result_desc, timestamp, data.
 *
 * Tests: StubServer.start() (idempotent), StubServer.reset() (reload the seed), StubServer.lastSmsCode(mobile).
 * Manual run: main() starts it and blocks. The seed folder is stubs/server (relative to the working
 * directory) unless -Dstubserver.dir names another.
 */
package com.daldanor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer implements HttpHandler {

    /** The areas' endpoints: one line per area. */
    private static final Api[] APIS = {
            new FileApi(),
            new LoginApi(),
            new LeaveApi(),
            new AlumniApi(),
            new HomeApi(),
            new FeatureApi(),
            new ContactApi(),
            new MineApi(),
            new ChatApi(),
    };

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Asks a running copy of this class in the same JVM (pid) to let the port go. */
    private static final String STOP_PATH = "/__stubserver/stop";
    private static final String PID = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];

    private static Store store;
    private static StubServer running;
    private static volatile boolean verbose;

    private final Routes routes = new Routes();
    private final AtomicInteger requestCount = new AtomicInteger();
    private HttpServer server;
    private ExecutorService executor;

    public static synchronized Store store() {
        if (store == null) {
            store = new Store(new File(System.getProperty("stubserver.dir", "stubs/server")));
        }
        return store;
    }

    /** Starts the server once; later calls return the running instance. */
    public static synchronized StubServer start() {
        if (running != null) return running;
        store();
        StubServer instance = new StubServer();
        for (Api api : APIS) {
            api.register(instance.routes);
        }
        instance.bind();
        running = instance;
        return instance;
    }

    /** Reloads the seed: every change and upload made since is gone. */
    public static void reset() {
        store().load();
    }

    /** The last SMS code issued for the mobile (msgcode/send), or null. */
    public static String lastSmsCode(String mobile) {
        Store s = store();
        synchronized (s) {
            List<JsonObject> codes = s.list("msg_codes");
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (mobile.equals(Util.str(codes.get(i), "mobile"))) return Util.str(codes.get(i), "code");
            }
            return null;
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        start();
        System.out.println("stand-in server on 127.0.0.1:80, data from " + new File(System.getProperty("stubserver.dir", "stubs/server")).getAbsolutePath());
        Thread.currentThread().join();
    }

    private void bind() {
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        try {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 80);
            for (int attempt = 0; ; attempt++) {
                try {
                    server = HttpServer.create(address, 0);
                    break;
                } catch (BindException e) {
                    // Robolectric loads test classes once per sandbox, so another copy of this class in this JVM may
                    // hold the port: it lets go when asked. A port held by another process is left alone.
                    if (attempt == 0 && !askOtherCopyToStop() || attempt > 40) {
                        executor.shutdownNow();
                        throw new IllegalStateException("127.0.0.1:80 is taken by another process", e);
                    }
                    Thread.sleep(50);
                }
            }
        } catch (IOException | InterruptedException e) {
            executor.shutdownNow();
            throw new IllegalStateException("the stand-in server cannot start", e);
        }
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    private static boolean askOtherCopyToStop() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost" + STOP_PATH + "?pid=" + PID).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            boolean stopped = c.getResponseCode() == 200;
            c.disconnect();
            return stopped;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] raw = readAll(ex.getRequestBody());
            if (STOP_PATH.equals(path)) {
                boolean same = ("pid=" + PID).equals(ex.getRequestURI().getQuery());
                send(ex, same ? 200 : 409, "text/plain", (same ? "stopping" : "held by pid " + PID).getBytes(UTF8));
                if (same) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            stop();
                        }
                    }).start();
                }
                return;
            }
            String method = ex.getRequestMethod();
            if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] file = store().file(path);
                if (file != null) {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type != null ? type : "application/octet-stream", file);
                    return;
                }
            }
            Routes.Handler handler = routes.find(route(path));
            if (handler == null) {
                System.err.println("stand-in server: no handler for " + method + " " + path);
                sendJson(ex, 404, envelope(null, "1", "接口不存在", null));
                return;
            }
            ApiRequest req = new ApiRequest(method, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Host"), ex.getRequestHeaders().getFirst("Content-Type"), raw);
            JsonObject answer;
            try {
                Object data;
                Store s = store();
                synchronized (s) {
                    data = handler.handle(req);
                }
                answer = envelope(req, "0", "成功", data);
            } catch (ApiError e) {
                answer = envelope(req, e.code, e.getMessage(), null);
            }
            if (verbose) {
                System.out.println(method + " " + path + " " + req.body + " -> " + answer.get("result_code").getAsString());
            }
            sendJson(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(null, "1", "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    /** The path after its first segment: /client-api/school/list -> school/list. */
    private static String route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int slash = p.indexOf('/');
        return slash < 0 ? p : p.substring(slash + 1);
    }

    private JsonObject envelope(ApiRequest req, String code, String desc, Object data) {
        JsonObject out = new JsonObject();
        String requestId = req == null ? null : req.str("request_id");
        out.addProperty("request_id", requestId != null ? requestId : String.valueOf(requestCount.incrementAndGet()));
        out.addProperty("result_code", code);
        out.addProperty("result_desc", desc);
        out.addProperty("timestamp", String.valueOf(Util.now()));
        out.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return out;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
