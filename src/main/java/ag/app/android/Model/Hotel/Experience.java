/*
 * Holds one experience record tied to a hotel by HotelId: name, location, details text, a link
 * with its own label, an image reference and a date, all kept as strings. It only stores values;
 * the date is never parsed, so any format passes through unchanged.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class Experience implements Serializable {


    private String HotelId;
    private String Id;
    private String Name;
    private String Location;
    private String ExperienceDetails;

    /**
     * Leaves every field null until a setter is called, so readers must allow for null.
     */
    public Experience() {
    }

    public String getDate() {
        return Date;
    }

    public String getExperienceDetails() {
        return ExperienceDetails;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getLocation() {
        return Location;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public String getUrlText() {
        return UrlText;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setExperienceDetails(String experienceDetails) {
        ExperienceDetails = experienceDetails;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUrlText(String urlText) {
        UrlText = urlText;
    }

    private String Url;
    private String UrlText;
    private String Image;
    private String Date;

    /**
     * Takes hotelId, id, name, location, details, url, urlText, image, date in that order; Url,
     * UrlText, Image and Date are declared further down the class than the other fields.
     */
    public Experience(String hotelId, String id, String name, String location, String experienceDetails, String url, String urlText, String image, String date) {
        HotelId = hotelId;
        Id = id;
        Name = name;
        Location = location;
        ExperienceDetails = experienceDetails;
        Url = url;
        UrlText = urlText;
        Image = image;
        Date = date;
    }
}
