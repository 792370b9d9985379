/*
 * Describes one menu category: display text, an image URL, a transaction code, an int VAT and its
 * items. getHighestMinPrep scans the items' minimum preparation time strings and returns the
 * latest one, and Menu.getHighestMinPrep then compares these results across categories.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;
import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

public class RoomServiceCategory implements Serializable {
    private String Header;
    private List<RoomServiceItem> Items;

    private String Description;
    private String DescriptionAsHTML;
    private String ImageUrl;
    private String TransactionCode;
    /**
     * An int, while each RoomServiceItem keeps its VAT as a double.
     */
    private int VAT;


    public RoomServiceCategory() {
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
     * Returns the winning item's own string unchanged, or "00:00" when Items is empty or every
     * item's time is empty; Items and each item's time must be non-null.
     */
    public String getHighestMinPrep() {
        String highestMinPrep = "00:00";

        for (RoomServiceItem roomServiceItem : Items) {
            if (!roomServiceItem.getMinimumPreparationTime().isEmpty()) {
                // Negative when the item's time is later than the current best. For example, item
                // 01:10 against a best of 00:40 gives -30 minutes, so 01:10 is kept; an equal time
                // keeps the earlier item's string.
                long diff = Duration.between(LocalTime.parse(roomServiceItem.getMinimumPreparationTime()), LocalTime.parse(highestMinPrep)).toNanos();
                if (diff < 0) {
                    highestMinPrep = roomServiceItem.getMinimumPreparationTime();
                }
            }
        }
        return highestMinPrep;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public List<RoomServiceItem> getItems() {
        return Items;
    }

    public String getTransactionCode() {
        return TransactionCode;
    }

    public int getVAT() {
        return VAT;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAsHTML(String descriptionAsHTML) {
        DescriptionAsHTML = descriptionAsHTML;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setItems(List<RoomServiceItem> items) {
        Items = items;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }

    public void setVAT(int VAT) {
        this.VAT = VAT;
    }


    public RoomServiceCategory(String header, String description, String descriptionAsHTML, List<RoomServiceItem> items, String imageUrl, String transactionCode, int vat) {
        Header = header;
        Description = description;
        DescriptionAsHTML = descriptionAsHTML;
        Items = items;
        ImageUrl = imageUrl;
        TransactionCode = transactionCode;
        VAT = vat;
    }
}
