// Stand-in for the Telmerex mobile-key backend (the lock vendor's service behind
// com.telmerex.mobile.sdk, not reachable here): an in-process HTTPS server (okhttp's MockWebServer,
// self-signed certificate made at start, pinned by the app through the BACKEND_CERTIFICATE
// meta-data) on a free local port, with in-memory state. The SDK posts {"<op>Request": {...}} to
// <url>v4/sdk/<Op> with Basic auth and reads {"<op>Response": {"status": {code, description}, ...}};
// codes from 30000 up are refusals.
//
// Operations: InitiateRegistration (new endpoint, answers mobileAppInstanceId; its confirmation
// code is what the hotel side hands the guest: invitationCode), Register (token must be that code;
// answers deviceId), Unregister, UpdateDeviceInfo, RequestRemoveFile, LastOperationResult,
// Synchronize (takes lcMessages and the results of earlier seOperations, answers files and new
// seOperations: LC_DEPLOY_2 for issued keys, LC_DELETE_2 for revoked ones; operation SYNCHRONIZE
// while operations are out, else ACKNOWLEDGE).
//
// Issuing or revoking a key pushes "synchDevice" to the endpoint (kept in Endpoint.pushes, for
// the test to deliver as the push service would).
//
// Keys: issueKey makes one file per booking and room. Its three access keys are derived from the
// project's site key (the one the door readers of that project hold, see DoorReader) and the file's
// 4-byte key-derive info; its data is "room|bookingId|validUntil" (epoch seconds), zero-padded.
package telmerex;

import backend.LocalCertificate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;


