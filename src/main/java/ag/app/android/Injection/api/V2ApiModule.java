package ag.app.android.Injection.api;

/**
 * The V2 APIs (V2UserApi, V2SecurityApi, ...), on a base URL ending in /API/V2/.
 */
public final class V2ApiModule extends BaseApiModule {
    public V2ApiModule(String baseUrl) {
        super(baseUrl);
    }
}
