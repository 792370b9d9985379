/*
 * Describes a party for a stay: counts of rooms, adults and children, plus a list of Pax entries
 * that holds one entry per guest when the list is built from the counts.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Occupancy implements Serializable {

    private int rooms;
    private int adults;
    private int children;
    private List<Pax> paxes;

    public Occupancy() {
    }

    public int getAdults() {
        return adults;
    }

    public int getChildren() {
        return children;
    }

    public List<Pax> getPaxes() {
        return paxes;
    }

    public int getRooms() {
        return rooms;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    /**
     * Replaces the list without updating adults or children, so the counts and the list can
     * disagree afterwards.
     */
    public void setPaxes(List<Pax> paxes) {
        this.paxes = paxes;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    /**
     * Builds paxes from the counts, adding Pax("AD",30) for each adult and then Pax("CH",8) for
     * each child. For rooms=1, adults=2, children=1 the list is AD, AD, CH. Zero or negative
     * counts add nothing, and rooms never affects the list.
     */
    public Occupancy(int rooms, int adults, int children) {
        this.rooms = rooms;
        this.adults = adults;
        this.children = children;
        this.paxes = new ArrayList<>();
        for (int adultIndex = 0; adultIndex < adults ; adultIndex++)
            this.paxes.add(new Pax("AD",30));
        for (int childrenIndex = 0; childrenIndex < children ; childrenIndex++)
            this.paxes.add(new Pax("CH",8));
    }

    /**
     * Takes paxes as given, with no check that its size equals adults plus children.
     */
    public Occupancy(int rooms, int adults, int children, List<Pax> paxes) {
        this.rooms = rooms;
        this.adults = adults;
        this.children = children;
        this.paxes = paxes;
    }
}
