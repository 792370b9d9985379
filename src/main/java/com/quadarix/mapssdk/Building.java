/*
 * Models a building parsed from JSON with Gson, holding its geometry, info record and a map of
 * floors keyed by z-index. Floors are stamped with this building's ids only when first read
 * through getProcessedFloors, and the sorted floor list, floor name map, bounding box, initial
 * floor index and MPLocation are each computed lazily and cached in fields, so later changes to
 * floors or geometry are not reflected in them. A change status lives in the low two bits of
 * flags.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Building extends GeoData implements MPModelBase {
    /**
     * Status codes stored in the low two bits of flags: added 1, updated 2, deleted 3, with
     * STATUS_FIELDS_MASK selecting those bits.
     */
    static final int STATUS_ADDED = 0x1;
    static final int STATUS_DELETED = 0x3;
    static final int STATUS_FIELDS_MASK = 0x3;
    static final int STATUS_NO_CHANGES = 0x0;
    static final int STATUS_UPDATED = 0x2;
    static final String TAG = Building.class.getSimpleName();
    @SerializedName("address")
    private String address;
    @SerializedName("administrativeId")
    String administrativeId;
    @SerializedName("anchor")
    Point anchor;
    @SerializedName("buildingInfo")
    BuildingInfo buildingInfo;
    @SerializedName("defaultFloor")
    Integer defaultFloor;
    @SerializedName("externalId")
    private String externalId;
    int flags;
    /**
     * Set once getProcessedFloors has stamped each floor, so the stamping runs only once.
     */
    boolean floorObjectsProcessed;
    @SerializedName("floors")
    HashMap<Integer, Floor> floors;
    @SerializedName("geometry")
    PolygonGeometry geometry;
    @SerializedName("id")
    private String id;
    /**
     * Integer.MAX_VALUE marks the initial floor index as not yet resolved.
     */
    int initFloorIndex;
    int internalId;
    LatLngBounds mBoundingBox;
    List<Floor> mFloorList;
    HashMap<Integer, String> mFloorNames;
    MPLocation mpLocation;
    int parentId;
    @SerializedName("venueId")
    String venueId;

    /**
     * Sets only the id and administrative id; every other field stays null or zero, so methods
     * that read geometry, floors or buildingInfo need those set elsewhere.
     */
    public static class Builder {
        private String administrativeId;
        private String buildingId;

        public Builder setAdministrativeId(String administrativeId) {
            this.administrativeId = administrativeId;
            return this;
        }

        public Builder setBuildingId(String id) {
            this.buildingId = id;
            return this;
        }

        public Building build() {
            Building building = new Building();
            building.id = this.buildingId;
            building.administrativeId = this.administrativeId;
            return building;
        }
    }

    public Building() {
        this.initFloorIndex = Integer.MAX_VALUE;
        // New buildings start with status added.
        setFlagBits(1);
    }

    public boolean equals(Object o) {
        if (o instanceof Building) {
            // Equality rests on the id alone, compared by content.
            return this.id.contentEquals(((Building) o).id);
        }
        return false;
    }

    public Floor getDefaultFloor() {
        if (this.defaultFloor != null) {
            // Goes through getProcessedFloors so the returned floor already carries this
            // building's ids and z-index.
            return (Floor) getProcessedFloors().get(this.defaultFloor);
        }
        return null;
    }

    public int getDefaultFloorIndex() {
        return this.defaultFloor != null ? this.defaultFloor : Integer.MAX_VALUE;
    }

    public String getAddress() {
        return this.address != null ? this.address : "";
    }

    public String getAdministrativeId() {
        return this.administrativeId;
    }

    public String[] getAliases() {
        // Needs buildingInfo to be set; getName and getField read it the same way.
        return this.buildingInfo.getAliases();
    }

    public Point getAnchor() {
        return this.anchor;
    }

    public double[] getBoundingBox() {
        return this.geometry.bbox;
    }

    public final double[] getBoundingBoxAsArray() {
        return this.geometry.bbox;
    }

    public double[][][] getCoordinates() {
        return this.geometry.coordinates;
    }

    public DataField getField(String fieldId) {
        if (!(this.buildingInfo.fields == null || fieldId == null)) {
            return (DataField) this.buildingInfo.fields.get(fieldId);
        }
        return null;
    }

    public int getFloorCount() {
        return this.floors.size();
    }

    public List<Floor> getFloors() {
        if (this.mFloorList == null) {
            // Built once from the processed floors and ordered by Floor.compareTo; the cached list
            // is returned on later calls.
            this.mFloorList = new ArrayList(getProcessedFloors().values());
            Collections.sort(this.mFloorList, Floor::compareTo);
        }
        return this.mFloorList;
    }

    public Floor getFloorByZIndex(int floorZIndex) {
        // Reads the raw map, so the floor returned may not yet be stamped with this building's
        // ids.
        return (Floor) this.floors.get(Integer.valueOf(floorZIndex));
    }

    public HashMap<Integer, String> getFloorsIndexesNamesMap() {
        if (this.mFloorNames == null) {
            HashMap<Integer, Floor> floorList = getProcessedFloors();
            this.mFloorNames = new HashMap(floorList.size());
            for (Map.Entry<Integer, Floor> floorEntry : floorList.entrySet()) {
                this.mFloorNames.put(floorEntry.getKey(), ((Floor) floorEntry.getValue()).getDisplayName());
            }
        }
        return this.mFloorNames;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public PolygonGeometry getGeometry() {
        return this.geometry;
    }

    public String getId() {
        return this.id;
    }

    public Floor getInitFloor() {
        Floor cachedFloor = getFloorByZIndex(getInitFloorZIndex());
        if (cachedFloor == null && (!getProcessedFloors().isEmpty())) {
            // get(0) looks up the floor with z-index 0, not the first entry, so the result is null
            // when the resolved index is missing and no floor 0 exists.
            cachedFloor = (Floor) getProcessedFloors().get(0);
        }
        return cachedFloor;
    }

    public int getInitFloorZIndex() {
        // Resolution order is the cached value, then defaultFloor, then the lowest non-negative
        // key: with no defaultFloor and floors {-1, 2, 5} the result is 2. If every key is
        // negative the value stays Integer.MAX_VALUE, still reads as unresolved on the next call,
        // and in developer mode is passed to a Preconditions.checkArgument call.
        if (this.initFloorIndex != Integer.MAX_VALUE) {
            return this.initFloorIndex;
        }
        int defaultFloorIndex = getDefaultFloorIndex();
        if (defaultFloorIndex != Integer.MAX_VALUE) {
            this.initFloorIndex = defaultFloorIndex;
            return defaultFloorIndex;
        }
        // Fall back to the lowest non-negative floor index
        defaultFloorIndex = Integer.MAX_VALUE;
        for (Integer key : getProcessedFloors().keySet()) {
            int index = key.intValue();
            if (index >= 0 && index < defaultFloorIndex) {
                defaultFloorIndex = index;
            }
        }
        this.initFloorIndex = defaultFloorIndex;
        if (dbglog.isDeveloperMode()) {
            Preconditions.checkArgument(this.initFloorIndex != Integer.MAX_VALUE, "Invalid value for the initial floor index: " + this.initFloorIndex);
        }
        return this.initFloorIndex;
    }

    public LatLngBounds getLatLngBoundingBox() {
        if (this.mBoundingBox != null) {
            return this.mBoundingBox;
        }
        // With no geometry null is returned and nothing is cached, so the next call tries again.
        if (this.geometry != null) {
            this.mBoundingBox = this.geometry.getLatLngBounds();
        }
        return this.mBoundingBox;
    }

    public String getName() {
        return this.buildingInfo.getName();
    }

    @Deprecated
    public LineStringGeometry getPerimeter() {
        return null;
    }

    public String getVenueId() {
        return this.venueId;
    }

    public boolean hasFloorIndex(int floorzIndex) {
        return this.floors.get(Integer.valueOf(floorzIndex)) != null;
    }

    public boolean isInside(Point point) {
        // False when either the geometry or the point is missing; otherwise the polygon test
        // decides.
        return (this.geometry == null || point == null || !this.geometry.isInside(point)) ? false : true;
    }

    public void setAnchor(Point anchor) {
        this.anchor = anchor;
    }

    @Deprecated
    public HashMap<Integer, String> getFloorMap() {
        return getFloorsIndexesNamesMap();
    }

    public String toString() {
        if (dbglog.isDeveloperMode()) {
            String buildingName = "#No Name#";
            if (this.buildingInfo != null) {
                buildingName = this.buildingInfo.getName();
            }
            StringBuilder sb = new StringBuilder();
            // Lists the floor keys with a trailing comma, e.g. "0,1,2,"; outside developer mode
            // the superclass's toString is used.
            for (Integer floorIndex : this.floors.keySet()) {
                sb.append(floorIndex);
                sb.append(',');
            }
            String floors = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Building{administrativeId='");
            sb2.append(this.administrativeId);
            sb2.append("'. buildingName='");
            sb2.append(buildingName);
            sb2.append("', defaultFloor='");
            sb2.append(this.defaultFloor);
            sb2.append("', floorIndices='");
            sb2.append(floors);
            sb2.append("'}");
            return sb2.toString();
        }
        return super.toString();
    }

    // Stores the status in the lowest two bits of flags
    public final void setFlagBits(int flagBits) {
        // -4 is all ones except the low two bits, so the old status is cleared and replaced while
        // higher bits stay: flags 0b1101 with setFlagBits(2) becomes 0b1110.
        this.flags = (this.flags & -4) | (flagBits & 3);
    }

    public final HashMap<Integer, Floor> getProcessedFloors() {
        if (!this.floorObjectsProcessed) {
            // Copies this building's id and administrative id, and the map key as z-index, onto
            // each floor.
            for (Map.Entry<Integer, Floor> entry : this.floors.entrySet()) {
                Floor floor = entry.getValue();
                int zIndex = entry.getKey().intValue();
                floor.setBuildingId(this.id);
                floor.setZIndex(zIndex);
                floor.setBuildingAdminID(this.administrativeId);
            }
            this.floorObjectsProcessed = true;
        }
        return this.floors;
    }

    public final MPLocation buildLocation(String venueId) {
        String[] aliases;
        // Built once; the venueId from the first call is kept and later arguments are ignored.
        if (this.mpLocation == null) {
            MPLocation.Builder builder = new MPLocation.Builder(this.id);
            builder.setName(getName()).setCategories(Collections.singletonList("building")).setExternalId(this.externalId).setVenue(venueId).setGeometry(this.geometry).setLocationType("building").setStatus(this.status).setFloor(0);
            aliases = new String[0];
            if (getAliases() != null) {
                aliases = getAliases();
            }
            // A non-empty address is added as an extra alias: aliases ["North"] and address "1
            // Main St" give ["North", "1 Main St"].
            builder.setAliases(!getAddress().isEmpty() ? ArrayUtils.concat(aliases, new String[]{getAddress()}) : aliases);
            this.mpLocation = builder.build();
        }
        return this.mpLocation;
    }
}
