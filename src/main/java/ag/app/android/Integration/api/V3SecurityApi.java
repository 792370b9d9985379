/*
 * Declares one POST that sends a phone number in the query string to Password/Forgot.
 */
package ag.app.android.Integration.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface V3SecurityApi {

    @POST("Password/Forgot")
    Call<ResponseBody> generatePasswordResetCode(@Query("phoneNumber") String phoneNumber);
}
