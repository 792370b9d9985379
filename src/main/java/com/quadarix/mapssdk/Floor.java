package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data container holding the following data:
 * Spatial outline of a floor, its floor level index and floor name
 *
 */
public class Floor extends GeoData implements MPModelBase
{

    /**
     * The ground floor has z-index 0. Floors are ordered by z-index in compareTo.
     */
    public static final int DEFAULT_GROUND_FLOOR_INDEX = 0;
    /**
     * This is a sentinel for no floor. Because it is Integer.MAX_VALUE, compareTo sorts it after
     * every real floor.
     */
    public static final int NO_FLOOR_INDEX = Integer.MAX_VALUE;

    static final int STATUS_NO_CHANGES = 0;
    static final int STATUS_ADDED = 1;
    static final int STATUS_UPDATED = 2;
    static final int STATUS_DELETED = 3;
    /**
     * 2 | 3 = 3, so the mask covers the two low bits. Those bits can hold every status value: 0
     * (no changes) through 3 (deleted).
     */
    static final int STATUS_FIELDS_MASK = STATUS_UPDATED | STATUS_DELETED;

    static final String TAG = "Floor";

    private int flags;

    private int parentId;

    /** Floor-level identification from QuadaRix */
    @SerializedName( value = "id" )
    private String mId;

    /** User-friendly identification of this Floor */
    @SerializedName( value = "aliases" )
    private String[] mFloorAliases;

    /** User-friendly floor level names */
    @SerializedName( value = "name" )
    private String mDisplayName;

    /** Parent building ID */
    private String mBuildingId;

    /** Geolocated floor outline */
    @SerializedName( value = "geometry" )
    private MultiPolygonGeometry mGeometry;

    /** Floor level z-index */
    private int mZIndex;

    /** Building administrative ID */
    private String mBuildingAdminID;

    private TileOverlay tileOverlay;

    private String mCurrentStyle;

    private List< List< List< LatLng > > > geometryCoordinatesAsLatLngList;

    // Cached location representation of this floor
    private MPLocation mpLocation;

    /**
     * Leaves every field at its default, including a null geometry. getOutline and
     * getOutlineAsLatLngList need mGeometry to be set first, e.g. by Gson from "geometry".
     */
    public Floor(){}

    public Floor( int zIndex, String displayName, String buildingId )
    {
        this();
        // Floors built with this constructor always have a non-null geometry object.
        mGeometry = new MultiPolygonGeometry();
        this.mBuildingId = buildingId;
        this.mDisplayName = displayName;
        this.mZIndex = zIndex;
    }

    /**
     * @return Floor ID from backend
     */
    public String getFloorId(){
        return mId;
    }

    /**
     * @return Human-friendly alternative names for this floor level
     */
    public String[] getFloorAliases()
    {
        return mFloorAliases;
    }

    /**
     * @return Human-friendly name for this floor level
     */
    public String getDisplayName()
    {
        return mDisplayName;
    }

    /**
     * @return MultiPolygonGeometry containing geoOutline parts of the floor.
     */
    public MultiPolygonGeometry getGeometry(){
        return mGeometry;
    }

    /**
     * @return The geoOutline of this floor in [outer[vertex[x, y]], hole[vertex[x, y]]] notation,
     * in correct building orientation
     */
    public double[][][][] getOutline(){
        return mGeometry.coordinates;
    }

