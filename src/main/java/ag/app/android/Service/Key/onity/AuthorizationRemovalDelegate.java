/*
 * Completion delegate for a TRFramework authorization removal. It reports the outcome both to
 * Logcat and to the logger of the OnityKeyService passed in.
 */
package ag.app.android.Service.Key.onity;

import android.util.Log;

import androidx.annotation.Nullable;

import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRFramework;

/**
 * Logs completion of removing the Onity authorizations.
 */

public final class AuthorizationRemovalDelegate implements TRFramework.TRErrorDelegate {
    private final OnityKeyService onityKeyService;

    public AuthorizationRemovalDelegate(OnityKeyService onityKeyService) {
        this.onityKeyService = onityKeyService;
    }

    @Override
    public void onComplete(@Nullable TRError trError) {
        // Removal is logged as successful only when trError is null.
        if (trError != null) {
            Log.e("OnityKeyService", "failed to remove authorizations: " + trError);
            onityKeyService.logger.logE("OnityKeyService: failed to remove authorizations: " + trError);
            // Returning here keeps a failed removal from also being logged as a success.
            return;
        }
        Log.d("OnityKeyService", "removed authorizations");
        onityKeyService.logger.logI("OnityKeyService: removed authorizations");

    }
}
