package com.solravex.tesalocklibrary;

import android.content.Context;

/**
 * Removes this device from the user's account on the web service.
 */
class DeleteDeviceTask extends ApiTask {
    DeleteDeviceTask(Context context) {
        super("device/" + LockPreferences.getStoredDeviceKey(context), WsClient.HttpMethod.DELETE);
    }
}
