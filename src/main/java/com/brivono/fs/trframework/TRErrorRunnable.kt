package com.brivono.fs.trframework

class TRErrorRunnable(val Hotel: Int, val Dashboard: Any?, private val RoomKey: Any?) : Runnable {
    override fun run() {
        when(Hotel) {
            // Hotel 0 passes RoomKey to the delegate as the error, and RoomKey may be null.
            0 -> {
                (Dashboard as TRFramework.TRErrorDelegate).onComplete(RoomKey as TRError?)
            }
        }
    }
}
