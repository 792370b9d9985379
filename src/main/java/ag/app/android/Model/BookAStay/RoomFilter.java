/*
 * Records the occupancy a room search asks for: adults, young children, children, their ages and
 * an optional room code.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomFilter implements Serializable {
    /**
     * The defaults give one adult and no children when the no-argument constructor is used. The
     * full constructor overwrites all of them and accepts any value, including zero adults.
     */
    private int Adults = 1, YoungChildren = 0, Children = 0;
    private String RoomCode;
    private List<Integer> ChildrenAges = new ArrayList<>();

    public RoomFilter() {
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

    public String getRoomCode() {
        return RoomCode;
    }

    public int getYoungChildren() {
        return YoungChildren;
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

    public void setRoomCode(String roomCode) {
        RoomCode = roomCode;
    }

    public void setYoungChildren(int youngChildren) {
        YoungChildren = youngChildren;
    }

    /**
     * Stores the caller's ages list itself, so later changes to that list show up here, and a null
     * argument makes getChildrenAges return null.
     */
    public RoomFilter(int adults, int youngChildren, int children, List<Integer> childrenAges, String roomCode) {
        Adults = adults;
        YoungChildren = youngChildren;
        Children = children;
        ChildrenAges = childrenAges;
        RoomCode = roomCode;
    }
}
