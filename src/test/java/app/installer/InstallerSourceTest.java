package app.installer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import atd.result.DataResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallerSourceTest {

    @Test
    public void reportsTheInstallingStoreOrThatThereIsNone() throws Exception {
        final Application application = ApplicationProvider.getApplicationContext();
        shadowOf(application.getPackageManager()).setInstallSourceInfo(application.getPackageName(), null, null);
        assertEquals(DataResult.Failure.FailureReason.NULL_OR_BLANK,
                ((DataResult.Failure) new InstallerSource(application).collect()).getReason());

        shadowOf(application.getPackageManager()).setInstallSourceInfo(application.getPackageName(), null,
                "com.android.vending");
        assertEquals("com.android.vending",
                ((DataResult.Value<?>) new InstallerSource(application).collect()).getValue());
    }
}
