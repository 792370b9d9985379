/*
 * Turns JustinBLE SDK callbacks into SaltoLockEventMessage posts on the default EventBus, tagged
 * "PeripheralFound", "Success" or "Failure" with the result or the exception attached. Success and
 * failure both clear the service's processing flag, which ends an opening attempt; device
 * discovery leaves the flag unchanged. Each callback also writes to the service's logger.
 */
package ag.app.android.Service.Key.Salto;

import ag.app.android.Event.Key.Salto.SaltoLockEventMessage;

import android.util.Log;

import androidx.annotation.NonNull;

import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import org.greenrobot.eventbus.EventBus;

public final class SaltoKeyCallbacks implements IJustinBleResultAndDiscoverCallbacks {
    private final SaltoKeyService saltoKeyService;

    public SaltoKeyCallbacks(@NonNull SaltoKeyService saltoKeyService) {
        this.saltoKeyService = saltoKeyService;
    }

    @Override
    public void onDeviceFound() {
        Log.d("SaltoTest", "onDeviceFound");
        saltoKeyService.logger.logI("SaltoKeyService: onDeviceFound");
        EventBus.getDefault().post(new SaltoLockEventMessage("PeripheralFound", null,null));
    }

    @Override
    public void onSuccess(@NonNull JustinResult justinResult) {
        Log.d("SaltoTest", "onSuccess");
        saltoKeyService.logger.logI("SaltoKeyService: Opening Success");
        // The flag is cleared before the event is posted, so subscribers that react to the event
        // see the service as idle.
        saltoKeyService.setSaltoKeyIsProcessing(false);
        EventBus.getDefault().post(new SaltoLockEventMessage("Success", justinResult,null));
    }

    @Override
    public void onFailure(JustinException justinException) {
        Log.d("SaltoTest", "onFailure");
        saltoKeyService.setSaltoKeyIsProcessing(false);
        EventBus.getDefault().post(new SaltoLockEventMessage("Failure", null,justinException));
        // If the exception has no message, string concatenation writes the text "null" in the log.
        saltoKeyService.logger.logE("SaltoKeyService: JustinBLE failed, reason: "+justinException.getMessage());
    }
}
