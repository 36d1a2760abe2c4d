/*
 * Stand-in for the app's backend (not the real server): an in-memory REST server and socket.io
 * server on free loopback ports, used by the Robolectric tests and the start command.
 */
package com.jalmerix.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. {@link #start()} starts it once (per class loader: Robolectric's sandbox
 * shares one between tests) and points the app at it through the system property
 * {@code jalmerix.baseUrl}.
 *
 * State is one Gson tree loaded from seed.json (tables: users, patients, doctors, clinics,
 * countries, states, relations, privileges, specialities, appointments, chat_rooms, messages,
 * ice_servers, and tokens: access token -> user id). Every answer is computed from the request and
 * that state. Routes are a small table (method + path pattern with {params} -> handler); each area
 * adds its own in a class like {@link CommonRoutes} registered in {@link #start()}.
 */
public final class BackendServer {

    public static final String PREFIX = "/api/web/index.php/";
    public static final String BASE_URL_PROPERTY = "jalmerix.baseUrl";

    /** A route handler: returns the JSON answer (HTTP 200) or throws {@link HttpError}. */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** An answer with a non-200 status and the error body shape. */
    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private static BackendServer instance;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The whole state; every handler and socket event runs while holding its lock. */
    final JsonObject db;
    final String versionCode;
    final String versionName;
    private final Map<String, String> generatedPasswords = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private SocketRelay socket;

    private BackendServer() throws Exception {
        db = loadSeed();
        String manifest = new String(Files.readAllBytes(findProjectFile("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
        versionCode = attribute(manifest, "android:versionCode");
        versionName = attribute(manifest, "android:versionName");
    }

    /** Starts the REST and socket servers once and sets {@code jalmerix.baseUrl}. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                BackendServer server = new BackendServer();
                // Each area's routes: one register call per class.
                CommonRoutes.register(server);
                BookingRoutes.register(server);
                PatientRoutes.register(server);
                DoctorRoutes.register(server);
                DoctorProfileRoutes.register(server);
                server.socket = new SocketRelay(server);
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.http.createContext("/", server::serve);
                server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                server.http.start();
                instance = server;
            } catch (Exception e) {
                throw new IllegalStateException("Backend stand-in did not start", e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        return instance;
    }

    public static BackendServer get() {
        return start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public String socketUrl() {
        return socket.url();
    }

    /** The socket server: add event handlers ({@link SocketRelay#on}) or send events from a route. */
    public SocketRelay socket() {
        return socket;
    }

    /** The password the stand-in made at sign-up or forgot-password (the real one goes by SMS). */
    public static String lastGeneratedPassword(String username) {
        BackendServer server = get();
        synchronized (server.db) {
            return server.generatedPasswords.get(username);
        }
    }

    /** Runs code against the state under its lock, e.g. for a test that sets something up. */
    public static <T> T withState(Function<JsonObject, T> action) {
        BackendServer server = get();
        synchronized (server.db) {
            return action.apply(server.db);
        }
    }

    // ---------------------------------------------------------------- routes

    /** Adds a route; {@code pattern} is relative to the prefix, e.g. "v1/patient/{id}". */
    public void route(String method, String pattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange ex) {
        int status = 200;
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/uploads/")) {
                serveFile(ex, path.substring("/uploads/".length()));
                return;
            }
            answer = null;
            if (path.startsWith(PREFIX)) {
                String relative = path.substring(PREFIX.length());
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(relative);
                    if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                        Req req = new Req(this, ex);
                        for (int i = 0; i < route.names.size(); i++) {
                            req.params.put(route.names.get(i), Req.decode(m.group(i + 1)));
                        }
                        synchronized (db) {
                            answer = route.handler.handle(req);
                        }
                        break;
                    }
                }
            }
            if (answer == null) {
                System.err.println("[backend stand-in] no route for " + ex.getRequestMethod() + " " + path);
                throw new HttpError(404, "Page not found.");
            }
        } catch (HttpError e) {
            status = e.status;
            answer = fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail("Internal server error: " + e);
        }
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) {
        byte[] bytes;
        synchronized (db) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            System.err.println("[backend stand-in] answer not sent: " + e);
        } finally {
            ex.close();
        }
    }

    /** Keeps uploaded bytes and gives their public URL (served without a token). */
    public String storeFile(String originalName, byte[] bytes) {
        String name = System.nanoTime() + "_" + originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/uploads/" + name;
    }

    // ---------------------------------------------------------------- answers

    public static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        JsonArray errors = new JsonArray();
        errors.add(obj("message", message));
        o.add("errors", errors);
        return o;
    }

    /** A JSON object from key/value pairs; values may be JsonElements, Strings, Numbers, Booleans or null. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    // ---------------------------------------------------------------- state helpers

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row whose field, read as text, equals value (null if none). */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, field).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public List<JsonObject> findAll(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, field).equals(String.valueOf(value))) rows.add(row);
        }
        return rows;
    }

    /** Adds a row with the next free numeric id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", max + 1);
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().equals("id")) stored.add(e.getKey(), e.getValue());
        }
        table(table).add(stored);
        return stored;
    }

    /** A field as text: "" when absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public JsonObject userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject tokens = db.getAsJsonObject("tokens");
        return tokens.has(token) ? find("users", "id", tokens.get(token).getAsString()) : null;
    }

    public String newToken(JsonObject user) {
        String token = randomText(32);
        db.getAsJsonObject("tokens").addProperty(token, user.get("id").getAsInt());
        return token;
    }

    public String newPassword(String username) {
        String password = randomText(8);
        generatedPasswords.put(username, password);
        return password;
    }

    private String randomText(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** "yyyy-MM-dd HH:mm:ss" now in UTC. */
    public static String nowUtc() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** A local "yyyy-MM-dd HH:mm:ss" of time zone tz as UTC text in the same format. */
    public static String toUtc(String local, String tz) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            in.setTimeZone(TimeZone.getTimeZone(tz == null || tz.isEmpty() ? "UTC" : tz));
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            out.setTimeZone(TimeZone.getTimeZone("UTC"));
            return out.format(in.parse(local));
        } catch (Exception e) {
            throw new HttpError(422, "Invalid date time: " + local);
        }
    }

    // ---------------------------------------------------------------- start-up files

    // seed.json, then each area's own rows (tables are added to or created; any file may be absent).
    private static final String[] SEEDS = {"seed.json", "seed-booking.json", "seed-patient.json", "seed-doctor.json", "seed-doctor-profile.json", "seed-common.json"};

    private static JsonObject loadSeed() throws Exception {
        JsonObject seed = new JsonObject();
        for (String name : SEEDS) {
            InputStream in = BackendServer.class.getResourceAsStream("/" + name);
            if (in == null) continue;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> table : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    JsonElement rows = seed.get(table.getKey());
                    if (rows != null && rows.isJsonArray()) {
                        rows.getAsJsonArray().addAll(table.getValue().getAsJsonArray());
                    } else if (rows != null && rows.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : table.getValue().getAsJsonObject().entrySet()) {
                            rows.getAsJsonObject().add(e.getKey(), e.getValue());
                        }
                    } else {
                        seed.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
        if (!seed.has("tokens")) seed.add("tokens", new JsonObject());
        return seed;
    }

    /** A project file found from the working directory (the project root under Maven) or a parent. */
    static File findProjectFile(String relative) {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, relative);
            if (f.isFile()) return f;
        }
        throw new IllegalStateException(relative + " not found from " + new File("").getAbsolutePath());
    }

    private static String attribute(String xml, String name) {
        Matcher m = Pattern.compile(name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        if (!m.find()) throw new IllegalStateException(name + " missing in the manifest");
        return m.group(1);
    }
}
