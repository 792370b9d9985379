// Stand-in for the lock maker's credential server that the bundled lock SDK syncs with (not the
// real service): an in-process server (okhttp's MockWebServer) on a free local port. It serves
// the SDK's two calls: POST /api/v1/authorization, which authorizes a phone for the endpoint of
// the hotel backend stand-in whose VerificationCode it is sent (400 otherwise) and has the
// backend tell the phone (OnityEndpointCreated), and POST /api/v1/sync (Bearer sync token),
// which keeps the activity the phone uploads and returns its credentials: an id cookie, a config
// cookie with the phone's PIN key encrypted under the site key, the site's owner cookie and one
// device permission per room of the user's issued keys, valid for the key's dates. One site (site
// key, system code, PDA key) serves all hotels; lock(address, room) makes the door stand-in of a
// room.
package onity;

import android.util.Base64;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class OnityServer {
    static final long BASE_2000 = Instant.parse("2000-01-01T00:00:00Z").toEpochMilli();

    public final BackendServer backend;
    public final byte[] siteKey = new byte[16];
    public final byte[] pdaKey = new byte[3];
    public final long systemCode = 0x00C0FFEEL;
    public final String userPin = "2468";
    /** The activity records the phones uploaded. */
    public final List<JsonObject> activity = new ArrayList<>();
    /** Authorized phones by sync token: user id, key serial, PIN key. */
    final Map<String, JsonObject> phones = new HashMap<>();
    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private long nextKeySerial = 1001;

    private OnityServer(BackendServer backend) {
        this.backend = backend;
        random.nextBytes(siteKey);
        random.nextBytes(pdaKey);
    }

    public static OnityServer start(BackendServer backend) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        OnityServer server = new OnityServer(backend);
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (server) {
                    return server.dispatch(request);
                }
            }
        });
        server.web.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + web.getPort();
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    /** The door of a room: its lock's serial number is the room number. */
    public OnityLock lock(String address, String room) {
        return new OnityLock(address, Long.parseLong(room), systemCode, siteKey, pdaKey);
    }

    MockResponse dispatch(RecordedRequest request) {
        JsonObject in = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String path = request.getPath();
        if ("/api/v1/authorization".equals(path)) {
            String code = str(in, "AuthorizationCode");
            JsonObject endpoint = null;
            synchronized (backend) {
                for (JsonObject e : backend.where("endpoints", x -> code != null && code.equals(BackendServer.str(x, "VerificationCode")))) {
                    endpoint = e;
                }
            }
            if (endpoint == null) {
                return reply(400, error("InvalidAuthCode", "Unknown verification code"));
            }
            byte[] kPin = bytes(16);
            String syncToken = Base64.encodeToString(bytes(24), Base64.NO_WRAP);
            JsonObject phone = new JsonObject();
            phone.addProperty("UserId", BackendServer.str(endpoint, "UserId"));
            phone.addProperty("KeySerial", nextKeySerial++);
            phone.addProperty("KPin", b64(kPin));
            phones.put(syncToken, phone);
            // the hotel hears that the phone's endpoint exists at the lock maker now
            JsonObject created = new JsonObject();
            created.addProperty("EndpointId", BackendServer.str(endpoint, "EndpointId"));
            created.addProperty("VerificationCode", code);
            synchronized (backend) {
                backend.push(BackendServer.str(endpoint, "UserId"), "OnityEndpointCreated", created);
            }
            JsonObject out = new JsonObject();
            out.addProperty("AuthorizationId", b64(bytes(16)));
            out.addProperty("EncryptionKey", b64(bytes(16)));
            out.addProperty("KPinToken", b64(kPin));
            out.addProperty("SyncToken", syncToken);
            out.addProperty("KeySerialNumber", phone.get("KeySerial").getAsLong());
            out.addProperty("UserPin", userPin);
            return reply(200, out);
        }
        if ("/api/v1/sync".equals(path)) {
            String auth = request.getHeader("Authorization");
            JsonObject phone = auth == null ? null : phones.get(auth.replace("Bearer ", ""));
            if (phone == null) {
                return reply(403, error("Unauthorized", "Unknown sync token"));
            }
            JsonArray uploads = in.getAsJsonArray("Trackings");
            if (uploads != null) {
                for (JsonElement e : uploads) {
                    activity.add(e.getAsJsonObject());
                }
            }
            return reply(200, credentials(phone));
        }
        return reply(404, error("NotFound", path));
    }

    JsonObject credentials(JsonObject phone) {
        byte[] kPin = Base64.decode(BackendServer.str(phone, "KPin"), Base64.NO_WRAP);
        long keySerial = phone.get("KeySerial").getAsLong();
        String userId = BackendServer.str(phone, "UserId");
        JsonArray cookies = new JsonArray();
        long now = System.currentTimeMillis();
        long first = now, last = now;
        List<JsonObject> keys;
        synchronized (backend) {
            keys = backend.where("keys", k -> userId.equals(BackendServer.str(k, "UserId")) && "Issued".equals(BackendServer.str(k, "Status")));
        }
        int number = 1;
        for (JsonObject key : keys) {
            long start = Instant.parse(BackendServer.str(key, "StartDate")).toEpochMilli();
            long end = Instant.parse(BackendServer.str(key, "EndDate")).toEpochMilli();
            first = Math.min(first, start);
            last = Math.max(last, end);
            for (JsonElement room : key.getAsJsonArray("Rooms")) {
                byte[] kdp = new byte[17];
                header(kdp, number++, 0x34);
                putInt(kdp, 4, Long.parseLong(room.getAsString()));
                kdp[10] = 0x08;
                put24(kdp, 11, slot(start));
                put24(kdp, 14, slot(end));
                cookies.add(cookie(kdp, "Room " + room.getAsString()));
            }
        }
        byte[] id = new byte[16];
        header(id, number++, 0x00);
        putInt(id, 4, keySerial);
        putInt(id, 8, systemCode);
        cookies.add(cookie(id, null));
        byte[] config = new byte[32];
        header(config, number++, 0x01);
        System.arraycopy(aes(kPin), 0, config, 8, 16);
        put24(config, 26, slot(first));
        put24(config, 29, slot(last));
        cookies.add(cookie(config, null));
        byte[] owner = new byte[36];
        header(owner, number, 0x33);
        putInt(owner, 4, systemCode);
        System.arraycopy(pdaKey, 0, owner, 15, 3);
        cookies.add(cookie(owner, null));
        JsonObject out = new JsonObject();
        out.add("ProtoCredentials", cookies);
        out.add("EnvironmentPublicKeys", new JsonArray());
        return out;
    }

    static int slot(long millis) {
        return (int) ((millis - BASE_2000) / (15 * 60 * 1000L));
    }

    byte[] aes(byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(siteKey, "AES"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void header(byte[] cookie, int number, int type) {
        cookie[0] = (byte) (number >> 8);
        cookie[1] = (byte) number;
        cookie[2] = (byte) type;
    }

    static void putInt(byte[] data, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >> (24 - 8 * i));
        }
    }

    static void put24(byte[] data, int offset, int value) {
        for (int i = 0; i < 3; i++) {
            data[offset + i] = (byte) (value >> (16 - 8 * i));
        }
    }

    static JsonObject cookie(byte[] data, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("Data", b64(data));
        if (name != null) {
            c.addProperty("DeviceName", name);
        }
        return c;
    }

    byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String b64(byte[] b) {
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    static String str(JsonObject o, String k) {
        return BackendServer.str(o, k);
    }

    static JsonObject error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", code);
        e.addProperty("Message", message);
        return e;
    }

    static MockResponse reply(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