import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class KeyBackend {

    public static final String USER = "aeroguest-app";
    public static final String PASSWORD = "key-backend-secret";
    public static final String FILE_DEFINITION = "RoomKey";

    /** One registered phone (an endpoint of the hotel's key chain). */
    public static final class Endpoint {
        public final String instanceId = UUID.randomUUID().toString();
        public final long projectId;
        public final String publicRegistrationId;
        public final String invitationCode;
        public String deviceId;
        public String pushId;
        public boolean unregistered;
        public final List<KeyFile> keys = new ArrayList<>();
        public final List<byte[]> lcMessages = new ArrayList<>();
        public final List<JsonObject> reports = new ArrayList<>();
        /** Push messages sent to pushId (their collapse keys), newest last. */
        public final List<String> pushes = new ArrayList<>();

        Endpoint(long projectId, String publicRegistrationId, String invitationCode) {
            this.projectId = projectId;
            this.publicRegistrationId = publicRegistrationId;
            this.invitationCode = invitationCode;
        }
    }

    /** One key file on one endpoint; state follows the SDK's file states. */
    public static final class KeyFile {
        public final long projectId;
        public final byte[] fileId;
        public final byte[] deriveInfo;
        public final String bookingId;
        public final String room;
        public final long validUntil;
        public final byte[] data;
        public final int size;
        public String state = "deployInProgress";
        public boolean revoked;
        long pendingOperation = -1;
        public String lastError;

        KeyFile(long projectId, byte[] fileId, byte[] deriveInfo, String bookingId, String room, long validUntil) {
            this.projectId = projectId;
            this.fileId = fileId;
            this.deriveInfo = deriveInfo;
            this.bookingId = bookingId;
            this.room = room;
            this.validUntil = validUntil;
            byte[] text = (room + "|" + bookingId + "|" + validUntil).getBytes(StandardCharsets.UTF_8);
            this.size = text.length;
            this.data = Arrays.copyOf(text, (text.length + 15) / 16 * 16);
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<Long, byte[]> siteKeys = new LinkedHashMap<>();
    private final Map<Long, KeyFile> operations = new LinkedHashMap<>();
    private final X509Certificate certificate;
    private long nextOperation = 1;
    private int nextDeriveInfo = 1;

    private KeyBackend() throws Exception {
        LocalCertificate tls = new LocalCertificate("Telmerex key backend stand-in");
        certificate = tls.certificate;
        web.useHttps(tls.server.getSocketFactory(), false);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts a server on a free local port. */
    public static KeyBackend start() throws Exception {
        return start(0);
    }

    public static KeyBackend start(int port) throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        KeyBackend backend = new KeyBackend();
        backend.web.start(port);
        return backend;
    }

    public void stop() throws Exception {
        web.shutdown();
    }

    /** The base URL the SDK is given (BACKEND_URL meta-data). */
    public String url() {
        return "https://localhost:" + web.getPort() + "/";
    }

    /** The server certificate, Base64 of its DER form (BACKEND_CERTIFICATE meta-data). */
    public String certificate() throws Exception {
        return Base64.getEncoder().encodeToString(certificate.getEncoded());
    }

    /** The key the door readers of a project are programmed with. */
    public synchronized byte[] siteKey(long projectId) {
        return siteKeys.computeIfAbsent(projectId, id -> bytes(16)).clone();
    }

    public synchronized Endpoint endpoint(String publicRegistrationId) {
        for (Endpoint endpoint : endpoints.values()) {
            if (endpoint.publicRegistrationId.equals(publicRegistrationId) && !endpoint.unregistered) {
                return endpoint;
            }
        }
        return null;
    }

    /** The code the guest confirms the registration with; null before InitiateRegistration. */
    public synchronized String invitationCode(String publicRegistrationId) {
        Endpoint endpoint = endpoint(publicRegistrationId);
        return endpoint == null ? null : endpoint.invitationCode;
    }

    /** Issues a room key to a registered endpoint; it reaches the phone with its next synchronize. */
    public synchronized KeyFile issueKey(String publicRegistrationId, String bookingId, String room, long validUntil) {
        Endpoint endpoint = endpoint(publicRegistrationId);
        if (endpoint == null || endpoint.deviceId == null) {
            throw new IllegalStateException("endpoint not registered: " + publicRegistrationId);
        }
        byte[] deriveInfo = ByteBuffer.allocate(4).putInt(nextDeriveInfo++).array();
        KeyFile key = new KeyFile(endpoint.projectId, bytes(12), deriveInfo, bookingId, room, validUntil);
        endpoint.keys.add(key);
        endpoint.pushes.add("synchDevice");
        return key;
    }

    /** Withdraws a key; the phone deletes it with its next synchronize. */
    public synchronized void revokeKey(KeyFile key) {
        key.revoked = true;
        key.state = "removeInProgress";
        for (Endpoint endpoint : endpoints.values()) {
            if (endpoint.keys.contains(key)) {
                endpoint.pushes.add("synchDevice");
            }
        }
    }

    // ---- the key derivation shared with the door readers

    /** Key 1 is read only, 2 read/write, 3 write only, 4 the debit key whose hash the file carries. */
    public static byte[] deriveKey(byte[] siteKey, byte[] deriveInfo, int keyNumber) {
        byte[] block = new byte[16];
        System.arraycopy(deriveInfo, 0, block, 0, 4);
        block[4] = (byte) keyNumber;
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(siteKey, "AES"));
            return aes.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP

    private synchronized MockResponse answer(RecordedRequest request) {
        String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.ISO_8859_1));
        if (!expected.equals(request.getHeader("Authorization"))) {
            return new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"sdk\"");
        }
        String path = request.getPath() == null ? "" : request.getPath();
        if (!"POST".equals(request.getMethod()) || !path.startsWith("/v4/sdk/")) {
            return new MockResponse().setResponseCode(404);
        }
        String op = path.substring("/v4/sdk/".length());
        String name = op.isEmpty() ? "" : Character.toLowerCase(op.charAt(0)) + op.substring(1);
        JsonObject body;
        try {
            body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().getAsJsonObject(name + "Request");
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            return new MockResponse().setResponseCode(400);
        }
        JsonObject result;
        try {
            switch (name) {
                case "initiateRegistration": result = initiateRegistration(body); break;
                case "register": result = register(body); break;
                case "unregister": result = unregister(body); break;
                case "updateDeviceInfo": result = updateDeviceInfo(body); break;
                case "synchronize": result = synchronize(body); break;
                case "requestRemoveFile": result = requestRemoveFile(body); break;
                case "lastOperationResult": result = lastOperationResult(body); break;
                default: return new MockResponse().setResponseCode(404);
            }
        } catch (Refusal refusal) {
            result = status(refusal.code, refusal.getMessage());
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add(name + "Response", result);
        return new MockResponse().setResponseCode(200).addHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(wrapped.toString());
    }

    private static final class Refusal extends RuntimeException {
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }

    private static JsonObject status(int code, String description) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("description", description);
        JsonObject result = new JsonObject();
        result.add("status", status);
        return result;
    }

    private Endpoint known(JsonObject body) {
        String id = body.has("mobileAppInstanceId") ? body.get("mobileAppInstanceId").getAsString() : "";
        Endpoint endpoint = endpoints.get(id);
        if (endpoint == null || endpoint.unregistered) {
            throw new Refusal(30002, "unknown mobile app instance");
        }
        return endpoint;
    }

    private JsonObject initiateRegistration(JsonObject body) {
        String publicId = body.get("publicRegistrationId").getAsString();
        Endpoint old = endpoint(publicId);
        if (old != null) {
            old.unregistered = true;
        }
        Endpoint endpoint = new Endpoint(body.get("mobileAppId").getAsLong(), publicId,
                String.format("%06d", random.nextInt(1_000_000)));
        endpoint.pushId = body.has("pushId") ? body.get("pushId").getAsString() : null;
        endpoints.put(endpoint.instanceId, endpoint);
        JsonObject result = status(0, "OK");
        result.addProperty("mobileAppInstanceId", endpoint.instanceId);
        return result;
    }

    private JsonObject register(JsonObject body) {
        Endpoint endpoint = known(body);
        if (!endpoint.invitationCode.equals(body.get("token").getAsString())) {
            throw new Refusal(30001, "invalid registration token");
        }
        if (endpoint.deviceId == null) {
            endpoint.deviceId = Base64.getEncoder().encodeToString(bytes(8));
        }
        JsonObject result = status(0, "OK");
        result.addProperty("deviceId", endpoint.deviceId);
        return result;
    }

    private JsonObject unregister(JsonObject body) {
        known(body).unregistered = true;
        return status(0, "OK");
    }

    private JsonObject updateDeviceInfo(JsonObject body) {
        Endpoint endpoint = known(body);
        if (body.has("pushId")) {
            endpoint.pushId = body.get("pushId").getAsString();
        }
        return status(0, "OK");
    }

    private JsonObject lastOperationResult(JsonObject body) {
        known(body).reports.add(body);
        return status(0, "OK");
    }

    private JsonObject requestRemoveFile(JsonObject body) {
        Endpoint endpoint = known(body);
        KeyFile key = find(endpoint, body.getAsJsonObject("fileName"));
        if (key == null) {
            throw new Refusal(30003, "unknown file");
        }
        revokeKey(key);
        return status(0, "OK");
    }

    private JsonObject synchronize(JsonObject body) {
        Endpoint endpoint = known(body);
        if (endpoint.deviceId == null) {
            throw new Refusal(30004, "endpoint not registered");
        }
        if (body.has("lcMessages")) {
            for (JsonElement message : body.getAsJsonArray("lcMessages")) {
                endpoint.lcMessages.add(message.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (body.has("seOperations")) {
            for (JsonElement element : body.getAsJsonArray("seOperations")) {
                JsonObject done = element.getAsJsonObject();
                KeyFile key = operations.remove(done.get("operationId").getAsLong());
                if (key == null) {
                    continue;
                }
                key.pendingOperation = -1;
                JsonObject answer = JsonParser.parseString(new String(
                        Base64.getDecoder().decode(done.get("seData").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject status = answer.getAsJsonObject("status");
                if (status.get("code").getAsInt() == 0) {
                    key.state = key.revoked ? "removed" : "deployed";
                } else {
                    key.lastError = status.toString();
                    key.state = key.revoked ? "removed" : "rejected";
                }
            }
        }
        JsonArray files = new JsonArray();
        JsonArray seOperations = new JsonArray();
        for (KeyFile key : new ArrayList<>(endpoint.keys)) {
            boolean open = key.revoked ? !"removed".equals(key.state) : "deployInProgress".equals(key.state);
            if (open && key.pendingOperation < 0) {
                long id = nextOperation++;
                key.pendingOperation = id;
                operations.put(id, key);
                JsonObject operation = new JsonObject();
                operation.addProperty("operationId", id);
                operation.addProperty("seData", Base64.getEncoder().encodeToString(
                        (key.revoked ? deleteRequest(key) : deployRequest(key)).toString().getBytes(StandardCharsets.UTF_8)));
                seOperations.add(operation);
            }
            files.add(fileMessage(key));
            if ("removed".equals(key.state)) {
                endpoint.keys.remove(key);
            }
        }
        JsonObject result = status(0, "OK");
        result.addProperty("operation", seOperations.size() > 0 ? "SYNCHRONIZE" : "ACKNOWLEDGE");
        result.add("files", files);
        result.add("seOperations", seOperations);
        return result;
    }

    private static KeyFile find(Endpoint endpoint, JsonObject fileName) {
        if (fileName == null) {
            return null;
        }
        byte[] id = Base64.getDecoder().decode(fileName.get("fileId").getAsString());
        for (KeyFile key : endpoint.keys) {
            if (Arrays.equals(key.fileId, id) && key.projectId == fileName.get("projectId").getAsLong()) {
                return key;
            }
        }
        return null;
    }

    private static JsonObject fileName(KeyFile key) {
        JsonObject name = new JsonObject();
        name.addProperty("projectId", key.projectId);
        name.addProperty("fileId", Base64.getEncoder().encodeToString(key.fileId));
        return name;
    }

    private static JsonObject meta(String system, String custom, String text, Long number) {
        JsonObject entry = new JsonObject();
        if (system != null) {
            entry.addProperty("systemParamName", system);
        }
        if (custom != null) {
            entry.addProperty("customParamName", custom);
        }
        JsonObject value = new JsonObject();
        if (text != null) {
            value.addProperty("stringValue", text);
        } else {
            value.addProperty("longValue", number);
        }
        entry.add("value", value);
        return entry;
    }

    private static JsonObject fileMessage(KeyFile key) {
        JsonObject info = new JsonObject();
        info.add("fileName", fileName(key));
        JsonObject definition = new JsonObject();
        definition.addProperty("projectId", key.projectId);
        definition.addProperty("fileDefinitionName", FILE_DEFINITION);
        info.add("fileDefinitionIdentifier", definition);
        info.addProperty("fileStateSdk", key.state);
        info.addProperty("metadataVersion", 1);
        JsonArray meta = new JsonArray();
        meta.add(meta("displayName", null, "Room " + key.room, null));
        meta.add(meta("description", null, "Room key for booking " + key.bookingId, null));
        meta.add(meta("rfInterfaceBleEnabled", null, null, 1L));
        meta.add(meta("rfInterfaceHceEnabled", null, null, 1L));
        meta.add(meta(null, "bookingId", key.bookingId, null));
        meta.add(meta(null, "room", key.room, null));
        JsonObject metadata = new JsonObject();
        metadata.add("meta", meta);
        JsonObject message = new JsonObject();
        message.add("fileInfo", info);
        message.addProperty("targetPlugin", "PL1");
        message.add("metadata", metadata);
        return message;
    }

    private JsonObject command(String operation, KeyFile key) {
        JsonObject request = new JsonObject();
        request.addProperty("apiVersion", 3);
        request.addProperty("caller", "LC");
        request.addProperty("operation", operation);
        request.add("mainFileName", fileName(key));
        return request;
    }

    private JsonObject deployRequest(KeyFile key) {
        byte[] site = siteKey(key.projectId);
        JsonObject file = new JsonObject();
        file.add("fileName", fileName(key));
        file.addProperty("fileSize", key.size);
        file.addProperty("fileType", 0);
        JsonObject rf = new JsonObject();
        rf.addProperty("ble", true);
        rf.addProperty("hce", true);
        file.add("rfInterfaces", rf);
        Base64.Encoder b64 = Base64.getEncoder();
        file.addProperty("keyK2ROHash", b64.encodeToString(hash(deriveKey(site, key.deriveInfo, 1))));
        file.addProperty("keyK2RWHash", b64.encodeToString(hash(deriveKey(site, key.deriveInfo, 2))));
        file.addProperty("keyK2WOHash", b64.encodeToString(hash(deriveKey(site, key.deriveInfo, 3))));
        file.addProperty("keyK2EHash", b64.encodeToString(hash(deriveKey(site, key.deriveInfo, 4))));
        file.addProperty("keyDeriveInfo", b64.encodeToString(key.deriveInfo));
        file.addProperty("keyRO", b64.encodeToString(deriveKey(site, key.deriveInfo, 1)));
        file.addProperty("keyRW", b64.encodeToString(deriveKey(site, key.deriveInfo, 2)));
        file.addProperty("keyWO", b64.encodeToString(deriveKey(site, key.deriveInfo, 3)));
        file.addProperty("data", b64.encodeToString(key.data));
        JsonArray list = new JsonArray();
        list.add(file);
        JsonObject request = command("LC_DEPLOY_2", key);
        request.add("fileList", list);
        return request;
    }

    private JsonObject deleteRequest(KeyFile key) {
        JsonObject file = new JsonObject();
        file.add("fileName", fileName(key));
        JsonArray list = new JsonArray();
        list.add(file);
        JsonObject request = command("LC_DELETE_2", key);
        request.add("fileList", list);
        return request;
    }

    private static byte[] hash(byte[] key) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] bytes(int length) {
        byte[] data = new byte[length];
        random.nextBytes(data);
        return data;
    }
}
