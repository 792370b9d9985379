package ag.app.android.Integration.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ag.app.android.Event.LogoutUserMessage;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;

import androidx.test.core.app.ApplicationProvider;

import android.content.Context;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    private LogoutUserMessage logout;
    private ApiError error;
    private ServerErrorResponse serverError;
    private boolean serverErrorCalled;

    private final ApiCallback<String> callback = new ApiCallback<String>() {
        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onError(ApiError apiError) {
            error = apiError;
        }

        @Override
        public void onCustomServerError(ServerErrorResponse resp) {
            serverErrorCalled = true;
            serverError = resp;
        }
    };

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogout(LogoutUserMessage message) {
        logout = message;
    }

    @Test
    public void forbiddenLogsOutAndStillReportsTheError() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("AeroGuest", context.getString(R.string.app_name));

        callback.onResponse(null, Response.error(403, body("{\"message\":\"no\"}")));

        assertNotNull(logout);
        assertEquals("Not Authorized", logout.reason);
        assertEquals(403, error.code);
    }

    @Test
    public void serverErrorSkipsOnError() {
        callback.onResponse(null, Response.error(520, body("{}")));

        assertEquals(true, serverErrorCalled);
        assertNotNull(serverError);
        assertNull(error);
        assertNull(logout);
    }

    @Test
    public void aServerErrorPageThatIsNotJsonStillReachesTheServerErrorCallback() {
        callback.onResponse(null, Response.error(520, ResponseBody.create("<html>Bad gateway</html>", MediaType.get("text/html"))));

        assertEquals(true, serverErrorCalled);
        assertNull(serverError);
        assertNull(error);
    }

    @Test
    public void tooManyTriesReportTheServersMessage() {
        callback.onResponse(null, Response.error(429, body("{\"TimeOutSeconds\":300,\"Description\":\"Too many tries\"}")));

        assertEquals(429, error.code);
        assertEquals("{\"TimeOutSeconds\":300,\"Description\":\"Too many tries\"}", error.getMessage());
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }
}
