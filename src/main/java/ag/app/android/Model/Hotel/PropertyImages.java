/*
 * Keeps a list of image strings and an int imageNumber. The one-argument constructor leaves
 * imageNumber at 0, and the list reference is stored and returned as is, so callers share it.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;
import java.util.List;

public class PropertyImages implements Serializable {

    private List<String> images;
    private int imageNumber;

    public PropertyImages() {
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImageNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public PropertyImages(List<String> images) {
        this.images = images;
    }

    public PropertyImages(List<String> images, int imageNumber) {
        this.images = images;
        this.imageNumber = imageNumber;
    }

}
