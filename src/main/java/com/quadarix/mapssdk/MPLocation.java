package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MILocation;
import com.quadarix.livesdk.LiveUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A location of the venue data (room, area, floor, building, venue, POI), wrapping the
 * {@link Location} read from the backend, with its state on the map.
 */
public class MPLocation {

    static final String TYPE_VENUE = "venue";
    static final String TYPE_BUILDING = "building";
    static final String TYPE_FLOOR = "floor";
    static final String TYPE_ROOM = "room";
    static final String TYPE_AREA = "area";

    /** status bits */
    static final int STATUS_ACTIVE = 1;
    static final int STATUS_SEARCHABLE = 2;

    Location baseLocation;
    Geometry geometry;
    PropertyData properties;
    String id;
    /** Unique within the running SDK, given by LocationCache. */
    int numericId;
    int sourceId;
    int index;
    int floorIndex;

    LocationView locationView;
    Marker marker;
    MPLocationCluster clusterOwner;
    POIType typeInfo;
    MPIconInfo iconInfo;
    MPIconInfo customIconInfo;
    List<String> iconSources = new ArrayList<>();
    final Map<String, LiveUpdate> liveUpdates = new HashMap<>();
    int markerAnimationDuration = 500;

    /** bit 0x80: has a building category, bit 8: has an own display rule */
    int jsonFlags;
    int flags;
    int updateFlags;
    int iconFlags;
    int pendingFlags;
    int stateFlags;
    int resolveFlags;

    String cachedName;
    String cachedBuilding;
    String cachedVenue;
    List<String> cachedCategories;
    String cachedFloorName;
    Bitmap cachedIcon;
    String cachedLabel;
    Point cachedPosition;
    LatLngBounds cachedBounds;
    Marker cachedMarker;
    int cachedTypeIndex;
    int cachedIconIndex;
    int cachedIconId;
    int cachedIconHeight;
    int cachedIconWidth;
    final FlagSet cachedState = new FlagSet();

    private boolean selected;
    private boolean onCurrentFloor = true;
    private boolean polygonVisible;

    MPLocation() {
        this(new Location());
    }

    MPLocation(Location location) {
        baseLocation = location;
        id = location.id;
        geometry = location.geometry;
        setProperties(location.properties != null ? location.properties : new PropertyData(), false);
    }

    /**
     * Takes the properties of a location, refreshing the values derived from them.
     */
    final void setProperties(PropertyData data, boolean keepState) {
        properties = data;
        baseLocation.properties = data;
        floorIndex = data.floor;
        typeInfo = findType(data.type);
        jsonFlags = 0;
        if (data.categories != null && data.categories.contains(TYPE_BUILDING)) {
            jsonFlags |= 0x80;
        }
        if (data.displayRule != null) {
            jsonFlags |= 8;
        }
        iconSources.clear();
        if (data.displayRule != null && data.displayRule.icon != null) {
            iconSources.add(data.displayRule.icon);
        }
        if (!keepState) {
            flags = 0;
        }
    }

    /**
     * @return the solution's location type of that name, or an empty type
     */
    private static POIType findType(String name) {
        QuadaRix quadaRix = QuadaRix.getCurrentInstance();
        Solution solution = quadaRix != null ? quadaRix.getLoadedSolution() : null;
        if (name != null && solution != null && solution.getTypes() != null) {
            for (POIType type : solution.getTypes()) {
                if (name.equalsIgnoreCase(type.getName())) {
                    return type;
                }
            }
        }
        return new POIType();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        if (cachedName == null) {
            cachedName = properties.name;
        }
        return cachedName;
    }

    public String[] getAliases() {
        return properties.aliases;
    }

    public List<String> getCategories() {
        return properties.categories;
    }

    public String getDescription() {
        return properties.description;
    }

    public String getExternalId() {
        return properties.externalId;
    }

    public String getType() {
        return properties.type;
    }

    public String getLocationType() {
        return properties.locationType;
    }

    public String getVenue() {
        return properties.venue;
    }

    public String getBuilding() {
        return properties.building;
    }

    public String getFloorName() {
        return properties.floorName;
    }

    public int getFloor() {
        return floorIndex;
    }

    public int getStatus() {
        return properties.status;
    }

