/*
 * Presenter for the hotel booking screens, holding the book-a-stay API client that the activity
 * assigns after construction.
 */
package ag.app.android.view.HotelBeds;

import ag.app.android.Integration.api.V2BookAStayApi;
import ag.app.android.mvp.BasePresenter;

import javax.inject.Inject;

public class HotelBedsPresenter extends BasePresenter<HotelBedsView> {
    @Inject public V2BookAStayApi v2BookAStayApi;

    @Inject
    public HotelBedsPresenter() {
    }
}
