/*
 * Holds one hotel search: the place (as a Prediction or a LocationSearchPlace), the check-in and
 * check-out dates, an optional session token and a list of per-room filters. The adult, child and
 * young-child totals are not stored here; each getter sums them over the RoomFilter list, and each
 * setter spreads a total evenly over the rooms, giving any remainder to the first rooms. The child
 * setters also keep each room's children-ages list as long as that room's children plus young
 * children. Java serialization of this object also serializes the Prediction, LocationSearchPlace
 * and RoomFilter objects it holds.
 */
package ag.app.android.Model.BookAStay;

import ag.app.android.Model.Map.LocationSearchPlace;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BookAStayFilter implements Serializable {

    private String sessionToken;
    private LocationSearchPlace locationSearchPlace;
    private Prediction prediction;
    private Date checkInDate;
    private Date checkOutDate;
    /**
     * Single source of every guest count; when it is null or empty, the count setters do nothing
     * and the getters return their defaults.
     */
    private List<RoomFilter> roomFilterList;

    public BookAStayFilter() {
    }

    /**
     * Leaves locationSearchPlace null; the last constructor is the mirror case and leaves
     * prediction null.
     */
    public BookAStayFilter(Prediction prediction, Date checkInDate, Date checkOutDate, List<RoomFilter> roomFilterList) {
        this.prediction = prediction;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.roomFilterList = roomFilterList;
    }

    public int getAdults() {
        // The default of 1 applies only when there is no room list, so with no rooms the filter
        // still reports one adult; with rooms of 2 and 1 adults the loop returns 3.
        int roomFilterAdults = 1;
        if (roomFilterList != null && !roomFilterList.isEmpty()) {
            roomFilterAdults = 0;
            for (RoomFilter roomFilter : roomFilterList) {
                roomFilterAdults += roomFilter.getAdults();
            }
        }

        return roomFilterAdults;
    }

    /**
     * Even split plus remainder: 5 adults over 2 rooms gives each room 5 / 2 = 2, then 5 % 2 = 1
     * extra to room 0, ending as 3 and 2, which getAdults sums back to 5.
     */
    public void setAdults(int adults) {
        if (roomFilterList != null && !roomFilterList.isEmpty()) {
            for (RoomFilter roomFilter : roomFilterList) {
                roomFilter.setAdults(adults / roomFilterList.size());
            }

            // Remainder rooms are always taken from the front of the list, so earlier rooms never
            // hold fewer than later ones after this call.
            for (int i = 0; i < (adults % roomFilterList.size()); i++) {
                RoomFilter roomFilter = roomFilterList.get(i);
                roomFilter.setAdults(roomFilter.getAdults() + 1);
            }
        }
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getChildren() {
        int roomFilterChildren = 0;
        if (roomFilterList != null && !roomFilterList.isEmpty()) {
            for (RoomFilter roomFilter : roomFilterList) {
                roomFilterChildren += roomFilter.getChildren();
            }
        }

        return roomFilterChildren;
    }

    /**
     * Same split as setAdults, but each room's age list is also resized. Example: 3 children over
     * 2 rooms with no young children sets 1 child per room, pads or trims each ages list to 1
     * entry, then room 0 gets a second child and a second age of 5, giving 2 and 1.
     */
    public void setChildren(int children) {
        if (roomFilterList != null && !roomFilterList.isEmpty()) {
            for (RoomFilter roomFilter : roomFilterList) {
                roomFilter.setChildren(children / roomFilterList.size());
                // Each room's age list is resized to that room's own children and young children.
                while (roomFilter.getChildrenAges().size() < (roomFilter.getChildren() + roomFilter.getYoungChildren())) {
                    // New entries always get the age 5.
                    roomFilter.getChildrenAges().add(5);
                }
                while (roomFilter.getChildrenAges().size() > (roomFilter.getChildren() + roomFilter.getYoungChildren())) {
                    // Trimming removes from index 0, so the earliest stored ages are dropped and
                    // the latest ones kept.
                    roomFilter.getChildrenAges().remove(0);
                }
            }

            for (int i = 0; i < (children % roomFilterList.size()); i++) {
                RoomFilter roomFilter = roomFilterList.get(i);
                roomFilter.setChildren(roomFilter.getChildren() + 1);
                // The age is appended along with the extra child so the list length still equals
                // children plus young children for this room.
                roomFilter.getChildrenAges().add(5);
            }
        }
    }

    public LocationSearchPlace getLocationSearchPlace() {
        return locationSearchPlace;
    }

    public void setLocationSearchPlace(LocationSearchPlace locationSearchPlace) {
        this.locationSearchPlace = locationSearchPlace;
    }

    public Prediction getPrediction() {
        return prediction;
    }

    public void setPrediction(Prediction prediction) {
        this.prediction = prediction;
    }

    public List<RoomFilter> getRoomFilterList() {
        return roomFilterList;
    }

    public void setRoomFilterList(List<RoomFilter> roomFilterList) {
        this.roomFilterList = roomFilterList;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getYoungChildren() {
        int roomFilterYoungChildren = 0;
        if (roomFilterList != null && !roomFilterList.isEmpty()) {
            for (RoomFilter roomFilter : roomFilterList) {
                roomFilterYoungChildren += roomFilter.getYoungChildren();
            }
        }

        return roomFilterYoungChildren;
    }

    /**
     * Mirror of setChildren for young children: each room gets youngChildren / size, its age list
     * is padded with 5 or trimmed from the front to match children plus young children, and the
     * remainder adds one young child and one age to each of the first rooms.
     */
    public void setYoungChildren(int youngChildren) {
        if (roomFilterList != null && !roomFilterList.isEmpty()) {
            for (RoomFilter roomFilter : roomFilterList) {
                roomFilter.setYoungChildren(youngChildren / roomFilterList.size());
                // The target size is this room's children plus its young children.
                while (roomFilter.getChildrenAges().size() < (roomFilter.getChildren() + roomFilter.getYoungChildren())) {
                    roomFilter.getChildrenAges().add(5);
                }
                while (roomFilter.getChildrenAges().size() > (roomFilter.getChildren() + roomFilter.getYoungChildren())) {
                    roomFilter.getChildrenAges().remove(0);
                }
            }

            for (int i = 0; i < (youngChildren % roomFilterList.size()); i++) {
                RoomFilter roomFilter = roomFilterList.get(i);
                roomFilter.setYoungChildren(roomFilter.getYoungChildren() + 1);
                roomFilter.getChildrenAges().add(5);
            }
        }
    }

    /**
     * Used when the place comes from a LocationSearchPlace rather than a Prediction; prediction
     * stays null.
     */
    public BookAStayFilter(LocationSearchPlace locationSearchPlace, Date checkInDate, Date checkOutDate, List<RoomFilter> roomFilterList) {
        this.locationSearchPlace = locationSearchPlace;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.roomFilterList = roomFilterList;
    }

}
