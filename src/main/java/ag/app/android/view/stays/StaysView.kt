/*
 * Host screen that the stays fragments call back into for paging, alignment moves and the
 * book-a-stay prompt.
 */
package ag.app.android.view.stays

import ag.app.android.Model.stays.StaysModel
import ag.app.android.mvp.View

interface StaysView : View {
    fun setupView()
    fun setBookings(state: StaysPresenter.ReservationState, staysModel: StaysModel?, empty: Boolean)
    fun loadNextPage(state: StaysPresenter.ReservationState)
    fun moveAlignment()
    fun showBookAStay(title: String?)
}
