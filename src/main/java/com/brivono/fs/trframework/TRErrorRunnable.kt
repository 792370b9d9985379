package com.brivono.fs.trframework

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.Hotel.Dashboard.Browser.BrowserActivity
import ag.app.android.view.Hotel.Dashboard.Browser.`BrowserActivity$$ExternalSyntheticLambda1`

import java.io.IOException

class TRErrorRunnable(val Hotel: Int, val Dashboard: Any?, private val RoomKey: Any?) : Runnable {
    override fun run() {
        when(Hotel) {
            // Hotel 0 passes RoomKey to the delegate as the error, and RoomKey may be null.
            0 -> {
                (Dashboard as TRFramework.TRErrorDelegate).onComplete(RoomKey as TRError?)
            }
            else -> {
                (Dashboard as BrowserActivity).run {
                    // If the download throws an IOException, a generic error is shown and the UI
                    // lambda is not posted.
                    try {
                        pdfFile = downloadPdf(RoomKey as String?)
                        runOnUiThread(`BrowserActivity$$ExternalSyntheticLambda1`(this))
                    }
                    catch(e: IOException){
                        showError(Utils.getString(this, R.string.bookings_somethingWentWrong))
                    }
                }
            }
        }
    }
}
