// Stand-in for LinkedIn's sign-in (OAuth 2.0) and member API (the sign-in service is not rebuilt
// here): an in-process server (okhttp's MockWebServer) on a free local port with its own small
// member data and the one client registered there (the app's client id and secret, with its
// redirect address). The JVM property "linkedin.server" points the app at it in place of
// https://www.linkedin.com and https://api.linkedin.com.
//
// GET /oauth/v2/authorization?response_type=code&client_id&redirect_uri&scope[&state]: the sign-in
//   page, a form that posts the member's e-mail and password (session_key, session_password) back to
//   the same address; that post redirects (302) to redirect_uri?code=<code>[&state] for the member
//   whose e-mail and password match, and shows the page again otherwise.
// POST /oauth/v2/accessToken, form body grant_type=authorization_code&code&redirect_uri&client_id&client_secret:
//   a code, once, for the client and address it was given to: {access_token, expires_in}.
// GET /v2/me?oauth2_access_token=<token>: the member's id and names; GET /v2/emailAddress?q=members
//   &oauth2_access_token=<token>: the member's e-mail address.
// An unknown client, address or code gets 400, an unknown token 401, as LinkedIn answers them.
package signin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class LinkedInServer {
    record Member(String id, String firstName, String lastName, String email, String password) {}

    record Grant(Member member, String clientId, String redirectUri) {}

    /** The first is the backend stand-in's U2 (its LinkedInId), the second has no account there. */
    private final List<Member> members = List.of(
            new Member("kT3xLm0Q9b", "Ben", "Carter", "ben@example.org", "LinkedIn24"),
            new Member("pR8vWq2Zs4", "Lina", "Holm", "lina@example.org", "LinkedIn25"));
    /** Registered clients: id, secret and redirect address. */
    private final Map<String, String[]> clients = Map.of("client-id", new String[]{"client-secret", "https://localhost/linkedin/callback"});
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Member> tokens = new ConcurrentHashMap<>();
    private final MockWebServer web = new MockWebServer();

    private LinkedInServer() {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public static LinkedInServer start() throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        LinkedInServer linkedIn = new LinkedInServer();
        linkedIn.web.start();
        return linkedIn;
    }

    public void stop() throws Exception {
        web.shutdown();
    }

    public String url() {
        return "http://localhost:" + web.getPort();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String route = request.getMethod() + " " + url.encodedPath();
        if (route.equals("GET /oauth/v2/authorization") || route.equals("POST /oauth/v2/authorization")) {
            String[] client = clients.get(url.queryParameter("client_id"));
            String redirect = url.queryParameter("redirect_uri");
            if (!"code".equals(url.queryParameter("response_type")) || client == null || !client[1].equals(redirect)) {
                return error(400, "invalid_request", "Unknown client or redirect_uri");
            }
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
            for (Member member : members) {
                if (member.email.equalsIgnoreCase(form.queryParameter("session_key")) && member.password.equals(form.queryParameter("session_password"))) {
                    String code = UUID.randomUUID().toString();
                    codes.put(code, new Grant(member, url.queryParameter("client_id"), redirect));
                    HttpUrl.Builder back = HttpUrl.get(redirect).newBuilder().addQueryParameter("code", code);
                    if (url.queryParameter("state") != null) {
                        back.addQueryParameter("state", url.queryParameter("state"));
                    }
                    return new MockResponse().setResponseCode(302).setHeader("Location", back.build());
                }
            }
            return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><form method=\"post\">"
                    + (route.startsWith("POST") ? "<p>Wrong email or password.</p>" : "")
                    + "<input name=\"session_key\" type=\"email\"><input name=\"session_password\" type=\"password\">"
                    + "<button type=\"submit\">Sign in</button></form></body></html>");
        }
        if (route.equals("POST /oauth/v2/accessToken")) {
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
            Grant grant = codes.remove(String.valueOf(form.queryParameter("code")));
            String[] client = clients.get(form.queryParameter("client_id"));
            if (!"authorization_code".equals(form.queryParameter("grant_type")) || grant == null || client == null
                    || !String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded")
                    || !client[0].equals(form.queryParameter("client_secret")) || !grant.clientId.equals(form.queryParameter("client_id"))
                    || !grant.redirectUri.equals(form.queryParameter("redirect_uri"))) {
                return error(400, "invalid_request", "Unknown code, client or redirect_uri");
            }
            String token = "AQ" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, grant.member);
            JsonObject body = new JsonObject();
            body.addProperty("access_token", token);
            body.addProperty("expires_in", 5_184_000);
            return json(body);
        }
        Member member = url.queryParameter("oauth2_access_token") == null ? null : tokens.get(url.queryParameter("oauth2_access_token"));
        if (route.equals("GET /v2/me") || route.equals("GET /v2/emailAddress")) {
            if (member == null) {
                JsonObject body = new JsonObject();
                body.addProperty("serviceErrorCode", 65600);
                body.addProperty("message", "Invalid access token");
                body.addProperty("status", 401);
                return json(body).setResponseCode(401);
            }
            JsonObject body = new JsonObject();
            if (route.equals("GET /v2/me")) {
                body.addProperty("id", member.id);
                body.addProperty("localizedFirstName", member.firstName);
                body.addProperty("localizedLastName", member.lastName);
            } else {
                JsonObject handle = new JsonObject();
                handle.addProperty("emailAddress", member.email);
                JsonObject element = new JsonObject();
                element.addProperty("handle", "urn:li:emailAddress:" + Math.abs(member.email.hashCode()));
                element.add("handle~", handle);
                JsonArray elements = new JsonArray();
                elements.add(element);
                body.add("elements", elements);
            }
            return json(body);
        }
        return error(404, "not_found", "No such resource");
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return json(body).setResponseCode(status);
    }
}
