/*
 * Declares one POST that requests a confirmation code for a phone number passed in the query
 * string.
 */
package ag.app.android.Integration.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface V3UserApi {

        @POST("Confirmation")
        Call<ResponseBody> sendConfirmationCode(@Query("phoneNumber") String phoneNumber);
}