    /**
     * @return The geoOutline of this floor as nested lists of LatLng, in [outer[vertex], hole[vertex]] notation
     */
    public List< List< List< LatLng > > > getOutlineAsLatLngList()
    {
        // The list is built once and cached. Later changes to mGeometry are not reflected in it.
        if ( geometryCoordinatesAsLatLngList == null )
        {
            double[][][][] mpCoord = mGeometry.coordinates;

            geometryCoordinatesAsLatLngList = new ArrayList<>( mpCoord.length );

            // Polygons are visited from last to first, so the list holds them in reverse order.
            // Rings and vertices keep their order.
            for ( int i = mpCoord.length; --i >= 0; )
            {
                double[][][] mpPoly = mpCoord[ i ];
                List< List< LatLng >> polygon = new ArrayList<>( mpPoly.length );
                for ( double[][] polyParts : mpPoly  )
                {
                    List< LatLng > latLngsList = new ArrayList<>( polyParts.length );
                    // Coordinates are [lng, lat], but LatLng takes latitude first.
                    for ( double[] vertices : polyParts  ) { latLngsList.add( new LatLng( vertices[1], vertices[0] ) ); }
                    polygon.add( latLngsList );
                }
                geometryCoordinatesAsLatLngList.add( polygon );
            }
        }
        return geometryCoordinatesAsLatLngList;
    }

    /**
     * @return z-index of this floor
     */
    public int getZIndex(){ return mZIndex; }

    /**
     * Returns an identifier of the building this floor is contained by
     * @return String representing the building identifier
     */
    public String getBuildingId(){ return mBuildingId; }

    /**
     * @param buildingId Name of the building this floor level is part of
     */
    public void setBuildingId( String buildingId )
    {
        mBuildingId = buildingId;
    }

    /**
     * @param zIndex floor level z-index
     */
    public void setZIndex( int zIndex ) {
        mZIndex = zIndex;
    }

    /**
     * @param styleId the polygon styleID
     * @param tileOverlay the overlay to use
     */
    public void setOverlay( String styleId, TileOverlay tileOverlay )
    {
        this.tileOverlay = tileOverlay;
        setCurrentStyle( styleId );
    }

    public TileOverlay getTileOverlay()
    {
        return tileOverlay;
    }

    public void setVisible( boolean visible )
    {
        // Without an overlay this does nothing, and isVisible reports false.
        if( tileOverlay != null )
        {
            tileOverlay.setVisible( visible );
        }
    }

    public boolean isVisible()
    {
        if ( tileOverlay != null )
        {
            return tileOverlay.isVisible();
        }
        return false;
    }

    public void setCurrentStyle( String styleId )
    {
        mCurrentStyle = styleId;
    }

    public String getCurrentStyle() { return mCurrentStyle; }

    @Override
    public String toString()
    {
        if ( dbglog.isDeveloperMode() )
        {
            return "Floor{, buildingId='" + mBuildingId + '\'' + "displayName='" + mDisplayName + '\'' + ", zIndex=" + mZIndex + '\'' + "}";
        }
        else
            return super.toString();
    }

    /**
     * @param adminID new administrative ID for this floor
     */
    public void setBuildingAdminID(String adminID) { mBuildingAdminID = adminID; }

    public int compareTo( Floor floor )
    {
        // Explicit comparisons avoid the int overflow that subtracting z-indexes could cause with
        // NO_FLOOR_INDEX.
        final int floor0 = mZIndex; int floor1 = floor.getZIndex();
        if( floor0 ==  floor1 ) return 0;
        if ( floor0 < floor1 ) return -1;
        return 1;
    }

    public final MPLocation toLocation( String venueAdminId )
    {
        // The location is built on the first call and cached. venueAdminId is ignored on later
        // calls.
        if ( mpLocation
                == null )
        {
            MPLocation.Builder builder = new MPLocation.Builder( mId );
            MPLocation.Builder floorBuilder = builder.setName( mDisplayName )
                   .setCategories( Collections.singletonList( "floor" ) )
                   .setVenue( venueAdminId )
                   .setBuilding( mBuildingAdminID )
                   .setFloor( mZIndex );
            // The location shares this floor's geometry object, so changes to either one show in
            // both.
            floorBuilder.location.geometry = mGeometry;
            mGeometry.getIType();
            floorBuilder.setLocationType( "floor" )
                   .setFloor( mZIndex )
                   .setStatus( status )
                   .setAliases( mFloorAliases );
            mpLocation = builder.build();
        }
        return mpLocation;
    }
}
