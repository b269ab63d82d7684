// Stand-in for the app's backend, which can't be had here: one request as the handlers see it.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form fields (form-urlencoded or multipart), JSON body, headers and the current user of one request.
 */
public class Request {
    private static final Gson GSON = new Gson();

    public final Store store;
    /** This server's base URL, "http://127.0.0.1:<port>/". */
    public final String url;
    private final Headers headers;
    private final Map<String, String> form = new HashMap<>();
    private final Map<String, Part> parts = new HashMap<>();
    private String body = "";

    /** An uploaded file part. */
    public static class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Request(HttpExchange ex, Store store, String url) throws IOException {
        this.store = store;
        this.url = url;
        this.headers = ex.getRequestHeaders();
        byte[] bytes = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(type, bytes);
        } else if (type.startsWith("application/json")) {
            body = new String(bytes, StandardCharsets.UTF_8);
        } else {
            for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    /** The field, or null when it was not given ("" means "no filter"). */
    public String str(String name) {
        return form.get(name);
    }

    public String str(String name, String def) {
        String v = form.get(name);
        return v == null ? def : v;
    }

    /** An int field; missing or "" gives def. */
    public int num(String name, int def) {
        String v = str(name, "").trim();
        try {
            return v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误: " + name);
        }
    }

    public int page() {
        return num("page", 1);
    }

    public int num() {
        return num("num", 10);
    }

    /** The JSON body as type. */
    public <T> T json(Class<T> type) {
        T t = GSON.fromJson(body, type);
        if (t == null) {
            throw ApiError.fail("参数错误");
        }
        return t;
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    public Part part(String name) {
        return parts.get(name);
    }

    /**
     * The caller: the form field userId when given, else the userId header, else the user of the token header; null if none.
     */
    public User user() {
        String id = str("userId", "");
        if (id.isEmpty()) {
            id = header("userId");
        }
        if (id.isEmpty()) {
            id = store.tokens.get(header("token"));
        }
        return id == null ? null : store.users.get(id);
    }

    /** The caller, or NOT_LOGIN. */
    public User me() {
        User u = user();
        if (u == null) {
            throw new ApiError(Codes.NOT_LOGIN, "请先登录");
        }
        return u;
    }

    private void parseMultipart(String type, byte[] bytes) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        for (String piece : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int sep = piece.indexOf("\r\n\r\n");
            String head = sep < 0 ? "" : piece.substring(0, sep);
            String name = find(head, "[; ]name=\"([^\"]*)\"");
            if (name == null) {
                continue;
            }
            byte[] content = piece.substring(sep + 4, Math.max(sep + 4, piece.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String filename = find(head, "filename=\"([^\"]*)\"");
            if (filename != null) {
                parts.put(name, new Part(filename, content));
            } else {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
