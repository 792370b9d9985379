// Stand-in for the Seos credential service (TSM) of the Mobile Keys SDK (not the real service): a
// small in-process server on a free local port that the SDK stand-in reaches through the
// "seos.server" setting. It serves from the backend stand-in's key chains: a device's endpoint is
// set up with the invitation code of its key chain (which marks the chain "Registered"), and the
// credentials of an endpoint are the user's issued AssaAbloy keys, each labelled with its hotel's
// name and numbered with the key's id.
//
// Endpoints: POST Endpoint {InvitationCode} -> {EndpointId}; GET Endpoint/{id}/Credentials -> [{Label, CardNumber}].
package seos;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.BackendServer.str;

public final class TsmServer {
    public final BackendServer backend;
    /** The invitation codes endpoints were set up with, in order. */
    public final List<String> setups = new CopyOnWriteArrayList<>();
    private final MockWebServer web = new MockWebServer();

    private TsmServer(BackendServer backend) {
        this.backend = backend;
    }

    public static TsmServer start(BackendServer backend) throws IOException {
        TsmServer server = new TsmServer(backend);
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (backend) {
                    return server.dispatch(request);
                }
            }
        });
        server.web.start();
        System.setProperty("seos.server", server.url());
        return server;
    }

    public String url() {
        return "http://localhost:" + web.getPort();
    }

    public void stop() throws IOException {
        System.clearProperty("seos.server");
        web.shutdown();
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        if ("POST".equals(request.getMethod()) && path.equals("Endpoint")) {
            String code = str(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject(), "InvitationCode");
            setups.add(String.valueOf(code));
            JsonObject endpoint = backend.first("endpoints", e -> code != null && code.equals(str(e, "InvitationCode")));
            if (endpoint == null) {
                return new MockResponse().setResponseCode(404);
            }
            endpoint.addProperty("Registered", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("EndpointId", str(endpoint, "EndpointId"));
            return new MockResponse().setBody(answer.toString());
        }
        if ("GET".equals(request.getMethod()) && path.startsWith("Endpoint/") && path.endsWith("/Credentials")) {
            String id = path.substring("Endpoint/".length(), path.length() - "/Credentials".length());
            JsonObject endpoint = backend.first("endpoints", e -> id.equals(str(e, "EndpointId")) && e.has("Registered"));
            if (endpoint == null) {
                return new MockResponse().setResponseCode(404);
            }
            JsonArray credentials = new JsonArray();
            for (JsonObject key : backend.where("keys", k -> str(endpoint, "UserId").equals(str(k, "UserId"))
                    && "AssaAbloy".equals(str(k, "Provider")) && "Issued".equals(str(k, "Status")))) {
                JsonObject credential = new JsonObject();
                credential.addProperty("Label", str(backend.byId("hotels", str(key, "HotelId")), "Name"));
                credential.addProperty("CardNumber", str(key, "Id"));
                credentials.add(credential);
            }
            return new MockResponse().setBody(credentials.toString());
        }
        return new MockResponse().setResponseCode(404);
    }
}
