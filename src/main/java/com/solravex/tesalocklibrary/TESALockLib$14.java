/*
 * Language request task that hands its JSON reply unchanged to the parent's handling.
 */
package com.solravex.tesalocklibrary;

import org.json.JSONObject;

class TESALockLib$14
extends LanguageRequestTask {

    @Override
    public final void onPostExecute(Object object) {
        super.onPostExecute((JSONObject)object);
    }
}
