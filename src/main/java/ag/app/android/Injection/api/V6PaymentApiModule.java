/*
 * Module that passes its base URL unchanged to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V6PaymentApiModule extends BaseApiModule {
    public V6PaymentApiModule(String baseUrl) {
        super(baseUrl);
    }
}
