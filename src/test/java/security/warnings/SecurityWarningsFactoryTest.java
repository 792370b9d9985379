package security.warnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.parameters.ConfigParameters;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SecurityWarningsFactoryTest {

    private final Application application = ApplicationProvider.getApplicationContext();

    @Test
    public void reportsWhatTheChecksFindOnTheDevice() {
        assertTrue(warnings().isEmpty());

        ShadowBuild.setTags("release-keys,test-keys");
        final PackageInfo xposed = new PackageInfo();
        xposed.packageName = "de.robv.android.xposed.installer";
        shadowOf(application.getPackageManager()).installPackage(xposed);

        final List<Warning> warnings = warnings();
        assertEquals(2, warnings.size());
        assertEquals(Warning.Severity.HIGH, warnings.get(0).getSeverity());
        assertEquals(Warning.Severity.MEDIUM, warnings.get(1).getSeverity());
    }

    private List<Warning> warnings() {
        return SecurityWarningsFactory.create(application, new ConfigParameters()).getWarnings();
    }
}
