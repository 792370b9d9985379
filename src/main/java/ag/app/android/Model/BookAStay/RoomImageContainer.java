package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

/**
 * The images of one room type, handed from the room lists to the room screen.
 */
public class RoomImageContainer implements Serializable {

    private List<String> roomImages;

    public RoomImageContainer(List<String> roomImages) {
        this.roomImages = roomImages;
    }

    public List<String> getRoomImages() {
        return roomImages;
    }
}
