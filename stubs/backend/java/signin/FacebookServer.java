// Stand-in for Facebook's log-in and Graph API (the sign-in service is not rebuilt here): an
// in-process HTTPS server (okhttp's MockWebServer, self-signed certificate made at start) with its
// own small member data, on the port of the JVM property "facebook.server" when that is set (the app
// hands the SDK its domain when it starts, see AeroGuestApplication), else on a free port.
//
// Log-in: the SDK starts its FacebookActivity, whose web sign-in can't run here; signIn answers in
// its place with what that activity hands back: for the member whose e-mail and password match, a
// new token with the permissions the SDK's request asked for; otherwise Facebook's error.
// Graph: GET /v<version>/me with access_token gives the token's member, the asked fields of id,
// name, first_name, last_name and email; an unknown token gets OAuthException 190, any other request
// Graph's unsupported request error 100.
//
// While it runs, the JVM's HTTPS connections trust its certificate beside the platform's, as a device
// with the stand-in's certificate installed would; stop() puts the earlier default back.
package signin;

import backend.LocalCertificate;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.gson.JsonObject;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class FacebookServer {
    record Member(String id, String name, String firstName, String lastName, String email, String password) {}

    /** The first is the backend stand-in's U1 (its FacebookId), the second has no account there. */
    private final List<Member> members = List.of(
            new Member("10150000000000001", "Anna Berg", "Anna", "Berg", "anna@example.org", "Facebook1"),
            new Member("10150000000000002", "Mads Holm", "Mads", "Holm", "mads@example.org", "Facebook2"));
    private final Map<String, Member> tokens = new ConcurrentHashMap<>();
    private final MockWebServer web = new MockWebServer();
    private final SSLSocketFactory earlier = HttpsURLConnection.getDefaultSSLSocketFactory();

    private FacebookServer() throws Exception {
        LocalCertificate tls = new LocalCertificate("Facebook stand-in");
        web.useHttps(tls.server.getSocketFactory(), false);

        // The platform's authorities and this certificate.
        TrustManagerFactory platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        platform.init((KeyStore) null);
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("stand-in", tls.certificate);
        for (X509Certificate authority : ((X509TrustManager) platform.getTrustManagers()[0]).getAcceptedIssuers()) {
            trusted.setCertificateEntry(authority.getSubjectX500Principal().getName(), authority);
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());

        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return graph(request);
            }
        });
    }

    public static FacebookServer start() throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        String server = System.getProperty("facebook.server");
        FacebookServer facebook = new FacebookServer();
        facebook.web.start(server == null ? 0 : java.net.URI.create(server).getPort());
        return facebook;
    }

    public void stop() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(earlier);
        web.shutdown();
    }

    public String url() {
        return "https://localhost:" + web.getPort();
    }

    /**
     * What FacebookActivity, started with the SDK's log-in request, hands back once the person has
     * signed in with this e-mail and password.
     */
    public Intent signIn(Intent started, String email, String password) {
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        LoginClient.Result result = LoginClient.Result.createErrorResult(request, "Wrong e-mail or password", null);
        for (Member member : members) {
            if (member.email.equalsIgnoreCase(email) && member.password.equals(password)) {
                String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, member);
                Date now = new Date(), expires = new Date(now.getTime() + 60L * 86_400_000L);
                result = LoginClient.Result.createTokenResult(request, new AccessToken(token, request.getApplicationId(), member.id,
                        request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, expires, now, expires));
            }
        }
        Bundle answer = new Bundle();
        answer.putParcelable(LoginFragment.RESULT_KEY, result);
        return new Intent().putExtras(answer);
    }

    private MockResponse graph(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (!"GET".equals(request.getMethod()) || !url.encodedPath().matches("/(v[\\d.]+/)?me")) {
            return error(100, "GraphMethodException", "Unsupported " + request.getMethod().toLowerCase() + " request.");
        }
        Member member = url.queryParameter("access_token") == null ? null : tokens.get(url.queryParameter("access_token"));
        if (member == null) {
            return error(190, "OAuthException", "Invalid OAuth access token.");
        }
        Map<String, String> fields = Map.of("id", member.id, "name", member.name, "first_name", member.firstName,
                "last_name", member.lastName, "email", member.email);
        String asked = url.queryParameter("fields") == null ? "id,name" : url.queryParameter("fields");
        JsonObject me = new JsonObject();
        for (String field : asked.split(",")) {
            if (fields.containsKey(field.trim())) {
                me.addProperty(field.trim(), fields.get(field.trim()));
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(me.toString());
    }

    private static MockResponse error(int code, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
