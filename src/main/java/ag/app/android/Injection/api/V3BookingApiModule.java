package ag.app.android.Injection.api;

/**
 * Only its type sets it apart; baseUrl goes straight to BaseApiModule.
 */
public final class V3BookingApiModule extends BaseApiModule {
    public V3BookingApiModule(String baseUrl) {
        super(baseUrl);
    }
}
