/*
 * Holds the guest counts, child ages, room type, description, price and rate key of one room
 * choice, with plain getters and setters and no validation.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomAvailability implements Serializable {
    private int Adults, Children;
    /**
     * Starts as an empty list, so getChildrenAges returns a list rather than null after either
     * constructor. setChildrenAges can replace it with null, or with a list whose size differs
     * from Children, because nothing checks the two against each other.
     */
    private List<Integer> ChildrenAges = new ArrayList<>();
    private String RoomType, Description, RateKey;
    private double Price;

    public RoomAvailability() {
    }

    public int getAdults() {
        return Adults;
    }

    public int getChildren() {
        return Children;
    }

    public List<Integer> getChildrenAges() {
        return ChildrenAges;
    }

    public String getDescription() {
        return Description;
    }

    public double getPrice() {
        return Price;
    }

    public String getRateKey() {
        return RateKey;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setAdults(int adults) {
        Adults = adults;
    }

    public void setChildren(int children) {
        Children = children;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        ChildrenAges = childrenAges;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setRateKey(String rateKey) {
        RateKey = rateKey;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    /**
     * Leaves ChildrenAges at its empty default, so child ages must be set separately.
     */
    public RoomAvailability(int adults, int children, String roomType, String description, double price, String rateKey) {
        Adults = adults;
        Children = children;
        RoomType = roomType;
        Description = description;
        Price = price;
        RateKey = rateKey;
    }
}
