// Stand-in for the app's REST server, which is not available: serves every endpoint declared in
// src/main/java/com/velsafen/velsafen/service/*.java from an in-memory state loaded from a seed file.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Dates: the API writes and reads "yyyy-MM-dd'T'HH:mm:ss" (a total's start date is also read in
 * the app's unpadded "yyyy-M-d'T'H:m:s"); history ranges are "yyyy-MM-dd"; display dates are
 * "dd/MM/yyyy". Distances are miles, device type 5 counts hours of use. POST /token answers a random
 * bearer token (kept here for 14 days) that every /api call except Register and ForgottenPassword
 * needs. A tracker registers only with a QR code listed in the seed's unregisteredDevices, which
 * Unregister puts back. Mails the server would send are printed and kept in {@link #outbox()}.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter API = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter LENIENT = DateTimeFormatter.ofPattern("y-M-d'T'H:m:s");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final long TOKEN_SECONDS = 14 * 24 * 3600;
    private static final double EARTH_MILES = 3958.8;
    private static final String[] PERIODS = {"day", "week", "month"};

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject db;
    private final Map<String, Object[]> tokens = new HashMap<>();   // token -> {account id, expiry}
    private final Map<String, Object[]> images = new HashMap<>();   // name -> {content type, bytes}
    private final List<String> outbox = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private int lastId;

    private interface Handler { Object handle(Req r) throws IOException; }
    private record Route(String verb, Pattern path, boolean auth, Handler handler) {}
    private record Reply(int code, String type, byte[] body) {}
    private record Part(String fileName, String type, byte[] data) {}

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private static final class Req {
        HttpExchange ex; Matcher m; Map<String, String> query; JsonObject account; byte[] body;
        int id() { return Integer.parseInt(m.group(1)); }
        JsonElement json() { return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)); }
        JsonObject obj() { return json().getAsJsonObject(); }
        String host() { return "http://" + ex.getRequestHeaders().getFirst("Host"); }
    }

    private StubServer(int port, Path seed) throws IOException {
        String text = Files.readString(seed);
        db = new JsonParser().parse(text).getAsJsonObject();
        Matcher ids = Pattern.compile("\"(?:id|alertId)\"\\s*:\\s*(\\d+)").matcher(text);
        while (ids.find()) lastId = Math.max(lastId, Integer.parseInt(ids.group(1)));
        on("POST", "/token", false, this::token);
        on("POST", "/api/Account/Register", false, this::register);
        on("POST", "/api/Account/ForgottenPassword", false, this::forgottenPassword);
        on("GET", "/api/Account/Get", true, r -> account(r.account));
        on("POST", "/api/Account/ChangePassword", true, this::changePassword);
        on("POST", "/api/Account/TogglePushNotifications", true, r -> toggle(r.account, "pushNotifications"));
        on("POST", "/api/Account/ToggleEmailNotifications", true, r -> toggle(r.account, "emailNotifications"));
        on("POST", "/api/Account/RecommendaFriend", true, this::recommend);
        on("POST", "/api/Account/RegisterToken", true, this::registerToken);
        on("GET", "/api/Tracker/GetTrackers", true, r -> list(visible(r.account).map(t -> summary(t, r))));
        on("GET", "/api/Tracker/Markers", true, this::markers);
        on("GET", "/api/Tracker/Get/(\\d{1,9})", true, r -> dto(tracker(r, r.id(), false), r));
        on("POST", "/api/Tracker/Register", true, this::registerTracker);
        on("POST", "/api/Tracker/Update", true, this::updateTracker);
        on("POST", "/api/Tracker/SendQRCode/(\\d{1,9})", true, this::sendQrCode);
        on("GET", "/api/Tracker/Unregister/(\\d{1,9})", true, this::unregister);
        on("GET", "/images/([\\w.-]+)", false, this::image);
        on("GET", "/api/Landmark/Get/(\\d{1,9})", true, r -> alert("landmarks", r.id() == 0 ? null : owned("landmarks", r.account, r.id()), r.account));
        on("POST", "/api/Landmark/Update", true, r -> saveAlert(r, "landmarks"));
        on("POST", "/api/Landmark/Delete/(\\d{1,9})", true, r -> remove("landmarks", owned("landmarks", r.account, r.id())));
        on("GET", "/api/Landmark/GetMapData", true, this::mapData);
        on("GET", "/api/UnusualHours/Get/(\\d{1,9})", true, r -> alert("unusualHours", r.id() == 0 ? null : owned("unusualHours", r.account, r.id()), r.account));
        on("POST", "/api/UnusualHours/Update", true, r -> saveAlert(r, "unusualHours"));
        on("POST", "/api/UnusualHours/Delete/(\\d{1,9})", true, r -> remove("unusualHours", owned("unusualHours", r.account, r.id())));
        on("GET", "/api/Sharing/GetByAccount", true, this::shares);
        on("POST", "/api/Sharing/UpdateByAccount", true, this::updateShares);
        on("GET", "/api/Journey/GetJourneys", true, r -> history(r, false));
        on("GET", "/api/Journey/GetUsage", true, r -> history(r, true));
        on("GET", "/api/Journey/GetJourneyMarkers/(\\d{1,9})", true, this::journeyMarkers);
        on("GET", "/api/Notification/GetList", true, this::notifications);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        // Only the loopback interface is bound, so unlike the app's real server this answers only
        // on the same machine; an Android emulator reaches it through the host alias 10.0.2.2.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port with a fresh state read from the seed file. */
    public static StubServer start(int port, Path seed) throws IOException {
        return new StubServer(port, seed);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The mails sent so far (new passwords, reset links, QR codes), oldest first. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        start(port, seed);
        System.out.println("Stub server listening on http://127.0.0.1:" + port + "/ (seed " + seed + ")");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void on(String verb, String path, boolean auth, Handler handler) {
        routes.add(new Route(verb, Pattern.compile(path), auth, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = json(f.code, obj("message", f.getMessage()));
        } catch (IllegalStateException | ClassCastException | UnsupportedOperationException
                 | NumberFormatException | JsonParseException e) {
            reply = json(400, obj("message", "malformed request: " + e.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, obj("message", e.toString()));
        }
        if (reply.code == 401) ex.getResponseHeaders().add("WWW-Authenticate", "Bearer");
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
    }

    private synchronized Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.verb.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.ex = ex;
            r.m = m;
            r.body = ex.getRequestBody().readAllBytes();
            r.query = form(ex.getRequestURI().getRawQuery());
            if (route.auth && (r.account = signedIn(ex)) == null) {
                return json(401, obj("message", "Authorization has been denied for this request."));
            }
            Object out = route.handler.handle(r);
            return out instanceof Reply reply ? reply : json(200, (JsonElement) out);
        }
        throw new Fail(known ? 405 : 404, known ? "method not allowed" : "not found");
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, Part> multipart(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/form-data") || !bm.find()) {
            throw new Fail(400, "a multipart/form-data body is expected");
        }
        String raw = new String(r.body, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        Map<String, Part> parts = new HashMap<>();
        int pos = raw.indexOf(delim);
        while (pos >= 0 && pos + delim.length() + 2 <= raw.length()) {
            pos += delim.length();
            if (raw.startsWith("--", pos)) return parts;
            int headEnd = raw.indexOf("\r\n\r\n", pos);
            int end = headEnd < 0 ? -1 : raw.indexOf("\r\n" + delim, headEnd + 4);
            if (end < 0) break;
            String head = raw.substring(pos, headEnd);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S[^\\r\\n]*)").matcher(head);
            if (name.find()) {
                parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                        ct.find() ? ct.group(1).trim() : null, Arrays.copyOfRange(r.body, headEnd + 4, end)));
            }
            pos = end + 2;
        }
        throw new Fail(400, "malformed multipart body");
    }

    // ---------------------------------------------------------------- JSON and state helpers

    private static JsonObject obj(Object... kv) {
        return merge(new JsonObject(), kv);
    }

    private static JsonObject merge(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement e) o.add(k, e);
        else if (v instanceof Number n) o.addProperty(k, n);
        else if (v instanceof Boolean b) o.addProperty(k, b);
        else o.addProperty(k, v.toString());
    }

    private static JsonArray list(Stream<? extends Object> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(x instanceof JsonElement e ? e : new JsonPrimitive(x.toString())));
        return a;
    }

    private static boolean has(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull(); }
    private static String s(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsString() : null; }
    private static int n(JsonObject o, String k) { return o.get(k).getAsInt(); }
    private static double d(JsonObject o, String k) { return o.get(k).getAsDouble(); }
    private static boolean b(JsonObject o, String k) { return has(o, k) && o.get(k).getAsBoolean(); }
    private static double round(double v, int places) { return Math.round(v * Math.pow(10, places)) / Math.pow(10, places); }

    private Stream<JsonObject> all(String table) {
        List<JsonObject> rows = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows.stream();
    }

    private static Set<Integer> ints(JsonObject o, String k) {
        Set<Integer> set = new LinkedHashSet<>();
        if (has(o, k)) o.getAsJsonArray(k).forEach(e -> set.add(e.getAsInt()));
        return set;
    }

    private static String text(JsonObject o, String k, String what) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, what + " is required");
        return v.trim();
    }

    private static int whole(JsonObject o, String k, int min, int max) {
        double v = has(o, k) && o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isNumber() ? d(o, k) : Double.NaN;
        if (!(v >= min && v <= max && v == Math.rint(v))) throw new Fail(400, k + " must be a whole number from " + min + " to " + max);
        return (int) v;
    }

    private static JsonArray emails(JsonObject in) {
        JsonArray out = new JsonArray();
        if (has(in, "emailAddresses")) {
            for (JsonElement e : in.getAsJsonArray("emailAddresses")) {
                String email = e.isJsonNull() ? "" : e.getAsString().trim();
                if (!EMAIL.matcher(email).matches()) throw new Fail(400, "invalid email address: " + email);
                out.add(email);
            }
        }
        return out;
    }

    private void mail(String to, String subject, String body) {
        String m = "To: " + to + "\nSubject: " + subject + "\n\n" + body;
        outbox.add(m);
        System.out.println("[stub mail]\n" + m);
    }

    private String secret(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(buffer);
    }

    private JsonObject account(String email) {
        return all("accounts").filter(a -> s(a, "email").equalsIgnoreCase(email == null ? "" : email.trim()))
                .findFirst().orElse(null);
    }

    private JsonObject signedIn(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Object[] t = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (t == null || Instant.now().isAfter((Instant) t[1])) return null;
        return all("accounts").filter(a -> n(a, "id") == (int) t[0]).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- token and account

    private Object token(Req r) {
        Map<String, String> f = form(new String(r.body, StandardCharsets.UTF_8));
        if (!"password".equals(f.get("grant_type"))) {
            return json(400, obj("error", "unsupported_grant_type"));
        }
        if (!db.getAsJsonArray("clients").contains(new JsonPrimitive(String.valueOf(f.get("client_id"))))) {
            return json(400, obj("error", "invalid_client", "error_description", "Unknown client_id."));
        }
        JsonObject acc = account(f.get("username"));
        if (acc == null || !s(acc, "password").equals(f.get("password"))) {
            return json(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        }
        String token = secret(32);
        tokens.put(token, new Object[]{n(acc, "id"), Instant.now().plusSeconds(TOKEN_SECONDS)});
        return obj("access_token", token, "token_type", "bearer", "expires_in", TOKEN_SECONDS, "userName", s(acc, "email"));
    }

    private Object register(Req r) {
        String email = s(r.obj(), "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw new Fail(400, "invalid email address");
        if (account(email) != null) throw new Fail(400, "an account with this email already exists");
        String password = secret(9);
        db.getAsJsonArray("accounts").add(obj("id", ++lastId, "email", email.trim(), "password", password,
                "pushNotifications", true, "emailNotifications", true, "deviceTokens", new JsonArray()));
        mail(email.trim(), "Your Velsafen account", "Your account is ready. Sign in with the password: " + password);
        return obj("message", "account registered");
    }

    private Object forgottenPassword(Req r) {
        JsonObject in = r.obj();
        JsonObject acc = account(s(in, "email"));
        if (acc == null) throw new Fail(400, "no account with this email");
        String link = (has(in, "returnUrl") ? s(in, "returnUrl") : "") + "?email=" + s(acc, "email") + "&code=" + secret(16);
        mail(s(acc, "email"), "Reset your password", "Follow this link to choose a new password: " + link);
        return obj("message", "password reset instructions sent");
    }

    private JsonObject account(JsonObject acc) {
        int id = n(acc, "id");
        return obj("email", s(acc, "email"), "pushNotifications", b(acc, "pushNotifications"),
                "emailNotifications", b(acc, "emailNotifications"),
                "landmarks", list(all("landmarks").filter(l -> n(l, "accountId") == id).map(l -> obj("id", n(l, "id"), "name", s(l, "name")))),
                "unusualHours", list(all("unusualHours").filter(u -> n(u, "accountId") == id).map(u -> obj("id", n(u, "id"), "name", s(u, "name")))));
    }

    private Object changePassword(Req r) {
        JsonObject in = r.obj();
        if (!s(r.account, "password").equals(s(in, "oldPassword"))) throw new Fail(400, "the current password is incorrect");
        String pw = s(in, "newPassword");
        if (pw == null || pw.length() < 6) throw new Fail(400, "the new password must have at least 6 characters");
        if (!pw.equals(s(in, "confirmPassword"))) throw new Fail(400, "the new password and its confirmation differ");
        r.account.addProperty("password", pw);
        return obj("message", "password changed");
    }

    private JsonElement toggle(JsonObject acc, String key) {
        acc.addProperty(key, !b(acc, key));
        return acc.get(key);
    }

    private Object recommend(Req r) {
        mail(s(r.account, "email"), "Recommend Velsafen to a friend",
                "Forward this mail to a friend: keep track of your vehicles with Velsafen. Sign up in the app with your email.");
        return obj("message", "recommendation sent");
    }

    private Object registerToken(Req r) {
        String token = r.query.get("token");
        if (token == null || token.trim().isEmpty()) throw new Fail(400, "token is required");
        JsonArray deviceTokens = r.account.getAsJsonArray("deviceTokens");
        if (!deviceTokens.contains(new JsonPrimitive(token.trim()))) deviceTokens.add(token.trim());
        return obj("message", "token registered");
    }

    // ---------------------------------------------------------------- trackers

    private Stream<JsonObject> visible(JsonObject acc) {
        int id = n(acc, "id");
        String email = s(acc, "email");
        return all("trackers").filter(t -> n(t, "ownerId") == id || all("shares").anyMatch(sh ->
                s(sh, "shareEmail").equalsIgnoreCase(email) && ints(sh, "trackerIds").contains(n(t, "id"))));
    }

    private JsonObject tracker(Req r, int id, boolean owner) {
        JsonObject t = visible(r.account).filter(x -> n(x, "id") == id).findFirst()
                .orElseThrow(() -> new Fail(404, "no tracker " + id));
        if (owner && n(t, "ownerId") != n(r.account, "id")) throw new Fail(403, "only the owner can change this tracker");
        return t;
    }

    private JsonObject type(JsonObject t) {
        return all("deviceTypes").filter(x -> n(x, "deviceTypeId") == n(t, "deviceTypeId")).findFirst().orElseThrow();
    }

    private String icon(JsonObject t) {
        JsonArray icons = db.getAsJsonArray("icons");
        int i = n(t, "iconId");
        return i >= 0 && i < icons.size() ? icons.get(i).getAsString() : icons.get(0).getAsString();
    }

    private JsonObject summary(JsonObject t, Req r) {
        JsonArray last = lastPoint(n(t, "id"));
        String custom = s(t, "customImage");
        return obj("id", n(t, "id"), "name", s(t, "name"), "status", s(t, "status"), "powerStatus", s(t, "powerStatus"),
                "batteryLevel", n(t, "batteryLevel"), "isShared", n(t, "ownerId") != n(r.account, "id"),
                "hasLocation", last != null, "isCustomImage", custom != null, "iconId", n(t, "iconId"),
                "imageUrl", r.host() + "/images/", "imageName", custom != null ? custom : icon(t),
                "deviceType", obj("deviceTypeId", n(t, "deviceTypeId"), "name", s(type(t), "name")));
    }

    private JsonObject location(JsonArray point) {
        return point == null ? obj("isSet", false)
                : obj("latitude", point.get(1).getAsDouble(), "longitude", point.get(2).getAsDouble(), "isSet", true);
    }

    private JsonObject dto(JsonObject t, Req r) {
        int id = n(t, "id");
        boolean hours = b(type(t), "hours");
        JsonArray last = lastPoint(id);
        LocalDateTime now = last != null ? at(last) : LocalDateTime.now();
        String unit = hours ? "hours" : "miles";
        JsonObject o = summary(t, r);
        put(o, "currentLocation", location(last));
        put(o, "lastUpdated", last != null ? API.format(now) : null);
        JsonArray speed = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("speedAlerts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            put(a, "intervalText", period(n(a, "interval"), n(a, "intervalType")));
            put(a, "thresholdText", "mph");
            speed.add(a);
        }
        JsonArray accumulators = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("accumulatorAlerts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            put(a, "intervalText", period(n(a, "interval"), n(a, "intervalType")));
            put(a, "thresholdText", unit);
            put(a, "currentAccumulator", round(usage(id, hours, plus(now, -n(a, "interval"), n(a, "intervalType")), now), 1));
            accumulators.add(a);
        }
        return merge(o, "crashAlerts", b(t, "crashAlerts"), "odometer", n(t, "odometer"), "odometerText", "miles",
                "forceOdometerChange", false, "speedAlerts", speed, "accumulatorAlerts", accumulators,
                "distanceTotals", totals(t, false), "hoursTotals", totals(t, true), "distanceUnitText", "miles",
                "showCrashAlerts", b(type(t), "crash"), "showSpeedAlerts", b(t, "showSpeedAlerts"),
                "showDistanceAlerts", !hours, "showMileageInformation", !hours, "showHoursofUse", hours,
                "historyText", hours ? "Hours of use" : "Mileage", "historyType", hours ? 2 : 1,
                "isBattery", b(t, "isBattery"));
    }

    private JsonArray totals(JsonObject t, boolean hours) {
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("totals")) {
            JsonObject x = e.getAsJsonObject();
            LocalDateTime from = LocalDateTime.parse(s(x, "startDate"), API);
            LocalDateTime to = plus(from, n(x, "interval"), n(x, "intervalType"));
            out.add(obj("interval", n(x, "interval"), "intervalType", n(x, "intervalType"),
                    "intervalText", period(n(x, "interval"), n(x, "intervalType")), "startDate", s(x, "startDate"),
                    "units", Math.round(usage(n(t, "id"), hours, from, to)), "unitText", hours ? "hours" : "miles"));
        }
        return out;
    }

    private static String period(int count, int type) {
        if (type < 1 || type > PERIODS.length) throw new Fail(400, "intervalType must be 1 (days), 2 (weeks) or 3 (months)");
        return PERIODS[type - 1] + (count == 1 ? "" : "s");
    }

    private static LocalDateTime plus(LocalDateTime t, int count, int type) {
        period(count, type);
        return type == 1 ? t.plusDays(count) : type == 2 ? t.plusWeeks(count) : t.plusMonths(count);
    }

    private Object markers(Req r) {
        return list(visible(r.account).filter(t -> lastPoint(n(t, "id")) != null).map(t -> obj("id", n(t, "id"),
                "title", s(t, "name"), "currentLocation", location(lastPoint(n(t, "id"))), "imageName", icon(t))));
    }

    private Object registerTracker(Req r) {
        Map<String, Part> parts = multipart(r);
        JsonObject in = partJson(parts);
        String name = text(in, "name", "name");
        int typeId = whole(in, "trackerType", 0, Integer.MAX_VALUE);
        JsonObject type = all("deviceTypes").filter(x -> n(x, "deviceTypeId") == typeId).findFirst()
                .orElseThrow(() -> new Fail(400, "unknown trackerType " + typeId));
        Part image = image(parts);
        String qr = s(in, "qrCode") == null ? "" : s(in, "qrCode").trim();
        if (!db.getAsJsonArray("unregisteredDevices").remove(new JsonPrimitive(qr))) {
            throw new Fail(400, "unknown or already registered QR code");
        }
        String today = API.format(LocalDate.now().atStartOfDay());
        int limit = b(type, "hours") ? 8 : 100;
        JsonObject t = obj("id", ++lastId, "ownerId", n(r.account, "id"), "qrCode", qr, "name", name,
                "deviceTypeId", typeId, "iconId", n(type, "iconId"), "status", "Waiting for first update",
                "powerStatus", "Battery", "isBattery", true, "batteryLevel", 100, "odometer", 0, "crashAlerts", false,
                "showSpeedAlerts", b(type, "speed"),
                "speedAlerts", list(Stream.of(obj("alertId", ++lastId, "alertType", 1, "name", "Speed alert",
                        "interval", 1, "intervalType", 1, "isActive", false, "threshold", 70))),
                "accumulatorAlerts", list(Stream.of(
                        obj("alertId", ++lastId, "alertType", 2, "name", "Trip alert 1", "interval", 1, "intervalType", 1, "isActive", false, "threshold", limit),
                        obj("alertId", ++lastId, "alertType", 2, "name", "Trip alert 2", "interval", 1, "intervalType", 2, "isActive", false, "threshold", limit * 5))),
                "totals", list(Stream.of(obj("interval", 1, "intervalType", 2, "startDate", today),
                        obj("interval", 1, "intervalType", 3, "startDate", today))));
        storeImage(t, image);
        db.getAsJsonArray("trackers").add(t);
        return dto(t, r);
    }

    private static JsonObject partJson(Map<String, Part> parts) {
        Part info = parts.get("trackerInfo");
        if (info == null) throw new Fail(400, "the trackerInfo part is required");
        return new JsonParser().parse(new String(info.data, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Part image(Map<String, Part> parts) {
        Part image = parts.values().stream().filter(p -> p.fileName != null).findFirst().orElse(null);
        if (image != null && (image.type == null || !image.type.startsWith("image/") || image.data.length == 0)) {
            throw new Fail(400, "the file part must be an image");
        }
        return image;
    }

    private void storeImage(JsonObject t, Part image) {
        if (image == null) return;
        String name = "tracker" + n(t, "id") + "-" + secret(6) + (image.type.contains("png") ? ".png" : ".jpg");
        images.remove(s(t, "customImage"));
        images.put(name, new Object[]{image.type, image.data});
        t.addProperty("customImage", name);
    }

    private Object updateTracker(Req r) {
        Map<String, Part> parts = multipart(r);
        JsonObject in = partJson(parts);
        JsonObject t = tracker(r, whole(in, "id", 0, Integer.MAX_VALUE), true);
        Part image = image(parts);
        JsonObject copy = t.deepCopy();
        copy.addProperty("name", text(in, "name", "name"));
        if (has(in, "iconId")) copy.addProperty("iconId", whole(in, "iconId", 0, db.getAsJsonArray("icons").size() - 1));
        if (has(in, "crashAlerts")) copy.addProperty("crashAlerts", in.get("crashAlerts").getAsBoolean());
        if (has(in, "showSpeedAlerts")) copy.addProperty("showSpeedAlerts", in.get("showSpeedAlerts").getAsBoolean());
        if (b(in, "forceOdometerChange")) copy.addProperty("odometer", whole(in, "odometer", 0, Integer.MAX_VALUE));
        for (String kind : new String[]{"speedAlerts", "accumulatorAlerts"}) {
            if (!has(in, kind)) continue;
            for (JsonElement e : in.getAsJsonArray(kind)) {
                JsonObject a = e.getAsJsonObject();
                for (JsonElement stored : copy.getAsJsonArray(kind)) {
                    JsonObject x = stored.getAsJsonObject();
                    if (!has(a, "alertId") || n(x, "alertId") != n(a, "alertId")) continue;
                    if (has(a, "isActive")) x.addProperty("isActive", a.get("isActive").getAsBoolean());
                    x.addProperty("threshold", whole(a, "threshold", 1, 100000));
                    x.addProperty("interval", whole(a, "interval", 1, 1000));
                    x.addProperty("intervalType", whole(a, "intervalType", 1, PERIODS.length));
                }
            }
        }
        String kind = b(type(t), "hours") ? "hoursTotals" : "distanceTotals";
        if (has(in, kind)) {
            JsonArray sent = in.getAsJsonArray(kind);
            JsonArray stored = copy.getAsJsonArray("totals");
            for (int i = 0; i < Math.min(sent.size(), stored.size()); i++) {
                JsonObject a = sent.get(i).getAsJsonObject();
                JsonObject x = stored.get(i).getAsJsonObject();
                x.addProperty("interval", whole(a, "interval", 1, 1000));
                x.addProperty("intervalType", whole(a, "intervalType", 1, PERIODS.length));
                if (has(a, "startDate")) {
                    try {
                        x.addProperty("startDate", API.format(LocalDateTime.parse(s(a, "startDate"), LENIENT)));
                    } catch (DateTimeParseException e) {
                        throw new Fail(400, "startDate must look like 2026-11-01T00:00:00");
                    }
                }
            }
        }
        if (has(in, "isCustomImage") && !in.get("isCustomImage").getAsBoolean()) {
            images.remove(s(copy, "customImage"));
            copy.remove("customImage");
        }
        storeImage(copy, image);
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(copy.entrySet())) t.add(e.getKey(), e.getValue());
        if (!copy.has("customImage")) t.remove("customImage");
        return dto(t, r);
    }

    private Object sendQrCode(Req r) {
        JsonObject t = tracker(r, r.id(), true);
        mail(s(r.account, "email"), "QR code of " + s(t, "name"), "The QR code of tracker '" + s(t, "name") + "' is " + s(t, "qrCode"));
        return obj("message", "QR code sent");
    }

    private Object unregister(Req r) {
        JsonObject t = tracker(r, r.id(), true);
        int id = n(t, "id");
        db.getAsJsonArray("trackers").remove(t);
        db.getAsJsonArray("unregisteredDevices").add(s(t, "qrCode"));
        images.remove(s(t, "customImage"));
        all("journeys").filter(j -> n(j, "trackerId") == id).forEach(j -> db.getAsJsonArray("journeys").remove(j));
        for (String table : new String[]{"landmarks", "unusualHours", "shares"}) {
            all(table).forEach(x -> x.getAsJsonArray("trackerIds").remove(new JsonPrimitive(id)));
        }
        return obj("message", "tracker unregistered");
    }

    private Object image(Req r) {
        Object[] img = images.get(r.m.group(1));
        if (img == null) throw new Fail(404, "no such image");
        return new Reply(200, (String) img[0], (byte[]) img[1]);
    }

    // ---------------------------------------------------------------- journeys

    private static LocalDateTime at(JsonArray point) {
        return LocalDateTime.parse(point.get(0).getAsString(), API);
    }

    private static List<JsonArray> points(JsonObject j) {
        List<JsonArray> p = new ArrayList<>();
        j.getAsJsonArray("points").forEach(e -> p.add(e.getAsJsonArray()));
        return p;
    }

    private static double miles(JsonArray a, JsonArray b) {
        double lat1 = Math.toRadians(a.get(1).getAsDouble()), lat2 = Math.toRadians(b.get(1).getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.get(2).getAsDouble() - a.get(2).getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_MILES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double miles(JsonObject j) {
        List<JsonArray> p = points(j);
        double total = 0;
        for (int i = 1; i < p.size(); i++) total += miles(p.get(i - 1), p.get(i));
        return total;
    }

    private static double hours(JsonObject j) {
        List<JsonArray> p = points(j);
        return p.isEmpty() ? 0 : Duration.between(at(p.get(0)), at(p.get(p.size() - 1))).getSeconds() / 3600.0;
    }

    private static LocalDateTime start(JsonObject j) {
        return at(points(j).get(0));
    }

    private Stream<JsonObject> journeys(int trackerId) {
        return all("journeys").filter(j -> n(j, "trackerId") == trackerId && j.getAsJsonArray("points").size() > 0)
                .sorted(Comparator.comparing(StubServer::start));
    }

    private JsonArray lastPoint(int trackerId) {
        return journeys(trackerId).flatMap(j -> points(j).stream()).max(Comparator.comparing(StubServer::at)).orElse(null);
    }

    private double usage(int trackerId, boolean hours, LocalDateTime from, LocalDateTime to) {
        return journeys(trackerId).filter(j -> !start(j).isBefore(from) && start(j).isBefore(to))
                .mapToDouble(j -> hours ? hours(j) : miles(j)).sum();
    }

    private Object history(Req r, boolean hours) {
        JsonObject t = tracker(r, Integer.parseInt(r.query.getOrDefault("id", "")), false);
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.query.getOrDefault("dateFrom", ""));
            to = LocalDate.parse(r.query.getOrDefault("dateTo", ""));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "dateFrom and dateTo must look like 2026-11-01");
        }
        if (from.isAfter(to)) throw new Fail(400, "dateFrom is after dateTo");
        TreeMap<LocalDate, List<JsonObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
        journeys(n(t, "id")).filter(j -> !start(j).toLocalDate().isBefore(from) && !start(j).toLocalDate().isAfter(to))
                .forEach(j -> byDay.computeIfAbsent(start(j).toLocalDate(), k -> new ArrayList<>()).add(j));
        JsonArray days = new JsonArray();
        double total = 0, business = 0;
        for (Map.Entry<LocalDate, List<JsonObject>> day : byDay.entrySet()) {
            LocalDate date = day.getKey();
            int dayId = Integer.parseInt(date.toString().replace("-", ""));
            String name = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.UK);
            if (hours) {
                double h = day.getValue().stream().mapToDouble(StubServer::hours).sum();
                total += h;
                days.add(obj("trackerId", n(t, "id"), "locationDay", name, "dayId", dayId,
                        "usageDate", API.format(date.atStartOfDay()), "usageDisplayDate", DAY.format(date), "hours", round(h, 2)));
                continue;
            }
            JsonArray trips = new JsonArray();
            double dayMiles = 0, dayBusiness = 0;
            for (JsonObject j : day.getValue()) {
                List<JsonArray> p = points(j);
                double m = miles(j);
                dayMiles += m;
                dayBusiness += b(j, "isBusiness") ? m : 0;
                trips.add(obj("startDate", p.get(0).get(0).getAsString(), "dayId", dayId, "journeyId", n(j, "id"),
                        "endDate", p.get(p.size() - 1).get(0).getAsString(),
                        "times", CLOCK.format(at(p.get(0))) + " - " + CLOCK.format(at(p.get(p.size() - 1))),
                        "distance", Math.round(m), "isBusiness", b(j, "isBusiness")));
            }
            total += dayMiles;
            business += dayBusiness;
            days.add(obj("trackerId", n(t, "id"), "journeyDay", name, "dayId", dayId, "journeyDate", API.format(date.atStartOfDay()),
                    "journeyDisplayDate", DAY.format(date), "distance", Math.round(dayMiles),
                    "totalBusiness", round(dayBusiness, 1), "journeys", trips));
        }
        return hours ? obj("totalHours", round(total, 2), "usageUnitText", "hours", "days", days)
                : obj("totalDistance", round(total, 1), "totalBusiness", round(business, 1), "distanceUnitText", "miles", "days", days);
    }

    private Object journeyMarkers(Req r) {
        JsonObject j = all("journeys").filter(x -> n(x, "id") == r.id()).findFirst()
                .orElseThrow(() -> new Fail(404, "no journey " + r.id()));
        tracker(r, n(j, "trackerId"), false);
        List<JsonArray> p = points(j);
        JsonArray out = new JsonArray();
        for (int i = 0; i < p.size(); i++) {
            out.add(obj("locationDate", p.get(i).get(0).getAsString(), "pinId", i + 1, "displayDate", MINUTE.format(at(p.get(i))),
                    "latitude", p.get(i).get(1).getAsDouble(), "longitude", p.get(i).get(2).getAsDouble(),
                    "journeyId", n(j, "id"), "isJourneyStart", i == 0, "isJourneyEnd", i == p.size() - 1));
        }
        return out;
    }

    // ---------------------------------------------------------------- landmarks, unusual hours, sharing

    private JsonObject owned(String table, JsonObject acc, int id) {
        return all(table).filter(x -> n(x, "id") == id && n(x, "accountId") == n(acc, "id")).findFirst()
                .orElseThrow(() -> new Fail(404, "not found: " + id));
    }

    private Object remove(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
        return obj("message", "deleted");
    }

    private JsonArray selection(Stream<JsonObject> trackers, Set<Integer> selected) {
        return list(trackers.map(t -> obj("id", n(t, "id"), "name", s(t, "name"), "imageName", icon(t), "selected", selected.contains(n(t, "id")))));
    }

    /** The ids of the selected entries of a sent tracker list; each must be one of the allowed trackers. */
    private static JsonArray selected(JsonObject in, Stream<JsonObject> allowed) {
        Set<Integer> ids = allowed.map(t -> n(t, "id")).collect(Collectors.toSet());
        JsonArray out = new JsonArray();
        if (!has(in, "trackers")) return out;
        for (JsonElement e : in.getAsJsonArray("trackers")) {
            JsonObject t = e.getAsJsonObject();
            if (!b(t, "selected")) continue;
            if (!has(t, "id") || !ids.contains(n(t, "id"))) throw new Fail(400, "unknown tracker in the selection");
            if (!out.contains(t.get("id"))) out.add(n(t, "id"));
        }
        return out;
    }

    /** A landmark or an unusual-hours alert (row null: a new one, id 0). */
    private JsonObject alert(String table, JsonObject row, JsonObject acc) {
        JsonObject o = obj("id", row == null ? 0 : n(row, "id"), "name", row == null ? "" : s(row, "name"),
                "trackers", selection(visible(acc), row == null ? Set.of() : ints(row, "trackerIds")),
                "emailAddresses", row == null ? new JsonArray() : row.get("emailAddresses").deepCopy());
        if (table.equals("unusualHours")) return merge(o, "times", row == null ? new JsonArray() : row.get("times").deepCopy());
        return row == null
                ? merge(o, "radius", 0.5, "location", obj("latitude", 0, "longitude", 0, "isSet", false), "alertOnEnter", true, "alertOnExit", true)
                : merge(o, "radius", d(row, "radius"), "location", row.get("location").deepCopy(),
                        "alertOnEnter", b(row, "alertOnEnter"), "alertOnExit", b(row, "alertOnExit"));
    }

    /** Creates (id 0) or updates a landmark or unusual-hours alert; every value is checked before any is stored. */
    private Object saveAlert(Req r, String table) {
        JsonObject in = r.obj();
        int id = has(in, "id") ? whole(in, "id", 0, Integer.MAX_VALUE) : 0;
        JsonObject row = id == 0 ? null : owned(table, r.account, id);
        JsonObject values = merge(obj("name", text(in, "name", "name"), "trackerIds", selected(in, visible(r.account)),
                "emailAddresses", emails(in)), table.equals("landmarks") ? landmarkValues(in) : timeValues(in));
        if (row == null) db.getAsJsonArray(table).add(row = obj("id", ++lastId, "accountId", n(r.account, "id")));
        for (Map.Entry<String, JsonElement> e : values.entrySet()) row.add(e.getKey(), e.getValue());
        return alert(table, row, r.account);
    }

    private static Object[] landmarkValues(JsonObject in) {
        if (!has(in, "radius") || d(in, "radius") <= 0 || d(in, "radius") > 100) throw new Fail(400, "radius must be above 0 and at most 100 miles");
        JsonObject loc = has(in, "location") ? in.getAsJsonObject("location") : obj("isSet", false);
        boolean set = b(loc, "isSet");
        if (set && (!has(loc, "latitude") || !has(loc, "longitude") || Math.abs(d(loc, "latitude")) > 90 || Math.abs(d(loc, "longitude")) > 180)) {
            throw new Fail(400, "invalid location");
        }
        return new Object[]{"radius", d(in, "radius"), "alertOnEnter", b(in, "alertOnEnter"), "alertOnExit", b(in, "alertOnExit"),
                "location", obj("latitude", set ? d(loc, "latitude") : 0, "longitude", set ? d(loc, "longitude") : 0, "isSet", set)};
    }

    private static Object[] timeValues(JsonObject in) {
        JsonArray times = new JsonArray();
        if (has(in, "times")) {
            for (JsonElement e : in.getAsJsonArray("times")) {
                JsonObject t = e.getAsJsonObject();
                try {
                    times.add(obj("startTime", API.format(LocalDateTime.parse(text(t, "startTime", "startTime"), API)),
                            "endTime", API.format(LocalDateTime.parse(text(t, "endTime", "endTime"), API)),
                            "dayType", whole(t, "dayType", 1, 100)));
                } catch (DateTimeParseException ex) {
                    throw new Fail(400, "times must look like 0001-01-01T09:00:00");
                }
            }
        }
        return new Object[]{"times", times};
    }

    private Object mapData(Req r) {
        return list(all("landmarks").filter(l -> n(l, "accountId") == n(r.account, "id") && b(l.getAsJsonObject("location"), "isSet"))
                .map(l -> obj("id", n(l, "id"), "name", s(l, "name"), "location", l.get("location").deepCopy(),
                        "radiusMeters", round(d(l, "radius") * 1609.34, 1))));
    }

    private Stream<JsonObject> ownTrackers(JsonObject acc) {
        return all("trackers").filter(t -> n(t, "ownerId") == n(acc, "id"));
    }

    private Object shares(Req r) {
        int id = n(r.account, "id");
        return obj("userTrackers", selection(ownTrackers(r.account), Set.of()),
                "shareList", list(all("shares").filter(sh -> n(sh, "ownerId") == id).map(sh -> {
                    JsonObject user = account(s(sh, "shareEmail"));
                    JsonArray trackers = selection(ownTrackers(r.account), ints(sh, "trackerIds"));
                    return obj("shareUserId", user == null ? 0 : n(user, "id"), "shareEmail", s(sh, "shareEmail"),
                            "trackers", trackers, "selectedTrackerCount", ints(sh, "trackerIds").size());
                })));
    }

    private Object updateShares(Req r) {
        JsonArray body = r.json().getAsJsonArray();
        int id = n(r.account, "id");
        List<JsonObject> shares = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : body) {
            JsonObject in = e.getAsJsonObject();
            String email = s(in, "shareEmail") == null ? "" : s(in, "shareEmail").trim();
            if (!EMAIL.matcher(email).matches()) throw new Fail(400, "invalid email address: " + email);
            if (email.equalsIgnoreCase(s(r.account, "email"))) throw new Fail(400, "trackers cannot be shared with their owner");
            if (!seen.add(email.toLowerCase(Locale.ROOT))) throw new Fail(400, "email listed twice: " + email);
            shares.add(obj("ownerId", id, "shareEmail", email, "trackerIds", selected(in, ownTrackers(r.account))));
        }
        all("shares").filter(sh -> n(sh, "ownerId") == id).forEach(sh -> db.getAsJsonArray("shares").remove(sh));
        shares.forEach(db.getAsJsonArray("shares")::add);
        return shares(r);
    }

    // ---------------------------------------------------------------- notifications

    private Object notifications(Req r) {
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "25"));
        if (page < 1 || size < 1) throw new Fail(400, "page and pageSize start at 1");
        List<JsonObject> mine = all("notifications").filter(x -> n(x, "accountId") == n(r.account, "id"))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "date")).thenComparing(x -> n(x, "id")).reversed())
                .collect(Collectors.toList());
        long skip = (long) (page - 1) * size;
        return obj("hasMoreData", mine.size() > skip + size, "notifications", list(mine.stream().skip(skip).limit(size)
                .map(x -> obj("id", n(x, "id"), "message", s(x, "message"), "date", s(x, "date")))));
    }
}
