package device.telephony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import atd.result.DataResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TelephonyProviderTest {

    private final Application application = ApplicationProvider.getApplicationContext();
    private final ShadowTelephonyManager telephony =
            shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE));

    @Test
    public void readsThePhonesValuesAndAnswersMissingPermissionWithoutIt() {
        telephony.setDeviceSoftwareVersion("42");
        telephony.setSimOperatorName("Telia");
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        telephony.setImei("490154203237518");

        assertEquals(DataResult.Failure.FailureReason.MISSING_PERMISSION,
                ((DataResult.Failure) new DeviceSoftwareVersionProvider(application).readValue()).getReason());
        assertEquals("Telia", value(new SimOperatorProvider(application)));

        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("42", value(new DeviceSoftwareVersionProvider(application)));
        assertEquals("490154203237518", value(new ImeiProvider(application)));
    }

    private static Object value(final TelephonyProvider provider) {
        return ((DataResult.Value<?>) provider.readValue()).getValue();
    }
}
