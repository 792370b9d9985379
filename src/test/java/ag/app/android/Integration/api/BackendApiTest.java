package ag.app.android.Integration.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ag.app.android.Model.Login.LoginCredential;
import ag.app.android.Model.Login.LoginRequest;
import ag.app.android.Model.stays.NewReservationModel;
import ag.app.android.Model.stays.StaysModel;

import backend.BackendServer;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's own API interfaces against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private BackendServer server;
    private String token;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private <T> T api(Class<T> type, int version) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("AGID", token).build())).build();
        return new Retrofit.Builder().baseUrl(server.url() + "/API/V" + version + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(type);
    }

    @Test
    public void logInChecksThePasswordAndIssuesASessionToken() throws Exception {
        V2SecurityApi security = api(V2SecurityApi.class, 2);
        assertEquals(401, security.loginSession(new LoginRequest("+4520000001", "wrong", null, null, "D1")).execute().code());
        assertEquals(404, security.loginSession(new LoginRequest("+4599999999", "Secret123", null, null, "D1")).execute().code());

        LoginCredential credential = security.loginSession(new LoginRequest("+45 20 00 00 01", "Secret123", null, null, "D1")).execute().body();
        assertTrue(credential.getResult());
        assertEquals("U1", credential.getUserId());
        assertEquals(credential.getSessions().get(0).getToken(),
                server.state().getAsJsonArray("sessions").get(0).getAsJsonObject().get("Token").getAsString());
    }

    @Test
    public void staysAreListedPerUserAndStateBehindTheSessionToken() throws Exception {
        V3HotelApi hotels = api(V3HotelApi.class, 3);
        assertEquals(401, hotels.getReservationsNoPageState("U1", "Current").execute().code());

        token = api(V2SecurityApi.class, 2).loginSession(new LoginRequest("+4520000001", "Secret123", null, null, "D1"))
                .execute().body().getSessions().get(0).getToken();
        assertEquals(List.of("B1"), ids(hotels.getReservationsNoPageState("U1", "Current").execute()));
        assertEquals(List.of("B2"), ids(hotels.getReservationsNoPageState("U1", "Previous").execute()));
        assertEquals(List.of("B3"), ids(hotels.getReservationsNoPageState("U1", "Canceled").execute()));
        assertEquals(403, hotels.getReservationsNoPageState("U2", "Current").execute().code());

        NewReservationModel stay = hotels.getReservationsNoPageState("U1", "Current").execute().body().getList().get(0);
        assertEquals("Harbour Hotel Copenhagen", stay.getHotelName());
        assertTrue(stay.getCheckInOpen());
        assertFalse(stay.getKeyEnabled());
        assertNull(hotels.getReservationsNoPageState("U1", "Current").execute().body().getPagingState());
    }

    @Test
    public void signUpTextsACodeOnlyToAFreeNumberAndKnowsNoUserBeforeIt() throws Exception {
        V3UserApi users = api(V3UserApi.class, 3);
        V2SecurityApi security = api(V2SecurityApi.class, 2);
        assertEquals(409, users.sendConfirmationCode("+4520000001").execute().code());

        assertEquals(200, users.sendConfirmationCode("+4531234567").execute().code());
        assertTrue(server.state().getAsJsonArray("codes").get(0).getAsJsonObject().get("Code").getAsString().matches("\\d{6}"));
        assertEquals(401, security.signInVaerify("+4531234567", "U-unknown").execute().code());
        assertEquals(404, security.loginSession(new LoginRequest("+4531234567", "Pass1234", null, null, "D1")).execute().code());
    }

    private static List<String> ids(Response<StaysModel> response) {
        List<String> ids = new ArrayList<>();
        for (NewReservationModel r : response.body().getList()) ids.add(r.getBookingId());
        return ids;
    }
}
