/*
 * Module that forwards its base URL to BaseApiModule's constructor unchanged.
 */
package ag.app.android.Injection.api;

public final class V3UserApiModule extends BaseApiModule {
    public V3UserApiModule(String baseUrl) {
        super(baseUrl);
    }
}
