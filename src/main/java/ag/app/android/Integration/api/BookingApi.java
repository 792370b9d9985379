/*
 * Declares no endpoints, so a Retrofit proxy of it has nothing to call.
 */
package ag.app.android.Integration.api;

public interface BookingApi {
}
