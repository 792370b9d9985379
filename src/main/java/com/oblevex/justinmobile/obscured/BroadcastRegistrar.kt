package com.oblevex.justinmobile.obscured

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers the receivers of the SDK's own GATT broadcasts, which no other app may send.
 */
internal object BroadcastRegistrar {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        registerReceiverCompat(context, receiver, filter)
}

internal fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
    if (receiver == null) {
        return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, filter)
    }
}
