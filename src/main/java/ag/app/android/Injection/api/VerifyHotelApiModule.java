/*
 * Module that hands its base URL unchanged to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class VerifyHotelApiModule extends BaseApiModule {
    public VerifyHotelApiModule(String baseUrl) {
        super(baseUrl);
    }
}
