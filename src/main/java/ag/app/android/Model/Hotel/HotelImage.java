/*
 * Describes one hotel image by URL and name plus an int Position.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class HotelImage implements Serializable {

    /**
     * Primitive, so it is 0 after the no-argument constructor until set; nothing here checks it
     * against other images.
     */
    private int Position;
    private String ImageUrl;

    public HotelImage() {
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getName() {
        return Name;
    }

    public int getPosition() {
        return Position;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPosition(int position) {
        Position = position;
    }

    private String Name;

    public HotelImage(int position, String imageUrl, String name) {
        Position = position;
        ImageUrl = imageUrl;
        Name = name;
    }
}
