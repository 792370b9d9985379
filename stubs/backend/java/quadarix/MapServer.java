// Stand-in for the maps SDK's map-data service and live-data broker (not the real services): a
// small in-process server on a free local port that the SDK reaches through the JVM property
// "quadarix.server", and an MQTT broker (moquette) that it reaches through "quadarix.mqtt".
// It serves the venue data of the hotels of the backend stand-in's seed (backend/seed.json): the
// solution key of a hotel is its Id (the SDK sends it lowercased), a key that names no hotel gets
// 403. Each hotel is one venue with one building (id and administrative id: its SiteCode), a floor
// for each floor of its rooms (floor index = floor number x 10) and a location for each room
// (id: the room's Id, name: its Number, category and type "Room"), laid out around the hotel's
// position. occupy() publishes a room's occupancy as a live update.
//
// Endpoints: GET /{key}/api (gateway), GET /{key}/api/validateapikey, POST /{key}/api/logPackage,
// GET /sync/{solutions|appconfig|dataset|venues|buildings|categories|appuserroles|graph|routelayer|locations}?solutionId={key},
// GET /api/activelivedata?datasetId={key}.
package quadarix;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public final class MapServer {
    /** Building size in metres, east-west and north-south. */
    static final double WIDTH = 60, DEPTH = 20;

    public final JsonArray hotels;
    /** The paths asked for, in order. */
    public final List<String> requests = new ArrayList<>();
    private final MockWebServer web = new MockWebServer();
    private final Server broker = new Server();
    private int mqttPort;

    private MapServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(MapServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            hotels = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("hotels");
        }
    }

    public static MapServer start() throws IOException {
        MapServer server = new MapServer();
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.dispatch(request);
            }
        });
        server.web.start();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        // A free port picked here: the broker fills in the port it bound on its own threads, and
        // asking it back while it does can fail (a HashMap read during the write).
        try (ServerSocket free = new ServerSocket(0)) {
            server.mqttPort = free.getLocalPort();
        }
        config.setProperty("port", String.valueOf(server.mqttPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        server.broker.startServer(config);
        return server;
    }

    public String url() {
        return "http://localhost:" + web.getPort();
    }

    public String mqtt() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    public void stop() throws IOException {
        broker.stopServer();
        web.shutdown();
    }

    /** The hotel whose Id is the key, or null. */
    public JsonObject hotel(String key) {
        for (JsonElement h : hotels) {
            if (h.getAsJsonObject().get("Id").getAsString().equalsIgnoreCase(key)) return h.getAsJsonObject();
        }
        return null;
    }

    /** Publishes the number of people in a room of the hotel on the room's live topic. */
    public void occupy(String key, String roomId, int people) {
        JsonObject h = hotel(key);
        JsonObject room = null;
        for (JsonElement r : h.getAsJsonArray("Rooms")) if (str(r, "Id").equals(roomId)) room = r.getAsJsonObject();
        JsonObject properties = new JsonObject();
        properties.addProperty("nrOfPeople", people);
        JsonObject update = new JsonObject();
        update.addProperty("id", roomId);
        update.addProperty("domainType", "occupancy");
        update.addProperty("timestamp", Instant.now().toString());
        update.add("properties", properties);
        String topic = String.join("/", key.toLowerCase(), str(h, "Id"), str(h, "SiteCode"), floorId(h, str(room, "Floor")), roomId, roomId, "occupancy");
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(update.toString(), StandardCharsets.UTF_8)).build(), "map-server");
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        requests.add(request.getMethod() + " " + request.getPath());
        List<String> path = url.pathSegments();
        boolean sync = path.get(0).equals("sync"), live = path.get(0).equals("api");
        String key = sync ? url.queryParameter("solutionId") : live ? url.queryParameter("datasetId") : path.get(0);
        JsonObject h = hotel(key);
        if (h == null) return new MockResponse().setResponseCode(403).setBody("{\"message\":\"Invalid API key\"}");
        JsonElement out;
        String what = sync || live ? path.get(1) : path.size() > 2 ? path.get(2) : "gateway";
        switch (what) {
            case "gateway":
                out = obj("backendUrls", array(url()), "authRequired", false);
                break;
            case "validateapikey":
            case "logPackage":
                out = new JsonObject();
                break;
            case "activelivedata":
                out = obj("domainTypes", array("occupancy"));
                break;
            case "solutions":
                out = obj("id", key, "name", str(h, "Name"), "defaultLanguage", "en", "availableLanguages", array("en"),
                        "types", array(obj("name", "Room", "displayRule", obj("visible", true, "iconVisible", true, "labelVisible", true, "label", "{{name}}", "zoomFrom", 15f, "zoomTo", 22f))));
                break;
            case "appconfig":
                out = obj("appSettings", obj("title", str(h, "Name")), "loggingConfig", obj("eventLoggingEnabled", false));
                break;
            case "dataset":
                // The data set and its cache manifest are one reply.
                out = obj("id", key, "name", str(h, "Name"), "totalEstimatedSize", 0, "resources", array(obj("type", "json", "urls", new JsonArray(), "estimatedSize", 0)));
                break;
            case "venues":
                out = array(obj("id", str(h, "Id"), "name", str(h, "Name"), "venueInfo", obj("name", str(h, "Name")), "graphId", str(h, "Id"), "styles", array(obj("folder", "default", "displayName", "Default")),
                        "anchor", point(h, 0, 0, 0), "geometry", polygon(h, -WIDTH, -DEPTH, WIDTH, DEPTH, false)));
                break;
            case "buildings":
                JsonObject floors = new JsonObject();
                for (String floor : floors(h)) {
                    floors.add(String.valueOf(Integer.parseInt(floor) * 10), obj("id", floorId(h, floor), "name", floor,
                            "geometry", polygon(h, -WIDTH / 2, -DEPTH / 2, WIDTH / 2, DEPTH / 2, true)));
                }
                out = array(obj("id", str(h, "SiteCode"), "administrativeId", str(h, "SiteCode"), "venueId", str(h, "Id"),
                        "buildingInfo", obj("name", str(h, "Name")), "anchor", point(h, 0, 0, 0), "defaultFloor", Integer.parseInt(floors(h).first()) * 10,
                        "floors", floors, "geometry", polygon(h, -WIDTH / 2, -DEPTH / 2, WIDTH / 2, DEPTH / 2, false)));
                break;
            case "categories":
                out = array(obj("key", "Room", "value", "Room"));
                break;
            case "appuserroles":
            case "graph":
            case "routelayer":
                out = new JsonArray();
                break;
            case "locations":
                out = rooms(h);
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toString());
    }

    /** Each room as a location: a box on its floor, the rooms of a floor side by side from west to east. */
    private JsonArray rooms(JsonObject h) {
        JsonArray out = new JsonArray();
        for (String floor : floors(h)) {
            List<JsonObject> onFloor = new ArrayList<>();
            for (JsonElement r : h.getAsJsonArray("Rooms")) if (str(r, "Floor").equals(floor)) onFloor.add(r.getAsJsonObject());
            double width = WIDTH / onFloor.size();
            for (int i = 0; i < onFloor.size(); i++) {
                JsonObject room = onFloor.get(i);
                double west = -WIDTH / 2 + i * width;
                int index = Integer.parseInt(floor) * 10;
                out.add(obj("id", str(room, "Id"), "geometry", polygon(h, west, -DEPTH / 2, west + width, DEPTH / 2, false),
                        "properties", obj("name", str(room, "Number"), "categories", array("Room"), "floor", index, "floorName", floor,
                                "type", "Room", "locationType", "room", "venue", str(h, "Name"), "building", str(h, "SiteCode"),
                                "externalId", str(room, "Number"), "anchor", point(h, west + width / 2, 0, index))));
            }
        }
        return out;
    }

    private static TreeSet<String> floors(JsonObject h) {
        TreeSet<String> floors = new TreeSet<>((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        for (JsonElement r : h.getAsJsonArray("Rooms")) floors.add(str(r, "Floor"));
        return floors;
    }

    private static String floorId(JsonObject h, String floor) {
        return str(h, "SiteCode") + "-" + floor;
    }

    /** A GeoJSON point x metres east and y north of the hotel's position, on floor index z. */
    private static JsonObject point(JsonObject h, double x, double y, int z) {
        double[] p = lngLat(h, x, y);
        return obj("type", "Point", "coordinates", array(p[0], p[1], z));
    }

    /** A GeoJSON box between two corners, in metres from the hotel's position; a MultiPolygon for floors. */
    private static JsonObject polygon(JsonObject h, double west, double south, double east, double north, boolean multi) {
        double[] sw = lngLat(h, west, south), ne = lngLat(h, east, north);
        JsonArray ring = array(array(sw[0], sw[1]), array(ne[0], sw[1]), array(ne[0], ne[1]), array(sw[0], ne[1]), array(sw[0], sw[1]));
        return obj("type", multi ? "MultiPolygon" : "Polygon", "bbox", array(sw[0], sw[1], ne[0], ne[1]),
                "coordinates", multi ? array(array(ring)) : array(ring));
    }

    private static double[] lngLat(JsonObject h, double x, double y) {
        double lat = h.get("Latitude").getAsDouble(), lng = h.get("Longitude").getAsDouble();
        return new double[]{lng + x / (111320 * Math.cos(Math.toRadians(lat))), lat + y / 111320};
    }

    private static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray array(Object... values) {
        return new Gson().toJsonTree(values).getAsJsonArray();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }
}
