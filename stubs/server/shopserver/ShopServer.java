/*
 * Serves every request through one JVM-wide HTTP server. serve counts the request in BUSY, then
 * answer reads headers, the query and an url-encoded or multipart body into a Req. Paths outside
 * /app/ get an uploaded file or a solid-colour PNG, cached per colour. Other paths are looked up
 * as "METHOD path" in ROUTES and run while the Store class lock is held, so handlers never
 * overlap. A thrown Fail becomes a fail envelope with status 200, an unknown route a 404 envelope,
 * and any other exception a 500 envelope. loadRoutes fills ROUTES once, before the first listener
 * starts.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the shop's backend server, which can't be had here: the app's API under /app/ (base URL in
 * mine_module.dao.Constant) and its image host. Runs reach it through the JVM proxy settings
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18080), so it sees absolute URLs and answers by their path.
 * Data lives in memory ({@link Store}, loaded from data.json); each area registers its endpoints in its own
 * routes file (HomeRoutes, ProductRoutes, CartRoutes, OrderRoutes, MineRoutes).
 * Start: {@link #main} or {@link #ensureStarted()} from tests (port: system property shop.port, else 18080).
 */
public class ShopServer {

    /** One endpoint: returns an envelope ({@link #ok}/{@link #fail}), a {@link Raw} body, or any object as JSON. */
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refusal with the envelope's code and message; routes throw it, the server answers it. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String message) {
            this("-1", message);
        }

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded file part. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    /** The request: method, path under /app/ (e.g. "index/bannerList"), and its parameters. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        /** A query, form or multipart text parameter; null when absent. */
        public String p(String name) {
            return params.get(name);
        }

        /** A parameter that must be there and not empty. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return v.trim();
        }

        public int i(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误 " + name);
            }
        }

        public double d(String name, double def) {
            String v = params.get(name);
            try {
                return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误 " + name);
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static boolean routesLoaded;
    private static ShopServer running;

    private final HttpServer http;
    public final int port;

    public static void get(String path, Route r) {
        ROUTES.put("GET " + path, r);
    }

    public static void post(String path, Route r) {
        ROUTES.put("POST " + path, r);
    }

    /** GET and POST both (some paths are declared with both methods by different modules). */
    public static void any(String path, Route r) {
        get(path, r);
        post(path, r);
    }

    private static synchronized void loadRoutes() {
        if (routesLoaded) {
            return;
        }
        routesLoaded = true;
        HomeRoutes.register();
        ProductRoutes.register();
        CartRoutes.register();
        OrderRoutes.register();
        MineRoutes.register();
    }

    private ShopServer(int port) throws IOException {
        loadRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        this.port = http.getAddress().getPort();
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The one server of this JVM, on the port of the shop.port property (else 18080); started at first call.
     * When that port is taken (another build on this machine), it takes a free port and points this JVM's
     * http.proxyPort at it.
     */
    public static synchronized ShopServer ensureStarted() {
        if (running == null) {
            try {
                try {
                    running = start(Integer.getInteger("shop.port", 18080));
                } catch (java.net.BindException e) {
                    running = start(0);
                    System.setProperty("http.proxyHost", "127.0.0.1");
                    System.setProperty("http.proxyPort", String.valueOf(running.port));
                }
            } catch (IOException e) {
                throw new IllegalStateException("shop server could not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("shop.port", 18080);
        ShopServer s = start(port);
        System.out.println("shop server on 127.0.0.1:" + s.port
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port + ")");
        Thread.currentThread().join();
    }

    // ---- envelope and helpers for routes ----

    /** The BaseResult envelope: {success, code, message, data}. */
    public static Map<String, Object> ok(Object data) {
        return ok(data, "操作成功");
    }

    public static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", "1");
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    /**
     * One page of a list, with the keys of both page shapes the app reads: PageModel {totalPage, dataList} and
     * the paged list beans {list, pages, total, pageNum, pageSize, ...}. page starts at 1.
     */
    public static Map<String, Object> page(List<?> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 20;
        }
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (page - 1) * size);
        List<Object> items = new ArrayList<>(all.subList(from, Math.min(total, from + size)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalPage", pages);
        m.put("dataList", items);
        m.put("list", items);
        m.put("pages", pages);
        m.put("total", total);
        m.put("pageNum", page);
        m.put("pageSize", size);
        m.put("size", items.size());
        m.put("isFirstPage", page == 1);
        m.put("isLastPage", page >= pages);
        m.put("hasPreviousPage", page > 1);
        m.put("hasNextPage", page < pages);
        m.put("nextPage", page < pages ? page + 1 : 0);
        m.put("prePage", page - 1);
        return m;
    }

    /** The SMS stand-in: messages to phones are written to the console. */
    public static void sms(String phone, String text) {
        System.out.println("[SMS to " + phone + "] " + text);
    }

    // ---- HTTP ----

    /** The number of requests being answered now (tests let them finish before they end). */
    public static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();

    private void serve(HttpExchange ex) throws IOException {
        BUSY.incrementAndGet();
        try {
            answer(ex);
        } finally {
            BUSY.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            parseQuery(uri.getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String ctype = r.headers.getOrDefault("content-type", "");
            if (ctype.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (ctype.startsWith("multipart/form-data")) {
                parseMultipart(body, ctype, r);
            }
            if (!path.startsWith("/app/")) {
                send(ex, 200, image(path));
                return;
            }
            r.path = path.substring("/app/".length());
            Route route = ROUTES.get(r.method + " " + r.path);
            if (route == null) {
                System.out.println("[shop server] no route: " + r.method + " " + path);
                send(ex, 404, json(fail("404", "没有这个接口: " + path)));
                return;
            }
            Object out;
            try {
                synchronized (Store.class) {
                    out = route.handle(r);
                }
            } catch (Fail f) {
                out = fail(f.code, f.getMessage());
            }
            send(ex, 200, out instanceof Raw ? (Raw) out : json(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, json(fail("500", "服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static Raw json(Object o) {
        return new Raw("application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception e) {
                throw new Fail("参数编码错误");
            }
        }
    }

    private static void parseMultipart(byte[] body, String ctype, Req r) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = ctype.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = data;
            if (part.name != null) {
                if (part.fileName != null) {
                    // a repeated file field (several commentPictures) keeps every part, the later ones under name#n
                    r.files.put(r.files.containsKey(part.name) ? part.name + "#" + r.files.size() : part.name, part);
                } else {
                    r.params.put(part.name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(key + "=")) {
                return seg.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- images ----

    private static final Map<Integer, byte[]> PLACEHOLDERS = new ConcurrentHashMap<>();

    /** An uploaded file at this path, else a plain placeholder image (one solid colour per path). */
    private static Raw image(String path) {
        Store.StoredFile f = Store.get().files.get(path);
        if (f != null) {
            return new Raw(f.contentType, f.data);
        }
        int h = path.hashCode();
        int rgb = 0x808080 | ((h & 0x7f) << 16) | (((h >> 8) & 0x7f) << 8) | ((h >> 16) & 0x7f);
        return new Raw("image/png", PLACEHOLDERS.computeIfAbsent(rgb, c -> png(120, 120, c)));
    }

    /** A solid-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1), 0, 7);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
