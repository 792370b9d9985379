/*
 * Holds three image-related strings, a latest image, an image URL and a name, with accessors and
 * no logic.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class PrimaryHotelImage implements Serializable {

    private String LatestImage;

    public PrimaryHotelImage() {
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLatestImage() {
        return LatestImage;
    }

    public String getName() {
        return Name;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLatestImage(String latestImage) {
        LatestImage = latestImage;
    }

    public void setName(String name) {
        Name = name;
    }

    private String ImageUrl;
    private String Name;

    /**
     * Argument order is latestImage, imageUrl, name; all three are stored as given, nulls
     * included.
     */
    public PrimaryHotelImage(String latestImage, String imageUrl, String name) {
        LatestImage = latestImage;
        ImageUrl = imageUrl;
        Name = name;
    }
}
