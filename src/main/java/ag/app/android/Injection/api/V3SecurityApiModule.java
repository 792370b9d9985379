/*
 * Module that forwards its base URL unchanged to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V3SecurityApiModule extends BaseApiModule {
    public V3SecurityApiModule(String baseUrl) {
        super(baseUrl);
    }
}
