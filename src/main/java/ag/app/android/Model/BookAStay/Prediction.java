/*
 * Holds one search suggestion: its id, description and image, prediction and group type strings,
 * search index and geohash strings, user coordinates, an item type and a recent flag. The static
 * helper listContainsPlaceId searches a list of suggestions for a matching id. Each constructor
 * fills a different subset of fields, and every field a constructor skips stays null, or zero for
 * the coordinates.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Prediction implements Serializable {

    private List<String> SearchInfo;
    private String Id;
    private String Description;
    private String ImageUrl;
    private String PredictionType;
    private String PredictionGroupType;
    private String SearchIndex;
    private String SearchIndexExtended;
    private String GeoHash;
    private String GeoHashExtended;
    private String ItemType;
    /**
     * UserLat and UserLng default to 0.0, and no constructor sets them, so they stay zero until
     * their setters are called.
     */
    private double UserLat;
    private double UserLng;
    /**
     * A Boolean object, not a boolean. The ten-argument and five-argument constructors set it to
     * false, but the others leave it null, so unboxing getRecent() into a boolean can throw
     * NullPointerException.
     */
    private Boolean IsRecent;

    /**
     * Constant names and values differ: LastItemInSection holds "LeadingItemType", for example.
     * Compare against the constant itself, not a string built from its name.
     */
    static final public String SectionItemType = "HeaderItemType";
    static final public String ShowMoreItemType = "ShowMoreItemType";
    static final public String LastItemInSection = "LeadingItemType";
    static final public String DefaultItemType = "Default";

    /**
     * Scans the list in order and returns true at the first element whose non-null id equals id,
     * skipping null elements and null ids. A null id argument never matches, since equals(null) is
     * false, and a null list throws NullPointerException from the loop. For ids ["a", null, "b"]
     * and id "b", the result is true after three elements.
     */
    public static boolean listContainsPlaceId(ArrayList<Prediction> predictionArrayList , String id) {
        for (Prediction prediction :  predictionArrayList) {
            if (prediction != null && prediction.getId() !=null && prediction.getId().equals(id))
                return true;
        }
        return false;
    }

    public Prediction() {
    }

    public String getDescription() {
        return Description;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public String getGeoHashExtended() {
        return GeoHashExtended;
    }

    public String getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getPredictionGroupType() {
        return PredictionGroupType;
    }

    public String getPredictionType() {
        return PredictionType;
    }

    public Boolean getRecent() {
        return IsRecent;
    }

    public String getSearchIndex() {
        return SearchIndex;
    }

    public String getSearchIndexExtended() {
        return SearchIndexExtended;
    }

    public List<String> getSearchInfo() {
        return SearchInfo;
    }

    public double getUserLat() {
        return UserLat;
    }

    public double getUserLng() {
        return UserLng;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public void setGeoHashExtended(String geoHashExtended) {
        GeoHashExtended = geoHashExtended;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public void setPredictionGroupType(String predictionGroupType) {
        PredictionGroupType = predictionGroupType;
    }

    public void setRecent(Boolean recent) {
        IsRecent = recent;
    }

    public void setSearchIndex(String searchIndex) {
        SearchIndex = searchIndex;
    }

    public void setSearchIndexExtended(String searchIndexExtended) {
        SearchIndexExtended = searchIndexExtended;
    }

    public void setSearchInfo(List<String> searchInfo) {
        SearchInfo = searchInfo;
    }

    /**
     * Writes PredictionType, since there is no field named type; it pairs with getPredictionType.
     */
    public void setType(String type) {
        PredictionType = type;
    }

    public void setUserLat(double userLat) {
        UserLat = userLat;
    }

    public void setUserLng(double userLng) {
        UserLng = userLng;
    }

    /**
     * Stores type in PredictionType and sets IsRecent to false, but leaves ItemType null and the
     * user coordinates at zero.
     */
    public Prediction(String id, String description, String type, String imageUrl, String predictionGroupType, String searchIndex, String searchIndexExtended, String geoHash, String geoHashExtended, List<String> searchInfo) {
        SearchInfo = searchInfo;
        Id = id;
        Description = description;
        ImageUrl = imageUrl;
        PredictionType = type;
        PredictionGroupType = predictionGroupType;
        SearchIndex = searchIndex;
        SearchIndexExtended = searchIndexExtended;
        GeoHash = geoHash;
        GeoHashExtended = geoHashExtended;
        IsRecent = false;
    }

    /**
     * These enums share their names with the String fields PredictionGroupType and PredictionType,
     * but the fields hold plain strings, and nothing in this class converts between the two.
     */
    public enum PredictionGroupType {
        AgPartner , Place;
    }
    public enum PredictionType {
        Hotel , Organization , HotelByOrganizationSearchIndex, OrganizationByHotelSearchIndex , Area , Airport , TrainStation , BusStation , Landmark,Recent;

    }
    /**
     * Sets only ItemType and Description; Id, both type strings and IsRecent stay null.
     */
    public Prediction(String itemType, String description) {
        ItemType = itemType;
        Description = description;
    }
    /**
     * Note the order: the group type comes before the type here, while the ten-argument
     * constructor takes the type before the group type. IsRecent stays null.
     */
    public Prediction(String id, String description, String predictionGroupType, String type) {
        Id = id;
        Description = description;
        PredictionGroupType = predictionGroupType;
        PredictionType = type;
    }
    /**
     * Same as the four-argument form with itemType inserted third, but this one also sets IsRecent
     * to false.
     */
    public Prediction(String id, String description, String itemType, String predictionGroupType, String type) {
        Id = id;
        Description = description;
        ItemType = itemType;
        PredictionType = type;
        PredictionGroupType = predictionGroupType;
        IsRecent = false;
    }
}
