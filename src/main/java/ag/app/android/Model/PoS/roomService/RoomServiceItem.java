package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * MinimumPreparationTime should be empty or a LocalTime string, since
 * RoomServiceCategory.getHighestMinPrep parses it. Expanded, Quantity and OpeningDays are set
 * only through setters or the copy constructor; uuid, the item's key in the basket, is made when
 * first read.
 */
public class RoomServiceItem implements Serializable {
    private String ItemId;
    private String Header;
    private String Description;
    private String DescriptionAsHTML;
    private double Price;
    private double VAT;
    private String CurrencyCode;
    private String ImageUrl;
    private List<String> AssociatedItems;
    /**
     * Read by RoomServiceCategory.getHighestMinPrep; MaximumPreparationTime is only stored and
     * returned here.
     */
    private String MinimumPreparationTime;
    private String MaximumPreparationTime;
    private String Category;
    private String TransactionCode;
    private SpecialOffer SpecialOffer;
    /**
     * Kept apart from Price; no method here derives one from the other or from SpecialOffer.
     */
    private double AdjustedPrice;
    private boolean Expanded;
    private int Quantity;
    private List<AvailableDay> OpeningDays;
    /**
     * ModificationGroups and OrderModificationItems are separate lists, and nothing here checks
     * that a chosen modification belongs to a listed group.
     */
    private List<ModificationGroup> ModificationGroups;
    private List<ModificationItems> OrderModificationItems;
    /**
     * Null until getUuid or setUuid runs; the full constructor does not set it.
     */
    private String uuid;

    public RoomServiceItem() {
    }

    public double getAdjustedPrice() {
        return AdjustedPrice;
    }

    public List<String> getAssociatedItems() {
        return AssociatedItems;
    }

    public String getCategory() {
        return Category;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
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

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getMaximumPreparationTime() {
        return MaximumPreparationTime;
    }

    public String getMinimumPreparationTime() {
        return MinimumPreparationTime;
    }

    public List<ModificationGroup> getModificationGroups() {
        return ModificationGroups;
    }

    public List<AvailableDay> getOpeningDays() {
        return OpeningDays;
    }

    public List<ModificationItems> getOrderModificationItems() {
        return OrderModificationItems;
    }

    public double getPrice() {
        return Price;
    }

    public int getQuantity() {
        return Quantity;
    }

    public SpecialOffer getSpecialOffer() {
        return SpecialOffer;
    }


    public String getTransactionCode() {
        return TransactionCode;
    }

    public String getUuid() {
        // Generates a random UUID on the first read and keeps it, so later calls return the same
        // string. setUuid replaces it, including with null, in which case the next read generates
        // a fresh one.
        if (uuid == null) uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public double getVAT() {
        return VAT;
    }

    public boolean isExpanded() {
        return Expanded;
    }

    /**
     * Takes an int that is widened to double when stored, so 12 becomes 12.0; a fractional
     * adjusted price reaches this field only through the copy constructor.
     */
    public void setAdjustedPrice(int adjustedPrice) {
        AdjustedPrice = adjustedPrice;
    }

    public void setAssociatedItems(List<String> associatedItems) {
        AssociatedItems = associatedItems;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAsHTML(String descriptionAsHTML) {
        DescriptionAsHTML = descriptionAsHTML;
    }

    public void setExpanded(boolean expanded) {
        Expanded = expanded;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setMaximumPreparationTime(String maximumPreparationTime) {
        MaximumPreparationTime = maximumPreparationTime;
    }

    public void setMinimumPreparationTime(String minimumPreparationTime) {
        MinimumPreparationTime = minimumPreparationTime;
    }

    public void setModificationGroups(List<ModificationGroup> modificationGroups) {
        ModificationGroups = modificationGroups;
    }

    public void setOpeningDays(List<AvailableDay> openingDays) {
        OpeningDays = openingDays;
    }

    public void setOrderModificationItems(List<ModificationItems> orderModificationItems) {
        OrderModificationItems = orderModificationItems;
    }

    /**
     * Applies the same int-to-double widening as setAdjustedPrice; setVAT, by contrast, takes a
     * double.
     */
    public void setPrice(int price) {
        Price = price;
    }

    /**
     * Any int is stored, including zero or a negative value; nothing here ties Quantity to the
     * price.
     */
    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void  setSpecialOffer(ag.app.android.Model.PoS.roomService.SpecialOffer specialOffer) {
        SpecialOffer = specialOffer;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVAT(double VAT) {
        this.VAT = VAT;
    }

    /**
     * Makes a shallow copy: AssociatedItems, OpeningDays, ModificationGroups,
     * OrderModificationItems and SpecialOffer are the same objects as in the source, so changing a
     * list through either item changes both.
     */
    public RoomServiceItem(RoomServiceItem roomServiceItem) {
        ItemId = roomServiceItem.ItemId;
        Header = roomServiceItem.Header;
        Description = roomServiceItem.Description;
        DescriptionAsHTML = roomServiceItem.DescriptionAsHTML;
        Price = roomServiceItem.Price;
        VAT = roomServiceItem.VAT;
        CurrencyCode = roomServiceItem.CurrencyCode;
        ImageUrl = roomServiceItem.ImageUrl;
        AssociatedItems = roomServiceItem.AssociatedItems;
        MinimumPreparationTime = roomServiceItem.MinimumPreparationTime;
        MaximumPreparationTime = roomServiceItem.MaximumPreparationTime;
        Category = roomServiceItem.Category;
        TransactionCode = roomServiceItem.TransactionCode;
        SpecialOffer = roomServiceItem.SpecialOffer;
        AdjustedPrice = roomServiceItem.AdjustedPrice;
        Expanded = roomServiceItem.Expanded;
        Quantity = roomServiceItem.Quantity;
        OpeningDays = roomServiceItem.OpeningDays;
        ModificationGroups = roomServiceItem.ModificationGroups;
        OrderModificationItems = roomServiceItem.OrderModificationItems;
        // Calls getUuid rather than reading the field, so a source without a uuid gets one first
        // and both items end up with the same key. A copy that must count as a separate basket
        // entry needs setUuid afterwards.
        uuid = roomServiceItem.getUuid();
    }


    /**
     * price, VAT and adjustedPrice arrive as ints and are widened to double, so 9 becomes 9.0.
     */
    public RoomServiceItem(String itemId, String header, String description, String descriptionAsHTML, int price, int VAT, String currencyCode, String imageUrl, List<String> associatedItems, String minimumPreparationTime, String maximumPreparationTime, String category, String transactionCode, SpecialOffer SpecialOffer, int adjustedPrice, List<ModificationGroup> modificationGroups, List<ModificationItems> orderModificationItems) {
        ItemId = itemId;
        Header = header;
        Description = description;
        DescriptionAsHTML = descriptionAsHTML;
        Price = price;
        // this. is needed because the parameter VAT has the same name as the field.
        this.VAT = VAT;
        CurrencyCode = currencyCode;
        ImageUrl = imageUrl;
        AssociatedItems = associatedItems;
        MinimumPreparationTime = minimumPreparationTime;
        MaximumPreparationTime = maximumPreparationTime;
        Category = category;
        TransactionCode = transactionCode;
        // The parameter has the same name as the field, so this. is needed; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.SpecialOffer = SpecialOffer;
        AdjustedPrice = adjustedPrice;
        ModificationGroups = modificationGroups;
        OrderModificationItems = orderModificationItems;
    }
}
