/*
 * Reports which package installed the running app as a string result, or a blank failure when the
 * platform names no installer. On API 30 and later it reads the install source info. Older
 * releases use the deprecated per-package installer lookup instead.
 */
package app.installer

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import atd.data.AppUtils
import atd.result.DataResult
import atd.strings.StringDecoder

class InstallerSource(private val application: Application) : AppUtils() {
    @Throws(PackageManager.NameNotFoundException::class)
    override fun collect(): DataResult {
        val packageManager = application.packageManager
        val packageName = application.packageName
        val installerPkg = if (Build.VERSION.SDK_INT >= 30) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(packageName)
        }
        // Only a null installer maps to failure, so an empty name would still come back as a
        // value.
        return if (installerPkg != null) {
            DataResult.DataResultFactory.StringValue(installerPkg)
        } else {
            DataResult.Failure(DataResult.Failure.FailureReason.NULL_OR_BLANK)
        }
    }
    companion object {
        @JvmField
        val SOURCE_TAG = StringDecoder.decode(-910650380647524L)
    }
}
