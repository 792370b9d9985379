package ag.app.android.Injection.api;

/**
 * The unversioned APIs (HotelApi, PaymentApi, ...), on a base URL ending in /API/V1/.
 */
public final class ApiModule extends BaseApiModule {
    public ApiModule(String baseUrl) {
        super(baseUrl);
    }
}
