/*
 * Describes one menu: display text, an image URL, the days it is available, a transaction code and
 * its categories, all held by reference as given. getHighestMinPrep asks each category for its
 * largest minimum preparation time and keeps the largest, so the result covers every item on the
 * menu.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;
import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

public class Menu implements Serializable {
    private String Header;
    private String Description;
    private String DescriptionAsHTML;
    private String ImageUrl;
    private List<AvailableDay> AvailableDays;
    private String TransactionCode;
    private List<RoomServiceCategory> Categories;
    /**
     * Not set by either constructor, so it starts false and changes only through setExpanded.
     */
    private boolean expanded;

    public Menu() {
    }

    public List<AvailableDay> getAvailableDays() {
        return AvailableDays;
    }

    public List<RoomServiceCategory> getCategories() {
        return Categories;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAsHTML() {
        return DescriptionAsHTML;
    }

    public String getHeader() {
        return Header;
    }

    /**
     * Categories must be non-null, and each category's string must parse as a LocalTime (HH:mm or
     * HH:mm:ss); an empty list yields midnight, 00:00.
     */
    public LocalTime getHighestMinPrep() {
        String highestMinPrep = "00:00";

        for (RoomServiceCategory roomServiceCategory : Categories) {
            String newMin = roomServiceCategory.getHighestMinPrep();
            // Duration.between(new, current) is current minus new, so it is negative only when the
            // new time is later. For example, current 00:20 and new 00:45 give -25 minutes, so
            // 00:45 is kept; equal times give 0 and the earlier one stays.
            long diff = Duration.between(LocalTime.parse(newMin), LocalTime.parse(highestMinPrep)).toNanos();
            if (diff < 0) {
                highestMinPrep = newMin;
            }
        }

        return LocalTime.parse(highestMinPrep);

    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getTransactionCode() {
        return TransactionCode;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAvailableDays(List<AvailableDay> availableDays) {
        AvailableDays = availableDays;
    }


    public void setCategories(List<RoomServiceCategory> categories) {
        Categories = categories;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAsHTML(String descriptionAsHTML) {
        DescriptionAsHTML = descriptionAsHTML;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }

    public Menu(String header, String description, String descriptionAsHTML, String imageUrl, List<AvailableDay> availableDays, String transactionCode, List<RoomServiceCategory> categories) {
        Header = header;
        Description = description;
        DescriptionAsHTML = descriptionAsHTML;
        ImageUrl = imageUrl;
        AvailableDays = availableDays;
        TransactionCode = transactionCode;
        Categories = categories;
    }
}
