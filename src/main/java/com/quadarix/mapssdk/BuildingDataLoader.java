/*
 * Loads the building list for the current data key and keeps it in memory. On a later load, the
 * new list is merged into the BuildingCollection already cached, rather than replacing it.
 * Existing Building objects with a matching id are kept and given the new fields, and every
 * building gets flag bits 1, 2 or 3: 1 if its id is new, 2 if it matched, 3 if the new data no
 * longer lists it. The merge then rebuilds the collection index. clearCache also empties
 * per-building floor data before dropping the map.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BuildingDataLoader extends DataLoader<BuildingCollection> {

    public BuildingDataLoader() {
        url = SyncUrls.buildingsUrl(null, null);
        useCurrentLanguage = true;
        cacheSuffix = "_buildings_";
        // These codes replace the base defaults 10 and 11.
        errorCode = 1009;
        offlineErrorCode = 1010;
    }

    @Override
    public final void load(OnMPDataReadyListener<BuildingCollection> listener) {
        load(url, listener);
    }


    @Override
    public final void putCache(BuildingCollection data) {
        // Always uses the current data key, which agrees with the base key choice because the
        // constructor sets useCurrentLanguage.
        String languageKey = QuadaRix.resolveCurrentDataKey();

        if (cache.get(languageKey) != null) {

            BuildingCollection currentBuildingCollection = cache.get(languageKey);
            // The collection stays marked as updating for the whole merge and is unmarked only
            // after rebuildIndex.
            currentBuildingCollection.setUpdating(true);

            List<Building> newBuildings = data.buildings;
            HashMap<String, Building> buildingsMap = currentBuildingCollection.buildingsIds;
            List<Building> removedBuildings = new ArrayList<>(newBuildings.size());
            // Walks the new list from its end, so the rebuilt list comes out reversed. Example:
            // memory holds A and B, and the data holds B and C. C is new and gets flag 1. B
            // matches and takes the new fields with flag 2. The list becomes C, B, and A is left
            // over and gets flag 3.
            for (int i = newBuildings.size(); --i >= 0; ) {
                Building b = newBuildings.get(i);
                // Matching is by id, through the id map of the cached collection.
                Building buildingRef = buildingsMap.get(b.getId());
                if (null == buildingRef) {
                    // New building
                    b.setFlagBits(1);
                    removedBuildings.add(b);
                } else {
                    // Update
                    buildingRef.administrativeId = b.administrativeId;
                    buildingRef.venueId = b.venueId;
                    buildingRef.anchor = b.anchor;
                    buildingRef.buildingInfo = b.buildingInfo;
                    buildingRef.geometry = b.geometry;
                    buildingRef.floors = b.floors;
                    buildingRef.defaultFloor = b.defaultFloor;
                    // Values held from the old data are reset: initFloorIndex to
                    // Integer.MAX_VALUE, the cached objects to null and floorObjectsProcessed to
                    // false.
                    buildingRef.initFloorIndex = Integer.MAX_VALUE;
                    buildingRef.mBoundingBox = null;
                    buildingRef.mpLocation = null;
                    buildingRef.mFloorList = null;
                    buildingRef.floorObjectsProcessed = false;
                    buildingRef.mFloorNames = null;
                    buildingRef.setFlagBits(2);
                    removedBuildings.add(buildingRef);
                }
            }

            // Find the buildings that were removed
            currentBuildingCollection.buildings.removeAll(removedBuildings);
            // removeAll has just run, so the buildings that remain are the ones the new data no
            // longer lists. They must be marked before the list is cleared.
            if (!currentBuildingCollection.buildings.isEmpty()) {
                // We have left over buildings, which was removed from the data set
                for (Building b : currentBuildingCollection.buildings) {
                    b.setFlagBits(3);
                }
            }

            // Clear the buildings array, and add all in removedBuildings. removedBuildings will include modified and new buildings
            currentBuildingCollection.buildings.clear();
            // Only new and matched buildings go back in. The leftovers marked with 3 leave the
            // list here.
            currentBuildingCollection.buildings.addAll(removedBuildings);

            currentBuildingCollection.rebuildIndex();

            currentBuildingCollection.setUpdating(false);

        } else {
            // This is the first load for this key, so the parsed collection is stored as it is.
            cache.put(languageKey, data);
        }
    }

    @Override
    public final BuildingCollection parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<ArrayList<Building>>() {
        }.getType();

        // Gson returns null for empty input, and this method then returns null. The base loader
        // then deletes such a cache file and skips caching an empty network reply.
        ArrayList<Building> buildingList = gson.fromJson(json, listType);
        BuildingCollection result = null;
        if (buildingList != null) {
            result = new BuildingCollection(buildingList);
        }
        return result;
    }

    @Override
    public final BuildingCollection parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<ArrayList<Building>>() {
        }.getType();

        // Works like parseJson but reads the stream directly. The caller, readCachedData, closes
        // the stream.
        ArrayList<Building> buildingList = gson.fromJson(new InputStreamReader(inputStream), listType);
        BuildingCollection result = null;
        if (buildingList != null) {
            result = new BuildingCollection(buildingList);
        }
        return result;
    }

    @Override
    public final void clearCache() {
        // The cache is null after cancel.
        if (cache != null) {
            for (Map.Entry<String, BuildingCollection> entry : cache.entrySet()) {
                BuildingCollection buildingCollection = entry.getValue();

                // For every building in every cached collection, the floor list and names are
                // emptied before their references are dropped, and floorObjectsProcessed is reset.
                for (int i = buildingCollection.buildings.size(); --i >= 0; ) {
                    Building building = buildingCollection.buildings.get(i);
                    if (null != building.mFloorList) {
                        building.mFloorList.clear();
                        building.mFloorList = null;
                    }
                    building.floorObjectsProcessed = false;
                    if (null != building.mFloorNames) {
                        building.mFloorNames.clear();
                        building.mFloorNames = null;
                    }
                }
            }
            cache.clear();
        }
    }

}
