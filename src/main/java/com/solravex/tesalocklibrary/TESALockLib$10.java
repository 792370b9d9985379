/*
 * Device id task whose post-execute step, on a successful reply, reads the library's shared date
 * format and then throws a NullPointerException.
 */
package com.solravex.tesalocklibrary;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

class TESALockLib$10
extends DeviceIdTask {

    @Override
    public final void onPostExecute(Object object) {
        if (ApiTask.isSuccess((JSONObject)object)) {
            SimpleDateFormat dateFormat = TESALockLib.dateFormat;
            throw null;
        }
    }
}
