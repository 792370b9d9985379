/*
 * Carries one page of reservations with active and archived counts, a paging state string, an
 * integer response type and an error message. The counts are stored separately from the list, so
 * nothing ties ActiveReservations plus ArchivedReservations to the list's size.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;
import java.util.List;

public class ReservationsModel implements Serializable
{
    private List<ReservationModel> ReservationResponseList;
    private int ActiveReservations;
    private int ArchivedReservations;
    /**
     * An opaque string kept as received; TripsListCacheModel holds a field of the same name next
     * to its own ReservationModel list.
     */
    private String PagingState;
    /**
     * A plain int with no named constants here, so it reads 0 when never set.
     */
    private int ResponseType;
    private String ErrorMessage;
    public ReservationsModel() {
    }

    public int getActiveReservations() {
        return ActiveReservations;
    }

    public int getArchivedReservations() {
        return ArchivedReservations;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getPagingState() {
        return PagingState;
    }

    public List<ReservationModel> getReservationResponseList() {
        return ReservationResponseList;
    }

    public int getResponseType() {
        return ResponseType;
    }

    public void setActiveReservations(int activeReservations) {
        ActiveReservations = activeReservations;
    }

    public void setArchivedReservations(int archivedReservations) {
        ArchivedReservations = archivedReservations;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setPagingState(String pagingState) {
        PagingState = pagingState;
    }

    public void setReservationResponseList(List<ReservationModel> reservationResponseList) {
        ReservationResponseList = reservationResponseList;
    }

    public void setResponseType(int responseType) {
        ResponseType = responseType;
    }

    /**
     * The order is list, active count, archived count, paging state, response type, error. The two
     * adjacent int counts can be swapped without a compile error.
     */
    public ReservationsModel(List<ReservationModel> reservationResponseList, int activeReservations, int archivedReservations, String pagingState, int responseType, String errorMessage) {
        ReservationResponseList = reservationResponseList;
        ActiveReservations = activeReservations;
        ArchivedReservations = archivedReservations;
        PagingState = pagingState;
        ResponseType = responseType;
        ErrorMessage = errorMessage;
    }
}
