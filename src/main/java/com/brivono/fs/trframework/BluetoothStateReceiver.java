/*
 * Relays Bluetooth adapter state transitions to registered listeners. onReceive acts only on the
 * adapter STATE_CHANGED action. It reads the previous and new states from the extras, logs the
 * transition through describeState, and then calls every listener in the public listeners list
 * with the new state. The notification pass runs while holding this receiver's lock.
 */
package com.brivono.fs.trframework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    public ArrayList<BluetoothStateListener> listeners;

    public interface BluetoothStateListener {
        void onBluetoothStateChanged(Integer newState);
    }

    /**
     * Formats a state as its number followed by a label in parentheses. For example, 12 gives "12
     * (On)", -1 gives "-1 (Unknown)", and null gives "null".
     */
    public static String describeState(Integer state) {
        if (state != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(state);
            sb.append(" (");
            switch (state.intValue()) {
                case 10:
                    sb.append("Off");
                    break;
                case 11:
                    sb.append("TurningOn");
                    break;
                case 12:
                    sb.append("On");
                    break;
                case 13:
                    sb.append("TurningOff");
                    break;
                default:
                    sb.append("Unknown");
                    break;
            }
            sb.append(")");
            return sb.toString();
        }
        return "null";
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.adapter.action.STATE_CHANGED".equalsIgnoreCase(intent.getAction())) {
            int newState = -1;
            int previousState = intent.hasExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE") ? intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", -1) : -1;
            if (intent.hasExtra("android.bluetooth.adapter.extra.STATE")) {
                newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
            }
            String oldStateDescription = describeState(Integer.valueOf(previousState));
            String newStateDescription = describeState(Integer.valueOf(newState));
            TRFramework.log(BluetoothStateReceiver.class, "onReceive", "Bluetooth state changed from " + oldStateDescription + " to " + newStateDescription);
            // A missing STATE extra leaves newState at -1, which listeners receive as null rather
            // than as -1.
            Integer bluetoothState = newState != -1 ? Integer.valueOf(newState) : null;
            synchronized (this) {
                // The whole loop sits inside one try. An exception from any listener, or a null
                // listeners list, ends the pass, and the listeners after that point are not
                // called.
                try {
                    Iterator it = this.listeners.iterator();
                    while (it.hasNext()) {
                        BluetoothStateListener bluetoothStateListener = (BluetoothStateListener) it.next();
                        bluetoothStateListener.onBluetoothStateChanged(bluetoothState);
                    }
                } catch (Exception ignored) {
                    synchronized (BuildInfo.class) {
                    }
                }
            }
        }
    }
}
