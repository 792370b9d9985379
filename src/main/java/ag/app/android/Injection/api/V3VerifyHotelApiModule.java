/*
 * Module that hands its base URL unchanged to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V3VerifyHotelApiModule extends BaseApiModule {
    public V3VerifyHotelApiModule(String baseUrl) {
        super(baseUrl);
    }
}
