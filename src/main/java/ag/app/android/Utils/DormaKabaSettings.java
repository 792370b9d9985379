/*
 * Returns the single SdkManagerImpl for the process, creating it on first use from an application
 * context with double-checked locking on the SDK's own instanceLock. Creation writes
 * SdkManagerImpl.appContext and SdkManagerImpl.instance directly, so later calls return the cached
 * manager without locking.
 */
package ag.app.android.Utils;

import android.app.Service;
import android.content.Context;

import com.telmerex.mobile.sdk.SdkManagerImpl;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.error.SdkStatus;
import com.telmerex.mobile.sdk.error.StatusMapper;

public final class DormaKabaSettings {

   public static String pushToken = null;

   public static SdkManagerImpl getSdkManager(final Context context) throws TelmerexMobileSdkException {
      // This fast path skips the lock. The instance is read again inside the lock so two threads
      // cannot both create a manager.
      SdkManagerImpl sdkManager = SdkManagerImpl.instance;
      if (sdkManager != null) {
         return sdkManager;
      }
      final Object instanceLock = SdkManagerImpl.instanceLock;
      synchronized (instanceLock) {
         sdkManager = SdkManagerImpl.instance;
         if (sdkManager == null) {
            if (context != null) {
               // The application context is preferred; a Service's own context is used only when
               // getApplicationContext returns null.
               final Context applicationContext = context.getApplicationContext();
               // This is set before the null check, so after a failed attempt it holds null.
               SdkManagerImpl.appContext = applicationContext;
               if (applicationContext == null && context instanceof Service) {
                  SdkManagerImpl.appContext = context;
               }
               final Context appContext = SdkManagerImpl.appContext;
               if (appContext != null) {
                  sdkManager = new SdkManagerImpl(appContext);
                  SdkManagerImpl.instance = sdkManager;
               } else {
                  // With no usable context, a TelmerexMobileSdkException with GENERAL_ERROR is thrown
                  // and no manager is cached, so a later call tries again.
                  final ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Context is null, not valid", null);
                  final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, error);
                  throw new TelmerexMobileSdkException(status);
               }
            } else {
               final ErrorInfo error2 = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Context is null, not valid", null);
               final SdkStatus status2 = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, error2);
               throw new TelmerexMobileSdkException(status2);
            }
         }
         return sdkManager;
      }
   }
}
