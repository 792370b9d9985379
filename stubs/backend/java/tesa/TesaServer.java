// Stand-in for the TESA lock web service (not the real service): a small in-process server on a
// free local port that the TESA lock library reaches through the "tesa.server" setting. It logs a
// device in when the endpoint id and verification code match an active Ruko key chain of the
// backend stand-in, issues one site card (a room key) for each Ruko key the backend holds for that
// user, hands the card changes out as notifications (fetched, or pushed), and takes the lock
// opening reports.
//
// Endpoints: POST user/confirm {user, code, token, clientId}; DELETE notification/{clientId};
// PUT|DELETE device/{deviceKey}; POST report/openings {Openings: [...]}.
package tesa;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TesaServer {
    private static final DateTimeFormatter SITE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC);

    public final BackendServer backend;
    /** Logged-in devices by device key: clientId, userId, endpointId, token. */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** The lock key (hex) issued for each site, by site id. */
    public final Map<String, String> siteKeys = new LinkedHashMap<>();
    /** What each client was last told of each site, by client id then site id. */
    private final Map<String, Map<String, String>> told = new LinkedHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();

    private TesaServer(BackendServer backend) {
        this.backend = backend;
    }

    public static TesaServer start(BackendServer backend) throws IOException {
        TesaServer server = new TesaServer(backend);
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.dispatch(request);
            }
        });
        server.web.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + web.getPort() + "/";
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String[] path = request.getPath().replaceFirst("^/", "").split("/");
        String body = request.getBody().readUtf8();
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject out = new JsonObject();
        String route = request.getMethod() + " " + path[0] + (path.length > 1 && !path[0].equals("notification") && !path[0].equals("device") ? "/" + path[1] : "");
        switch (route) {
            case "POST user/confirm": {
                JsonObject endpoint;
                synchronized (backend) {
                    endpoint = backend.first("endpoints", e -> str(in, "user") != null && str(in, "user").equals(BackendServer.str(e, "EndpointId"))
                            && str(in, "code") != null && str(in, "code").equals(BackendServer.str(e, "VerificationCode"))
                            && !(e.has("Revoked") && e.get("Revoked").getAsBoolean()));
                }
                if (endpoint == null) {
                    return answer(401, out);
                }
                String clientId = str(in, "clientId") != null ? str(in, "clientId") : UUID.randomUUID().toString();
                String deviceKey = UUID.randomUUID().toString();
                JsonObject device = new JsonObject();
                device.addProperty("clientId", clientId);
                device.addProperty("userId", BackendServer.str(endpoint, "UserId"));
                device.addProperty("endpointId", BackendServer.str(endpoint, "EndpointId"));
                device.addProperty("token", str(in, "token"));
                devices.put(deviceKey, device);
                out.addProperty("clientId", clientId);
                out.addProperty("deviceKey", deviceKey);
                return answer(200, out);
            }
            case "DELETE notification": {
                JsonObject device = deviceOfClient(path.length > 1 ? path[1] : null);
                if (device == null) {
                    return answer(404, out);
                }
                JsonArray notifications = new JsonArray();
                for (JsonObject change : changes(device)) {
                    JsonObject notification = new JsonObject();
                    notification.addProperty("Payload", change.toString());
                    notifications.add(notification);
                }
                out.add("", notifications);
                return answer(200, out);
            }
            case "PUT device":
            case "DELETE device": {
                JsonObject device = path.length > 1 ? devices.get(path[1]) : null;
                if (device == null) {
                    return answer(404, out);
                }
                if (request.getMethod().equals("PUT")) {
                    device.addProperty("token", str(in, "token"));
                } else {
                    devices.remove(path[1]);
                }
                return answer(200, out);
            }
            case "POST report/openings": {
                for (JsonElement opening : in.getAsJsonArray("Openings")) {
                    reports.add(opening.getAsJsonObject());
                }
                return answer(200, out);
            }
            default:
                return answer(404, out);
        }
    }

    /**
     * The push messages (FCM data) for the card changes the device with this push token has not
     * been told of yet.
     */
    public synchronized List<Map<String, String>> pushesFor(String token) {
        List<Map<String, String>> messages = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            if (token.equals(str(device, "token"))) {
                for (JsonObject change : changes(device)) {
                    Map<String, String> data = new LinkedHashMap<>();
                    change.entrySet().forEach(e -> data.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
                    messages.add(data);
                }
            }
        }
        return messages;
    }

    /**
     * One full notification for each site (Ruko key) of the user that is new or changed, and a
     * deleted one for each site gone since the client was last told.
     */
    private List<JsonObject> changes(JsonObject device) {
        Map<String, String> known = told.computeIfAbsent(str(device, "clientId"), k -> new LinkedHashMap<>());
        Map<String, JsonObject> sites = new LinkedHashMap<>();
        synchronized (backend) {
            for (JsonObject key : backend.where("keys", k -> str(device, "userId").equals(BackendServer.str(k, "UserId"))
                    && "Ruko".equals(BackendServer.str(k, "Provider")) && "Issued".equals(BackendServer.str(k, "Status")))) {
                sites.put(BackendServer.str(key, "Id"), site(key));
            }
        }
        List<JsonObject> changes = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        for (Map.Entry<String, JsonObject> site : sites.entrySet()) {
            String content = site.getValue().toString();
            if (!content.equals(known.get(site.getKey()))) {
                known.put(site.getKey(), content);
                JsonObject change = site.getValue().deepCopy();
                change.addProperty("type", "0");
                change.addProperty("timestamp", timestamp);
                changes.add(change);
            }
        }
        for (String siteId : new ArrayList<>(known.keySet())) {
            if (!sites.containsKey(siteId)) {
                JsonObject gone = JsonParser.parseString(known.remove(siteId)).getAsJsonObject();
                gone.addProperty("type", "0");
                gone.addProperty("deleted", true);
                gone.addProperty("timestamp", timestamp);
                changes.add(gone);
            }
        }
        return changes;
    }

    private JsonObject site(JsonObject key) {
        String siteId = BackendServer.str(key, "Id");
        JsonObject hotel = backend.byId("hotels", BackendServer.str(key, "HotelId"));
        JsonObject guest = backend.byId("users", BackendServer.str(key, "UserId"));
        JsonObject site = new JsonObject();
        site.addProperty("site_id", siteId);
        site.addProperty("site_name", hotel == null ? siteId : BackendServer.str(hotel, "Name"));
        site.addProperty("card_name", key.getAsJsonArray("Rooms").get(0).getAsString());
        site.addProperty("username", guest == null ? null : BackendServer.str(guest, "FirstName") + " " + BackendServer.str(guest, "LastName"));
        site.addProperty("start_date", SITE_DATE.format(Instant.parse(BackendServer.str(key, "StartDate"))));
        site.addProperty("end_date", SITE_DATE.format(Instant.parse(BackendServer.str(key, "EndDate"))));
        site.addProperty("tesa_key", siteKeys.computeIfAbsent(siteId, id -> {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }));
        return site;
    }

    private JsonObject deviceOfClient(String clientId) {
        for (JsonObject device : devices.values()) {
            if (str(device, "clientId").equals(clientId)) {
                return device;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String k) {
        return BackendServer.str(o, k);
    }

    private static MockResponse answer(int code, JsonObject body) {
        body.addProperty("success", code == 200);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
