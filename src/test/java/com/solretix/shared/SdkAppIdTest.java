package com.solretix.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkAppIdTest {

    private final Application application = ApplicationProvider.getApplicationContext();

    @Test
    public void keepsTheIdUntilTheAppIsUpdated() throws Exception {
        ContextHolder.context = application;
        updatedAt(1000L);
        final String id = new SdkAppId().sdkAppId;
        assertEquals(id, new SdkAppId().sdkAppId);

        updatedAt(2000L);
        assertNotEquals(id, new SdkAppId().sdkAppId);
    }

    private void updatedAt(final long time) throws PackageManager.NameNotFoundException {
        final PackageManager packageManager = application.getPackageManager();
        final PackageInfo info = packageManager.getPackageInfo(application.getPackageName(), 0);
        info.lastUpdateTime = time;
        shadowOf(packageManager).installPackage(info);
    }
}
