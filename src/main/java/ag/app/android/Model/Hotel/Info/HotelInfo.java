/*
 * Plain data holder for a hotel's descriptive content: a content URL, contact text, about text and
 * a list of image strings, all read and written through getters and setters.
 */
package ag.app.android.Model.Hotel.Info;

import java.util.List;

public class HotelInfo {
    private String ContentUrl;
    private String Contact;
    private String About;
    /**
     * Null until it is set. The list is kept by reference, so later changes to the list passed to
     * setImages or to the constructor show up here.
     */
    private List<String> Images;

    public HotelInfo() {
    }

    public String getAbout() {
        return About;
    }

    public String getContact() {
        return Contact;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setAbout(String about) {
        About = about;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }

    public void setImages(List<String> images) {
        Images = images;
    }

    public HotelInfo(String contentUrl, String contact, String about, List<String> images) {
        ContentUrl = contentUrl;
        Contact = contact;
        About = about;
        Images = images;
    }
}
