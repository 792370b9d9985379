/*
 * Retrofit interface that posts one log entry built as a String body. The identity headers are
 * explicit parameters here rather than coming from an interceptor.
 */
package ag.app.android.Integration.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BroadcastApi {

    /**
     * The fixed Content-Type header marks the String body as JSON text.
     */
    @Headers( "Content-Type: application/json; charset=utf-8" )
    @POST("Log")
    Call<Void> postLogJson(
            @Body String body,
            @Header("AGID") String aGID,
            @Header("ApplicationVersion") String applicationVersion,
            @Header("DeviceManufacturer") String deviceManufacturer,
            @Header("DeviceModel") String deviceModel
    );

}
