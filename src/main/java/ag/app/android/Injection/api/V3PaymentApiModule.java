/*
 * Module that hands its base URL straight to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V3PaymentApiModule extends BaseApiModule {
    public V3PaymentApiModule(String baseUrl) {
        super(baseUrl);
    }
}
