/*
 * Module that passes its base URL as is to BaseApiModule's constructor.
 */
package ag.app.android.Injection.api;

public final class V3ServiceApiModule extends BaseApiModule{

    public V3ServiceApiModule(String baseUrl) {
        super(baseUrl);
    }
}
