/*
 * Contract the presenter and adapter drive: showHotels takes the mixed header and hotel list, and
 * onHotelClicked receives the tapped hotel's image for a shared transition.
 */
package ag.app.android.view.Grab.GrabHotelFragment;

import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.view.GenericInterfaces.Loading;

import android.widget.ImageView;

import java.util.ArrayList;

public interface GrabHotelView extends ag.app.android.mvp.View, Loading, ag.app.android.view.GenericInterfaces.Error {
    void showHotels(ArrayList<GrabHotelModel> hotels);

    void onHotelClicked(GrabHotelModel hotel, ImageView sharedView);
}
