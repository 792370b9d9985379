/*
 * Keeps a list of ReservationModel entries together with a paging state string, the same pair
 * ReservationsModel carries, but without its counts, response type or error message. Both values
 * are stored by reference as given and default to null.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;
import java.util.List;

public class TripsListCacheModel implements Serializable {

    private String PagingState;
    private List<ReservationModel> Reservations;

    public TripsListCacheModel() {
    }

    public String getPagingState() {
        return PagingState;
    }

    public List<ReservationModel> getReservations() {
        return Reservations;
    }

    public void setPagingState(String pagingState) {
        PagingState = pagingState;
    }

    public void setReservations(List<ReservationModel> reservations) {
        Reservations = reservations;
    }

    public TripsListCacheModel(String pagingState, List<ReservationModel> reservations) {
        PagingState = pagingState;
        Reservations = reservations;
    }
}
