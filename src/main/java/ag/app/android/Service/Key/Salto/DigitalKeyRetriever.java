/*
 * Supplies a fixed DigitalKey to the JustinBLE SDK: each retrieve call returns the key given at
 * construction and logs through the service's injected logger, so that logger must be set before
 * the SDK calls in.
 */
package ag.app.android.Service.Key.Salto;

import androidx.annotation.NonNull;

import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

public final class DigitalKeyRetriever implements IJustinBleDigitalKeyRetriever {
    private final SaltoKeyService saltoKeyService;
    private final DigitalKey digitalKey;

    public DigitalKeyRetriever(@NonNull SaltoKeyService saltoKeyService, @NonNull DigitalKey digitalKey) {
        this.saltoKeyService = saltoKeyService;
        this.digitalKey = digitalKey;
    }

    @Override
    public DigitalKey retrieve() {
        saltoKeyService.logger.logI("SaltoKeyService: retrieving key:");
        return digitalKey;
    }
}
