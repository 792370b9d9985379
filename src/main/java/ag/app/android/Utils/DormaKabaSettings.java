package ag.app.android.Utils;

import android.app.Service;
import android.content.Context;

import com.telmerex.mobile.sdk.a_2;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.error.b;
import com.telmerex.mobile.sdk.error.c;
import com.telmerex.mobile.sdk.core.f;
import com.telmerex.mobile.sdk.core2.h;

public final class DormaKabaSettings {

   public static String pushToken = null;

   /**
    * Returns the single shared SDK manager, creating it on first use. The unlocked read lets later
    * calls skip the lock, and the second read under the lock stops two threads from both creating
    * one.
    */
   public static a_2 getSdkManager(final Context context) throws TelmerexMobileSdkException {
      a_2 sdkManager = a_2.c_3;
      if (sdkManager != null) {
         return sdkManager;
      }
      final Object instanceLock = a_2.d;
      synchronized (instanceLock) {
         sdkManager = a_2.c_3;
         if (sdkManager == null) {
            if (context != null) {
               // Prefers the application context so the manager does not hold a short-lived
               // context. A Service with no application context is used directly.
               final Context applicationContext = context.getApplicationContext();
               a_2.e_2 = applicationContext;
               if (applicationContext == null && context instanceof Service) {
                  a_2.e_2 = context;
               }
               final Context appContext = a_2.e_2;
               if (appContext != null) {
                  sdkManager = new a_2(appContext);
                  a_2.c_3 = sdkManager;
               } else {
                  // With no usable context, a TelmerexMobileSdkException with GENERAL_ERROR is thrown
                  // and no manager is cached, so a later call tries again.
                  final h error = f.a(com.telmerex.mobile.sdk.t.a_2.GENERAL_ERROR.a(), "Context is null, not valid", null);
                  final c status = b.a(TelmerexMobileSdkError.GENERAL_ERROR, error);
                  throw new TelmerexMobileSdkException(status);
               }
            } else {
               final h error2 = f.a(com.telmerex.mobile.sdk.t.a_2.GENERAL_ERROR.a(), "Context is null, not valid", null);
               final c status2 = b.a(TelmerexMobileSdkError.GENERAL_ERROR, error2);
               throw new TelmerexMobileSdkException(status2);
            }
         }
         return sdkManager;
      }
   }
}
