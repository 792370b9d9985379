/*
 * Module that passes its base URL unchanged to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V3HotelApiModule extends BaseApiModule {
    public V3HotelApiModule(String baseUrl) {
        super(baseUrl);
    }
}
