/*
 * Retrofit service interface with no methods, so it defines no requests.
 */
package ag.app.android.Integration.api;

public interface RegistrationCardApi {
}
