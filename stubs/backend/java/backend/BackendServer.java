// Stand-in for the hotel backend (not the real service): a small in-process server on a free local
// port, with in-memory state seeded from backend/seed.json. It answers the app's Retrofit modules at
// <url>/API/V<n>/ (unversioned modules at /API/V1/), the broadcast log API at /Broadcast/API/V1/
// and the user websocket at /UserWs. Requests without a known AGID session token get 401, except
// the open endpoints of the start, log-in and -out, sign-up and password reset.
//
// Endpoints served (method path, after /API/):
//  start, log-in, sign-up, profile (Accounts): GET V2/AppVersion; PUT V2/Security/Session/User/Login;
//   PUT V2/Security/Session/User/ThirdParty/Login; DELETE V2/Security/Session/User/Logout; POST V2/Security/VaerifyUser/Login; GET V2/Validate;
//   POST V3/Password/Forgot; GET V2/Password/CheckConfirmation; POST V2/Password/Agent/Code;
//   GET|PUT V2/Confirmation; POST V3/Confirmation; GET V2/Confirmation/Email/SendEmailConfirmation;
//   PUT|POST|GET V2/User; GET V2/User/UserByPhoneNumber; GET V2/User/Lookup/RestCountry;
//   POST V2/User/Image; PUT|POST|DELETE V2/User/Email; DELETE V2/Master/User/Delete/Id;
//   POST V2/User/Social/Facebook|LinkedIn; GET V2/Policies/Latest/TermsAndConditions|PrivacyPolicy;
//   PUT V2/User/UpdateTermsAndConditions|UpdatePrivacyPolicy; GET V2/User/{userId}/Policies/Version/Check;
//   GET V1/User/{userId} (inbox user);
//   GET|POST|PUT V2/OneSignal, PATCH V2/OneSignal/Notification; POST /Broadcast/API/V1/Log.
//  stays, dashboard, claim, check-in and -out, room choice, registration card, keys (Stays):
//   GET V3/Reservation/User/{userId}; GET V3/Reservation/Hotel/{hotelId}/PmsBookingNumber/{pms}/ReservationNumber/{res}[/User/{userId}/Shares];
//   POST V3/Booking/Share; POST V3/Journey/JourneyType; GET V2/Reservation/User/{userId}/Booking/{bookingId};
//   GET V2/Hotel; GET V2/Experience/Published/Active; GET V2/RoomType/Hotel/{hotelId}; GET V2/Hotel/Site/{chain}/{site};
//   POST V2/Guest/CheckinStarted; POST V2/Booking/Share/NFC; PUT V2/Booking/TakeOver; PUT V2/Guest/Checkin;
//   POST V1/Guest/Checkout; POST V1/Guest/ExpectedArrivalTime; GET V3/HotelWifi/{hotelId}; GET V3/HotelAddOns/{hotelId};
//   GET V1/Grab, V1/Grab/Hotel, V1/Grab/Booking/Hotel/{hotelId}; POST V1/Grab/Booking, V1/Grab/Booking/Compare, V1/Grab/Booking/Increment;
//   GET V1/Upselling/Room/Options/Booking/{id}, V1/Upselling/Room/Upgrade/Options/Booking/{id}; POST V1/Upselling/Room, V1/Upselling/Room/Random;
//   POST V1/Hotel/Rate; GET V1/Rating/Guest; GET V1/Hotel/RegistrationCard/{hotelId}; GET|POST V1/Hotel/RegistrationCard/user/{u}/booking/{b}/images;
//   GET V1/Hotel/RegistrationCard/Sign/{hotelId}/{userId}/{guestId}; PUT V3/Registration/Sign; POST V2/Identity/Passport/OCR (reads the MRZ text in the sent data);
//   GET V1/Site, V1/Site/LockServiceCode, V1/Key/Chain/Health, V1/DormaKaba/Key/Chain[/Health], V1/Onity/Key/Chain/Health,
//   V1/Ruko/Key/Chain/Health, V1/Salto/Key/Chain/Health, V1/GuestKey/Health, door lists (Godo, SaltoKS, Hotek, Ruko/Pin);
//   POST V1/Key/Chain, V1/Key/Chain/Delete, V1/Key/Chain/DoorUnlocked, V1/DormaKaba/Key/Chain/Activate,
//   V1/Onity/Key/Chain/Activate, V1/Ruko/Key/Chain/Activate|Terminate, V1/Hotek/Open, V1/DoorUnlockSession.
//  payments, room service, requests, support, inbox, book-a-stay (Services):
//   GET V2/Bill, V2/CardType, V2/Customer/{id}/PaymentMethods; DELETE|PATCH V2/PaymentMethods/{id};
//   POST V6/Payment/3DSecure/Start|Continue, V7/Payment/Transaction|Adyen, V1/CreditCardOnFile/Authenticate|Authorize;
//   GET V1/Currency/All, V1/Customer/{id}, V1/Receipt/List, V1/Receipt/List/User/{id},
//   V1/Site/AutoChargeChooseRoom/Hotel/{bookingId}; PUT V1/Customer/{id}/Currency;
//   POST V1/Adyen/GetPaymentMethods|GetPaymentResult, V1/PaymentActivity/LogActionCodeError, V1/PaymentStats/SkipPayment;
//   GET V1/RoomService/State/{hotelId}, V1/Order/{id}, V1/Order/Booking/{bookingId}, V1/Minibar/Hotels/{hotelId}/Items,
//   V1/Facility/Hotels/{hotelId}; PUT V1/Order/Create; POST V1/Order/Confirm/noPms, V1/Minibar/Purchase;
//   PUT|POST V1/Request/Message; GET V1/Request/Booking/{b}/Guest/{g}, V1/Request/Message/{id}; POST V1/Request/IsSeen;
//   GET V1/Support/B2CTicket/AllTopics|TopicsByContext|UserTickets, V1/Support/Comment/B2C/{ticketId};
//   POST V1/Support/B2CTicket/Create; PUT V1/Support/Comment/B2C;
//   inbox: GET V1/Inbox/User/{u}/Conversations|Notification, V1/Inbox/Hotel/{h}/User/{u}/Thread; POST read marks and
//   V1/Inbox/Hotel/{h}/SendMessageToHotel/{u}; DELETE notification, conversation, message;
//   book a stay: GET V2/Partner/Hotel/All; POST V2/Partner/Hotel/Availability[/Content]; PUT|POST V3/Booking;
//   GET V3/Booking/{id}; DELETE V1/HotelBeds/Booking; GET V1/Search/Location, V1/Search/Place/Autocomplete;
//   POST V1/Search/Rank, V1/Content/Hotel/Info. Not served: the key hub.
//  inbox hub (SignalR JSON protocol) POST /InboxHub/negotiate, GET /InboxHub: Authorize, then ReceiveMessage per new thread message.
//  outside payment services (Services): GET V1/Apexx/Credentials, POST /Apexx/Card (Apexx's card store);
//   GET /VivaWallet/Pay (Viva Wallet's page, redirects to the app), GET V1/VivaWallet/Status.
//  websocket GET /UserWs: takes the app's Authenticate and ACK messages and pushes {Id, MessageId, Type, Message}
//   (BookingClaimed, RequestCreated/MessageSent/MessageReplyed, SupportMessageReply, BookingMessageActivityReplySent,
//   SeosInvitationRequested, SeosCredentialStatusChanged, DormaKabaKeyCreated, OnityKeyCreated, and OnityEndpointCreated
//   once onity.OnityServer has authorized the phone). DormaKaba keys are issued at the DormaKaba key
//   backend (field dormaKaba, telmerex.KeyBackend) once the phone is registered there.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A request as the handlers see it: path, query and form values, JSON body, the session's user. */
    public static final class Req {
        public String method, path, uid, token;
        public final Map<String, String> p = new LinkedHashMap<>(), q = new LinkedHashMap<>(), f = new LinkedHashMap<>();
        public final Map<String, List<String>> multi = new LinkedHashMap<>();
        public String raw = "";
        public RecordedRequest rec;
        public JsonObject json() { return JsonParser.parseString(raw).getAsJsonObject(); }
        public String p(String k) { return p.get(k); }
        public String q(String k) { return q.get(k); }
        public String f(String k) { return f.get(k); }
        public String header(String k) { return rec.getHeader(k); }
    }

    /** An error reply, thrown by handlers: the body is a ServerErrorResponse-shaped JSON object. */
    public static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static final class Reply {
        final int code; final Object body;
        Reply(int code, Object body) { this.code = code; this.body = body; }
    }

    record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {}

    public final Gson gson = new Gson();
    public final JsonObject state;
    /** The DormaKaba key backend the hotel issues DormaKaba keys at, when one runs. */
    public telmerex.KeyBackend dormaKaba;
    private final MockWebServer web = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>();
    private int ids;

    private BackendServer(JsonObject seed) {
        this.state = seed;
        Accounts.register(this);
        Stays.register(this);
        Services.register(this);
    }

    /**
     * Starts a server with a fresh copy of the seed state, on the port of the "aeroguest.server"
     * setting when that is set (the app may read it before the server runs), else on a free port.
     */
    public static BackendServer start() throws IOException {
        String server = System.getProperty("aeroguest.server");
        return start(server == null ? 0 : java.net.URI.create(server).getPort());
    }

    public static BackendServer start(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        BackendServer server = new BackendServer(seed);
        server.web.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return server.dispatch(request); }
        });
        server.web.start(port);
        return server;
    }

    public String url() { return "http://localhost:" + web.getPort(); }

    public JsonObject state() { return state; }

    public void stop() throws IOException {
        for (WebSocket ws : sockets.keySet()) ws.close(1001, "stopping");
        web.shutdown();
    }

    /** Runs the stand-in alone: java ... backend.BackendServer [port]; prints its URL. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + server.url() + " (run the app with -Daeroguest.server=" + server.url() + ")");
        Thread.currentThread().join();
    }

    // ---- routing

    /** Registers "METHOD path"; a path without a leading slash is under /API/. Open routes need no token. */
    void on(String spec, Handler h) { add(spec, false, h); }
    void open(String spec, Handler h) { add(spec, true, h); }

    private void add(String spec, boolean open, Handler h) {
        String[] parts = spec.split(" ", 2);
        String path = parts[1].startsWith("/") ? parts[1] : "/API/" + parts[1];
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(parts[0], Pattern.compile(re.toString()), names, open, h));
    }

    private MockResponse dispatch(RecordedRequest rec) {
        HttpUrl url = rec.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/UserWs")) return new MockResponse().withWebSocketUpgrade(new Socket());
        Req r = new Req();
        r.rec = rec;
        r.method = rec.getMethod();
        r.path = path;
        for (String name : url.queryParameterNames()) {
            r.multi.put(name, url.queryParameterValues(name));
            r.q.put(name, url.queryParameter(name));
        }
        r.raw = rec.getBody().readUtf8();
        String type = rec.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !r.raw.isEmpty()) {
            for (String pair : r.raw.split("&")) {
                String[] kv = pair.split("=", 2);
                String k = decode(kv[0]), v = kv.length > 1 ? decode(kv[1]) : "";
                r.f.put(k, v);
                r.multi.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        try {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(r.method) || !m.matches()) continue;
                for (int i = 0; i < route.names.size(); i++) r.p.put(route.names.get(i), decode(m.group(i + 1)));
                Object out;
                synchronized (this) {
                    r.token = rec.getHeader("AGID");
                    JsonObject session = r.token == null ? null : first("sessions", s -> r.token.equals(str(s, "Token")));
                    r.uid = session == null ? null : str(session, "UserId");
                    if (r.uid == null && !route.open) throw new Fail(401, "Not signed in");
                    out = route.handler.handle(r);
                }
                if (out instanceof MockResponse response) return response;
                return respond(out instanceof Reply reply ? reply.code : 200, out instanceof Reply reply ? reply.body : out);
            }
            throw new Fail(404, "No endpoint " + r.method + " " + path);
        } catch (Fail e) {
            return respond(e.code, obj("Type", "Error", "Title", String.valueOf(e.code), "Description", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            return respond(400, obj("Type", "Error", "Title", "400", "Description", String.valueOf(e)));
        }
    }

    private MockResponse respond(int code, Object body) {
        MockResponse resp = new MockResponse().setResponseCode(code);
        if (body == null) return resp.setBody("");
        if (code == 302) return resp.setHeader("Location", body).setBody("");
        return resp.setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof JsonElement e ? e.toString() : gson.toJson(body));
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- websocket: the app authenticates with its session token, acknowledges each pushed message

    private final class Socket extends WebSocketListener {
        @Override public void onOpen(WebSocket ws, Response response) { sockets.put(ws, ""); }

        @Override public void onMessage(WebSocket ws, String text) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            synchronized (BackendServer.this) {
                String kind = str(m, "Type"), token = str(m, "Token");
                if ("Authenticate".equals(kind) && token != null) {
                    JsonObject session = first("sessions", s -> token.equals(str(s, "Token")));
                    if (session == null) { ws.close(4001, "Not signed in"); return; }
                    sockets.put(ws, str(session, "UserId"));
                } else if ("Support".equals(kind) && str(m, "DeviceId") != null) {   // not signed in: support replies reach the device
                    sockets.put(ws, "device:" + str(m, "DeviceId"));
                } else if ("ACK".equals(kind)) {
                    JsonObject pushed = first("pushed", p -> str(m, "MessageId") != null && str(m, "MessageId").equals(str(p, "MessageId")));
                    if (pushed != null) pushed.addProperty("Acknowledged", true);
                }
            }
        }

        @Override public void onClosing(WebSocket ws, int code, String reason) { sockets.remove(ws); ws.close(1000, null); }
        @Override public void onFailure(WebSocket ws, Throwable t, Response response) { sockets.remove(ws); }
    }

    /** Pushes a WebSocketResponse-shaped message to every socket of the user and records it. */
    public void push(String userId, String type, JsonObject message) { push(userId, type, newId("W"), message); }

    /** The same, with the id the app matches the message by (e.g. the ticket of a support reply). */
    void push(String userId, String type, String id, JsonObject message) {
        JsonObject m = obj("Id", id, "MessageId", UUID.randomUUID().toString(), "Type", type, "Message", message);
        m.addProperty("UserId", userId);
        add("pushed", m);
        sockets.forEach((ws, uid) -> { if (uid.equals(userId)) ws.send(m.toString()); });
    }

    // ---- state helpers (callers hold the server's lock)

    public JsonArray all(String kind) {
        if (!state.has(kind)) state.add(kind, new JsonArray());
        return state.getAsJsonArray(kind);
    }

    public List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(kind)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject first(String kind, Predicate<JsonObject> test) {
        List<JsonObject> found = where(kind, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String kind, String id) { return id == null ? null : first(kind, o -> id.equals(str(o, "Id"))); }

    JsonObject need(String kind, String id) {
        JsonObject o = byId(kind, id);
        if (o == null) throw new Fail(404, "No " + kind + " " + id);
        return o;
    }

    JsonObject add(String kind, JsonObject o) { all(kind).add(o); return o; }

    String newId(String prefix) { return prefix + "-" + (++ids) + "-" + Long.toString(System.nanoTime() % 100000, 36); }

    public JsonObject settings() { return state.getAsJsonObject("settings"); }

    static Fail fail(int code, String message) { return new Fail(code, message); }

    static Reply reply(int code, Object body) { return new Reply(code, body); }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    static boolean bool(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    /** Builds a JSON object from key, value pairs; values may be JSON, strings, numbers, booleans or lists. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement e) o.add(k, e);
        else if (v instanceof Number n) o.addProperty(k, n);
        else if (v instanceof Boolean b) o.addProperty(k, b);
        else if (v instanceof List<?> l) { JsonArray a = new JsonArray(); for (Object x : l) a.add(x instanceof JsonElement e ? e : new Gson().toJsonTree(x)); o.add(k, a); }
        else o.addProperty(k, v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> items) { JsonArray a = new JsonArray(); items.forEach(a::add); return a; }

    /** Seed days are offsets from today; times are the hotel's local check-in/out hours, sent as UTC ISO strings. */
    static String day(long offset, String time) {
        return LocalDate.now(ZoneOffset.UTC).plusDays(offset) + "T" + (time == null ? "00:00" : time) + ":00Z";
    }

    static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    /** Phone numbers compare by their digits, a national number matching the end of an international one. */
    static boolean samePhone(String a, String b) {
        if (a == null || b == null) return false;
        String x = a.replaceAll("\\D", "").replaceFirst("^00", ""), y = b.replaceAll("\\D", "").replaceFirst("^00", "");
        if (x.length() < 6 || y.length() < 6) return x.equals(y);
        return x.endsWith(y) || y.endsWith(x);
    }
}
