package com.brivono.fs.trframework;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Passive scan receiver that supplies the framework's {@link com.brivono.fs.trframework.UUBluetoothScanner}.
 */
public class DKPassiveScanReceiver extends BluetoothScanReceiver {
  
  @Override
  public final UUBluetoothScanner getScanner(Context context) {
    // Returns null when there is no framework instance or its scanner is not reachable. Callers
    // must handle null.
    UUBluetoothScanner scanner = null;
    
    // Attempt to get the UUBluetoothScanner instance from the framework instance, if there is one.
    try {
      // Any exception while reaching the scanner is treated as no scanner.
      TRFramework framework = TRFramework.t;
      if(framework != null) {
        scanner = framework.discoveryManager.scanner;
      }
    } catch(Exception exc) {
      // Scanner not available; return null
    }
    
    // If the scanner isn't available...
    if(scanner == null) {
      try {
        // Ask for a TRFramework instance to be created.
        Intent needFrameworkInstance = new Intent("com.onity.directkey.framework.notification.NEED_FRAMEWORK_INSTANCE");
        // Asks for a framework instance so a later call can find a scanner. Being a local
        // broadcast, only receivers in this process see it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(needFrameworkInstance);
      } catch(Exception exc) {
        // Broadcast failed; nothing else to do
      }
    }
    
    return scanner;
  }
}
