/*
 * Describes one row of a location search list. A row is either a place with an id, address, name,
 * description and Maps coordinates, or a header or current-location row marked by ItemType. The
 * string constants give the item types, and listContainsPlaceId tests whether a list already holds
 * a place id. Each constructor fills a different subset of fields, and the rest stay null.
 */
package ag.app.android.Model.Map;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class LocationSearchPlace implements Serializable {
    /**
     * These are the values for ItemType. SectionItemType's value reads HeaderItemType, so match on
     * the constant rather than on its name.
     */
    public static final String LocationItemType = "LocationItemType";
    public static final String MyLocationItemType = "MyLocationItemType";
    public static final String SectionItemType = "HeaderItemType";
    public static final Integer RecentIconType = 99999;
    private String PlaceId;
    private String Address;
    private String DestinationName;
    private String Description;
    private LatLng LatLng;
    private String ItemType;
    private String PredictionType;
    private String PredictionGroupType;

    /**
     * Scans the list in order and returns true at the first entry whose id equals placeId,
     * skipping null entries and entries without an id. An empty list gives false, a null placeId
     * never matches, and a null list throws NullPointerException from the for-each. For example,
     * ids [null, "a", "b"] searched for "b" return true on the third entry.
     */
    public static boolean listContainsPlaceId(ArrayList<LocationSearchPlace> list, String placeId) {
        for(LocationSearchPlace place : list) {
            if(place != null && place.getPlaceId() != null && place.getPlaceId().equals(placeId))
                return true;
        }
        return false;
    }

    public LocationSearchPlace() {
    }

    public String getAddress() {
        return Address;
    }

    public String getDescription() {
        return Description;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public String getItemType() {
        return ItemType;
    }

    public LatLng getLatLng() {
        return LatLng;
    }

    public String getPlaceId() {
        return PlaceId;
    }

    public String getPredictionGroupType() {
        return PredictionGroupType;
    }

    public String getPredictionType() {
        return PredictionType;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public void setLatLng(com.google.android.gms.maps.model.LatLng latLng) {
        LatLng = latLng;
    }

    public void setPlaceId(String placeId) {
        PlaceId = placeId;
    }

    public void setPredictionGroupType(String predictionGroupType) {
        PredictionGroupType = predictionGroupType;
    }

    public void setPredictionType(String predictionType) {
        PredictionType = predictionType;
    }

    public LocationSearchPlace(String placeId, String address) {
        this.PlaceId = placeId;
        this.Address = address;
    }

    /**
     * The group type comes before the prediction type here, the reverse of the field declarations.
     */
    public LocationSearchPlace(String placeId, String address, String predictionGroupType, String predictionType) {
        this.PlaceId = placeId;
        this.Address = address;
        this.PredictionType = predictionType;
        this.PredictionGroupType = predictionGroupType;
    }

    /**
     * Sets only the description and the item type, so the place id, address and coordinates stay
     * null.
     */
    public LocationSearchPlace(List<Integer> predictionGroupType, String description, String itemType) {
        this.Description = description;
        this.ItemType = itemType;
    }

    /**
     * The parameter order puts destinationName before address, unlike the field order.
     */
    public LocationSearchPlace(String placeId, LatLng latlon, String destinationName, String address, String description, String itemType) {
        this.PlaceId = placeId;
        this.LatLng = latlon;
        this.Address = address;
        this.DestinationName = destinationName;
        this.Description = description;
        this.ItemType = itemType;
    }
}
