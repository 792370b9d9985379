/*
 * Interface with no methods, so it defines no requests.
 */
package ag.app.android.Integration.api;

public interface V3PaymentApi {
}
