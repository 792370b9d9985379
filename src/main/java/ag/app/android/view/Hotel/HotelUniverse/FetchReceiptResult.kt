/*
 * Thin suspend wrapper that returns getReceipt's receipt list for the booking unchanged.
 */
package ag.app.android.view.Hotel.HotelUniverse

internal suspend fun HotelUniversePresenter.fetchReceiptResult(bookingId: String): List<ag.app.android.Model.Payment.Receipt>? =
    getReceipt(bookingId)