    public Map<String, DataField> getFields() {
        return properties.fields;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * @return the anchor point of the location: its own anchor, else the point or the polygon's
     * center
     */
    public Point getPoint() {
        if (cachedPosition == null) {
            Point point = properties.anchor;
            if (point == null && geometry instanceof Point) {
                point = (Point) geometry;
            } else if (point == null && geometry instanceof PolygonGeometry) {
                point = ((PolygonGeometry) geometry).getPosition();
            }
            if (point == null) {
                point = new Point(0, 0);
            }
            cachedPosition = new Point(point.getLat(), point.getLng(), floorIndex);
        }
        return cachedPosition;
    }

    public LatLng getLatLng() {
        return getPoint().getLatLng();
    }

    public Point getMarkerPosition() {
        return getPoint();
    }

    /**
     * @return the area of the location's polygon in square meters, or a point's nominal area
     */
    public float getGeometryArea() {
        if (geometry instanceof PolygonGeometry) {
            return ((PolygonGeometry) geometry).getArea();
        }
        return Geometry.POINT_AREA;
    }

    public boolean isInsideABuilding() {
        return properties.building != null && !properties.building.isEmpty();
    }

    public boolean isLocationOfTypeVenue() {
        return TYPE_VENUE.equalsIgnoreCase(properties.locationType);
    }

    public boolean isLocationOfTypeBuilding() {
        return TYPE_BUILDING.equalsIgnoreCase(properties.locationType);
    }

    public boolean isLocationOfTypeFloor() {
        return TYPE_FLOOR.equalsIgnoreCase(properties.locationType);
    }

    public boolean isLocationOfTypeRoom() {
        return TYPE_ROOM.equalsIgnoreCase(properties.locationType);
    }

    public boolean isLocationOfTypeArea() {
        return TYPE_AREA.equalsIgnoreCase(properties.locationType);
    }

    /**
     * Rooms and areas show their polygon.
     */
    final boolean showsPolygon() {
        return geometry instanceof PolygonGeometry && (isLocationOfTypeRoom() || isLocationOfTypeArea());
    }

    final boolean hasCmsDisplayRule() {
        return properties.displayRule != null;
    }

    final boolean hasCustomIcon() {
        return customIconInfo != null || (properties.displayRule != null && properties.displayRule.icon != null);
    }

    final boolean hasIcon() {
        return hasCustomIcon() || iconInfo != null;
    }

    final boolean skipsTypeDisplayRule() {
        return properties.displayRule != null && properties.displayRule.visible != null && !properties.displayRule.visible;
    }

    final boolean isTintDisabled() {
        return customIconInfo != null && customIconInfo.tintColor == 0;
    }

    public boolean isVisible() {
        return locationView != null && locationView.marker != null && locationView.opacity > 0 && onCurrentFloor;
    }

    public boolean isActive() {
        return (properties.status & STATUS_ACTIVE) != 0;
    }

    public boolean isSearchable() {
        return (properties.status & STATUS_SEARCHABLE) != 0;
    }

    public LiveUpdate getLiveUpdate(String domainType) {
        return liveUpdates.get(domainType);
    }

    public void setLiveUpdate(LiveUpdate update) {
        liveUpdates.put(update.getDomainType(), update);
    }

    // --------------------------------------
    // map state
    // --------------------------------------

    final void attachView(LocationView view) {
        locationView = view;
    }

    final void releaseView() {
        if (locationView != null) {
            locationView.removeMarker();
        }
        locationView = null;
        marker = null;
    }

    final void setFlag(int flag) {
        flags |= flag;
    }

    final void setDeferredChange(int change) {
        pendingFlags |= change;
    }

    final void resetState() {
        flags = 0;
        pendingFlags = 0;
        selected = false;
        onCurrentFloor = true;
    }

    final void clearCachedData() {
        cachedPosition = null;
        cachedBounds = null;
        cachedIcon = null;
        cachedLabel = null;
    }

    final void setSelected(boolean selected, boolean showInfoWindow) {
        this.selected = selected;
        if (locationView != null) {
            locationView.setHighlighted(selected);
            if (selected && showInfoWindow) {
                locationView.showInfoWindow();
            } else {
                locationView.hideInfoWindow();
            }
        }
    }

    final boolean isSelected() {
        return selected;
    }

    final void setOnCurrentFloor(boolean onCurrentFloor) {
        this.onCurrentFloor = onCurrentFloor;
    }

    final void setPolygonVisible(boolean visible) {
        polygonVisible = visible;
    }

    final boolean isPolygonVisible() {
        return polygonVisible;
    }

    final void showInfoWindow() {
        if (locationView != null) {
            locationView.showInfoWindow();
        }
    }

    final void hideInfoWindow() {
        if (locationView != null) {
            locationView.hideInfoWindow();
        }
    }

    final Bitmap getMarkerBitmap() {
        if (locationView == null || locationView.bitmapInfo == null) {
            return null;
        }
        return locationView.bitmapInfo.getBitmap(locationView.bitmapInfo.activeType);
    }

    /**
     * Sets the icon of the location's marker.
     */
    final void setMarkerIcon(Bitmap bitmap, int width, int height) {
        Marker m = locationView != null && locationView.marker != null ? locationView.marker : marker;
        if (m != null && bitmap != null) {
            m.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        cachedIcon = bitmap;
        cachedIconWidth = width;
        cachedIconHeight = height;
    }

    /**
     * Keeps a resolved icon as the location's own icon.
     */
    final void applyIcon(Bitmap bitmap, int width, int height) {
        if (customIconInfo == null) {
            customIconInfo = new MPIconInfo();
        }
        customIconInfo.setBitmap(bitmap, width, height);
        iconInfo = customIconInfo;
    }

    /**
     * @return this location as the search index sees it: its numeric id, groups (venue,
     * building, categories), type, floor and position
     */
    final MILocation toMILocation() {
        LocationCache cache = LocationCache.getInstance();
        ArrayList<Integer> groups = new ArrayList<>();
        addGroup(groups, cache.indexOfTag(properties.venue));
        addGroup(groups, cache.indexOfTag(properties.building));
        if (properties.categories != null) {
            for (String category : properties.categories) {
                addGroup(groups, cache.indexOfTag(category));
            }
        }
        int typeIndex = cache.indexOfCategory(properties.type);
        LatLng latLng = getLatLng();
        ArrayList<String> names = new ArrayList<>();
        if (properties.name != null) {
            names.add(properties.name);
        }
        if (properties.aliases != null) {
            names.addAll(Arrays.asList(properties.aliases));
        }
        return new MILocation(numericId, groups, typeIndex, floorIndex, names,
                new MICoordinate(latLng.latitude, latLng.longitude),
                geometry instanceof PolygonGeometry ? ((PolygonGeometry) geometry).getMiPolygon() : null,
                isActive(), isSearchable());
    }

    private static void addGroup(List<Integer> groups, int group) {
        if (group >= 0) {
            groups.add(group);
        }
    }

    @Override
    public String toString() {
        return "MPLocation{" + id + ", " + properties.name + ", floor " + floorIndex + "}";
    }

    /**
     * Builds a location that isn't in the venue data, such as one for a floor or a building.
     */
    public static class Builder {

        final Location location;

        public Builder(String id) {
            location = new Location();
            location.id = id;
            location.properties = new PropertyData();
        }

        public Builder setName(String name) {
            location.properties.name = name;
            return this;
        }

        public Builder setAliases(String[] aliases) {
            location.properties.aliases = aliases;
            return this;
        }

        public Builder setCategories(List<String> categories) {
            location.properties.categories = new ArrayList<>(categories);
            return this;
        }

        public Builder setExternalId(String externalId) {
            location.properties.externalId = externalId;
            return this;
        }

        public Builder setVenue(String venue) {
            location.properties.venue = venue;
            return this;
        }

        public Builder setBuilding(String building) {
            location.properties.building = building;
            return this;
        }

        public Builder setFloor(int floor) {
            location.properties.floor = floor;
            return this;
        }

        public Builder setFloorName(String floorName) {
            location.properties.floorName = floorName;
            return this;
        }

        public Builder setType(String type) {
            location.properties.type = type;
            return this;
        }

        public Builder setLocationType(String locationType) {
            location.properties.locationType = locationType;
            return this;
        }

        public Builder setStatus(int status) {
            location.properties.status = status;
            return this;
        }

        public Builder setGeometry(Geometry geometry) {
            location.geometry = geometry;
            return this;
        }

        public Builder setPosition(LatLng position) {
            location.properties.anchor = new Point(position);
            if (location.geometry == null) {
                location.geometry = new Point(position);
            }
            return this;
        }

        public MPLocation build() {
            return new MPLocation(location);
        }
    }
}
