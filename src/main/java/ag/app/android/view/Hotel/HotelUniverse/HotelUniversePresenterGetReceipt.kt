/*
 * Fetches a booking's receipts through the payment API, blocking the calling thread. It returns
 * the response body on success and null otherwise. An IOException from execute propagates to the
 * caller.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Payment.Receipt
import java.io.IOException

@Throws(IOException::class)
internal fun HotelUniversePresenter.getReceipt(bookingId: String): List<Receipt>? {
    var receipts : List<Receipt>? = null
    val response = paymentApi.getReceiptsForBooking(bookingId).execute()
    if (response.isSuccessful) {
        receipts = response.body()
    } else {
        preferences.getCurrentUser().getUserId()
        response.message()
    }
    return receipts
}
