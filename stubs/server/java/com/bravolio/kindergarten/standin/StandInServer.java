/*
 * Stand-in for the app's server, which can't be had here: its /bzb/ API (handlers in Api), the static files
 * (/images/, /mv/, /mvimg/, /stuImg/, the APK under /bzb/) and the /soldiery/*.htm pages. Plain JDK HttpServer on
 * ${standin.ip} (default 127.0.0.1) :80 and :8085, HttpsServer on :443 with Conscrypt's TLS and the keystore the
 * build makes; the pom's hosts file maps every host name the app names to that address. State lives in memory
 * (plain java.util maps and lists, seeded from data.json) and is shared by every endpoint.
 * It also stands in for the track service that keeps the bus's GPS points (/trace/, Api.trace), which the
 * com.baidu.trace stand-in asks.
 */
package com.bravolio.kindergarten.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** System property that holds the shared state, so every class loader (Robolectric sandbox) sees one server. */
    static final String KEY = "standin.db";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final char[] PASS = "changeit".toCharArray();

    private StandInServer() {
    }

    /** Starts the server once per JVM; later calls, from any class loader, do nothing. */
    public static void ensureStarted() {
        if (delegate("ensureStarted")) {
            return;
        }
        synchronized (StandInServer.class) {
            if (System.getProperties().get(KEY) != null) {
                return;
            }
            Map<String, Object> db = load();
            Api api = new Api(db);
            String ip = System.getProperty("standin.ip", "127.0.0.1");
            try {
                for (int port : new int[]{80, 8085}) {
                    serve(HttpServer.create(), ip, port, api);
                }
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
                serve(https, ip, 443, api);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server: " + e, e);
            }
            System.getProperties().put(KEY, db);
        }
    }

    /** The shared state: table name to a list of rows (maps), plus "seq", "files" (path to bytes) and settings. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> db() {
        ensureStarted();
        return (Map<String, Object>) System.getProperties().get(KEY);
    }

    /** The rows of one table of the shared state (lock db() while reading it beside running requests). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db().get(name);
    }

    /** Puts the state back to the seed of data.json. */
    public static void reset() {
        Map<String, Object> db = db();
        synchronized (db) {
            db.clear();
            db.putAll(load());
        }
    }

    /**
     * Makes the next request to the endpoint at path (as after /bzb/, e.g. "parent/QuestionList") fail with HTTP 500,
     * as a server in trouble does, until reset; failPending tells whether that request is still to come.
     */
    public static void failNext(String path) {
        Map<String, Object> db = db();
        synchronized (db) {
            failing(db).add(path);
        }
    }

    public static boolean failPending(String path) {
        Map<String, Object> db = db();
        synchronized (db) {
            return failing(db).contains(path);
        }
    }

    /** The endpoints whose next request fails (failNext). */
    @SuppressWarnings("unchecked")
    static List<String> failing(Map<String, Object> db) {
        return (List<String>) db.computeIfAbsent("failing", k -> new ArrayList<>());
    }

    /** Runs the method on the class the system class loader holds, if this one was loaded by another. */
    private static boolean delegate(String method) {
        ClassLoader sys = ClassLoader.getSystemClassLoader();
        if (StandInServer.class.getClassLoader() == sys) {
            return false;
        }
        try {
            sys.loadClass(StandInServer.class.getName()).getMethod(method).invoke(null);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpServer server, String ip, int port, Api api) throws IOException {
        try {
            server.bind(new InetSocketAddress(ip, port), 50);
        } catch (BindException e) {
            System.err.println("stand-in server: " + ip + ":" + port + " is in use, not started there");
            return;
        }
        server.createContext("/", api::handle);
        server.createContext("/trace/", api::trace);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static SSLContext ssl() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server.jks")) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS);
        // the JDK's own TLS breaks once Robolectric has installed Conscrypt; Conscrypt's works in both cases
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- seed ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> load() {
        Map<String, Object> db;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            db = (Map<String, Object>) plain(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Object.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> files = new LinkedHashMap<>();
        for (Object name : (List<Object>) db.remove("files")) {
            files.put((String) name, placeholder((String) name));
        }
        // clock-ins are seeded relative to today: "day" 0 is today, -1 yesterday; times are "HH:mm"
        ZoneId zone = ZoneId.systemDefault();
        for (Map<String, Object> a : (List<Map<String, Object>>) db.get("attendance")) {
            LocalDate d = LocalDate.now().plusDays(((Number) a.remove("day")).longValue());
            a.put("date", d.toString());
            for (int i = 1; i <= 6; i++) {
                Object t = a.get("time" + i);
                long ms = t == null ? 0 : d.atTime(LocalTime.parse((String) t)).atZone(zone).toInstant().toEpochMilli();
                a.put("time" + i, ms);
                if (ms != 0 && (i == 3 || i == 4)) {
                    String n = "stuImg/" + a.get("studentid") + "_" + ms / 1000 + ".jpg";
                    files.put(n, placeholder(n));
                }
            }
        }
        // the bus's track points (the track service's stand-in, /trace/) are today's: "time" "HH:mm" becomes loc_time,
        // seconds since the epoch
        for (Map<String, Object> p : (List<Map<String, Object>>) db.get("trackPoints")) {
            p.put("loc_time", LocalDate.now().atTime(LocalTime.parse((String) p.remove("time"))).atZone(zone).toEpochSecond());
        }
        // meals are seeded relative to this week's Monday: "day" 0 is this Monday, -7 last week's, 7 next week's
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        for (Map<String, Object> meal : (List<Map<String, Object>>) db.get("recipes")) {
            meal.put("date", monday.plusDays(((Number) meal.remove("day")).longValue()).toString());
        }
        db.put("files", files);
        return db;
    }

    /** Gson's tree as plain java.util types, whole numbers as Long. */
    static Object plain(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(String.valueOf(e.getKey()), plain(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(plain(x));
            }
            return l;
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) {
            return ((Double) o).longValue();
        }
        return o;
    }

    /** A small solid image in a colour of its own for a seeded image name, a few bytes for anything else. */
    static byte[] placeholder(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (!ext.matches("jpe?g|png")) {
            return ("placeholder " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, ext.startsWith("j") ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- requests ----

    /** One request's parameters, merged from the query, a form or multipart body, or a raw JSON / k=v body. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        /** file parts in order: {file name, content type} with their bytes */
        final List<String[]> fileInfo = new ArrayList<>();
        final List<byte[]> fileData = new ArrayList<>();
        final String userHeader;

        Req(HttpExchange x, byte[] body) {
            userHeader = x.getRequestHeaders().getFirst("userid");
            form(x.getRequestURI().getRawQuery());
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (ct.startsWith("multipart/") && b.find()) {
                multipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            } else if (body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) plain(GSON.fromJson(s, Object.class))).entrySet()) {
                        if (e.getValue() != null) {
                            p.put((String) e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                } else {
                    form(s.startsWith("?") ? s.substring(1) : s);
                }
            }
        }

        private void form(String s) {
            if (s == null) {
                return;
            }
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void multipart(byte[] body, byte[] bound) {
            Pattern name = Pattern.compile(";\\s*name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            int at = indexOf(body, bound, 0);
            while (at >= 0) {
                int head = at + bound.length + 2, next = indexOf(body, bound, head);
                int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
                if (next < 0 || sep < 0 || sep > next) {
                    break;
                }
                String headers = new String(body, head, sep - head, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, sep + 4, next - 2);
                Matcher n = name.matcher(headers), f = file.matcher(headers);
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                String field = n.find() ? n.group(1) : "", type = t.find() ? t.group(1) : "";
                if (f.find() || (!type.isEmpty() && !type.startsWith("text/plain"))) {
                    String fn = f.find(0) ? f.group(1) : "";
                    fileInfo.add(new String[]{fn, type});
                    fileData.add(data);
                } else {
                    p.put(field, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        static int indexOf(byte[] a, byte[] pat, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (a[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The value, or null when absent. */
        String s(String k) {
            return p.get(k);
        }

        String s(String k, String def) {
            return p.getOrDefault(k, def);
        }

        /** The value, failing with code 1 when absent or blank. */
        String need(String k) {
            return need(k, 1);
        }

        String need(String k, int code) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(code);
            }
            return v.trim();
        }

        int i(String k, int def) {
            String v = p.get(k);
            try {
                return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(1);
            }
        }

        /** The caller: the userid parameter, else the userid header. */
        String uid() {
            String u = p.get("userid");
            return u != null && !u.isEmpty() ? u : userHeader;
        }
    }

    /** Ends a request with a non-zero code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }
}
