/*
 * Carries one benefit entry: strings for id, image, title, subtitle, description, type and an
 * action URL, plus a BookAStay and a Loyalty object. Values come in only through the nine-argument
 * constructor or the setters, as there is no no-argument constructor. Both nested types implement
 * Serializable too, so a Benefit can be written with Java serialization together with them.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class Benefit implements Serializable {
    private String Id;
    private String ImageUrl;
    private String Title;
    private String SubTitle;
    private String Description;
    private String BenefitType;
    private String ActionUrl;
    private BookAStay BookAStay;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through getLoyalty and setLoyalty.
     */
    public Loyalty Loyalty;

    /**
     * Assigns every field directly, storing the passed BookAStay and Loyalty references
     * themselves; either may be null.
     */
    public Benefit(String id, String imageUrl, String title, String subTitle, String description, String benefitType, String actionUrl, ag.app.android.Model.Hotel.BookAStay bookAStay, ag.app.android.Model.Hotel.Loyalty loyalty) {
        Id = id;
        ImageUrl = imageUrl;
        Title = title;
        SubTitle = subTitle;
        Description = description;
        BenefitType = benefitType;
        ActionUrl = actionUrl;
        BookAStay = bookAStay;
        Loyalty = loyalty;
    }

    public String getActionUrl() {
        return ActionUrl;
    }

    public String getBenefitType() {
        return BenefitType;
    }

    public ag.app.android.Model.Hotel.BookAStay getBookAStay() {
        return BookAStay;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public ag.app.android.Model.Hotel.Loyalty getLoyalty() {
        return Loyalty;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setActionUrl(String actionUrl) {
        ActionUrl = actionUrl;
    }

    public void setBenefitType(String benefitType) {
        BenefitType = benefitType;
    }

    public void setBookAStay(ag.app.android.Model.Hotel.BookAStay bookAStay) {
        BookAStay = bookAStay;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLoyalty(ag.app.android.Model.Hotel.Loyalty loyalty) {
        Loyalty = loyalty;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
