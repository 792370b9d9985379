/*
 * Module that forwards its base URL as is to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V7PaymentApiModule extends BaseApiModule {
    public V7PaymentApiModule(String baseUrl) {
        super(baseUrl);
    }
}
