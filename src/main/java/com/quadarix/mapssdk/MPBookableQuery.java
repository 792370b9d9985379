package com.quadarix.mapssdk;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * MPBookableQuery provides a data structure for querying available bookables in a given context.
 */
public class MPBookableQuery {

    private QueryParams query;

    /**
     * MPBookableQuery.Builder builder class for building a finalized MPBookableQuery object
     */
    public static class Builder {

        private QueryParams params;

        public Builder()
        {
            params = new QueryParams();
        }

        /**
         * Returns null when neither start nor end time is set; either one alone is enough.
         */
        public MPBookableQuery build() {

            if (params.startTime == null && params.endTime == null) {
                return null;
            }

            // Building from a copy means later builder calls do not change this query. The copy is
            // shallow, so the Date, Building, Venue and MPLocation objects are shared.
            return new MPBookableQuery(new QueryParams(params));
        }

        /**
         * Set the building for the query.
         * @param building Filter only bookables connected to this building.
         * @return MPBookableQuery.Builder with building set.
         */
        public Builder setBuilding(@NonNull Building building) {

            params.building = building;
            return this;
        }

        /**
         * Set the location category for the query
         * @param category Filter by name of desired MPLocation category
         * @return MPBookableQuery.Builder with location category set.
         */
        public Builder setCategory(@NonNull String category) {

            params.category = category;
            return this;
        }

        /**
         * Set the end time for the query
         * @param endTime End time for the query as a Date object
         * @return MPBookableQuery.Builder with end time set.
         */
        public Builder setEndTime(@NonNull Date endTime) {

            params.endTime = endTime;
            return this;
        }

        /**
         * Set the floor index by floor number.
         * @param floorIndex Filter only bookables connected to this floorIndex.
         * @return MPBookableQuery.Builder with floor index set.
         */
        public Builder setFloorIndex(@NonNull Integer floorIndex) {

            params.floorIndex = floorIndex;
            return this;
        }

        /**
         * Set the location for the query
         * @param location Filter only bookables connected to this MPLocation
         * @return MPBookableQuery.Builder with location set.
         */
        public Builder setLocation(@NonNull MPLocation location) {

            params.location = location;
            return this;
        }

        /**
         * Set the location type for the query
         * @param locationType Filter by MPLocation location type
         * @return MPBookableQuery.Builder with location type set.
         */
        public Builder setLocationType(@NonNull String locationType) {

            params.locationType = locationType;
            return this;
        }

        /**
         * Set the start time for the query
         * @param startTime StartTime for the query represented as a Date object
         * @return MPBookableQuery.Builder with start time set.
         */
        public Builder setStartTime(@NonNull Date startTime) {

            params.startTime = startTime;
            return this;
        }

        /**
         * Set the timespan for the query
         * @param startTime Start time for the query represented as a Date object.
         * @param endTime End time for the query represented as a Date object.
         * @return MPBookableQuery.Builder with timespan set.
         */
        public Builder setTimespan(@NonNull Date startTime, @NonNull Date endTime) {

            params.startTime = startTime;
            params.endTime = endTime;
            return this;
        }

        /**
         * Set the venue for the query
         * @param venue Filter only bookables connected to this venue.
         * @return MPBookableQuery.Builder with venue set
         */
        public Builder setVenue(@NonNull Venue venue) {

            params.venue = venue;
            return this;
        }
    }

    /**
     * Get the Building set in the query.
     * @return Building set for the query, this can be “null”.
     */
    public Building getBuilding() {
        return query.building;
    }

    /**
     * Get the location category set in the query.
     * @return Location category for the query, this can be “null”.
     */
    public String getCategory() {
        return query.category;
    }

    /**
     * Get the end time set in the query
     * @return End time for the query represented as Date object, this can be “null”.
     */
    public Date getEndTime() {
        return query.endTime;
    }

    /**
     * Get the floor index set in the query.
     * @return Floor index for the query, this can be “null”.
     */
    public Integer getFloorIndex() {
        return query.floorIndex;
    }

    /**
     * Get the MPLocation set in the query
     * @return MPLocation object set, can be “null”.
     */
    public MPLocation getLocation() {
        return query.location;
    }

    /**
     * Get the MPLocation type set in the query
     * @return MPLocation type set in the query, this can be “null”.
     */
    public String getLocationType() {
        return query.locationType;
    }

    /**
     * Get the start time set for the query.
     * @return Start time for the query represented as a Date object, this can be “null”.
     */
    public Date getStartTime() {
        return query.startTime;
    }

    /**
     * Get the venue set in the query.
     * @return Venue object set in the query, can be “null”.
     */
    public Venue getVenue() {
        return query.venue;
    }

    /**
     * Only the Builder creates instances, always with a fresh QueryParams copy.
     */
    private MPBookableQuery(QueryParams params) {
        query = params;
    }

    /**
     * Every field is optional, and null means no filter on it.
     */
    public static final class QueryParams {

        public Date startTime;
        public Date endTime;
        public Building building;
        public Venue venue;
        public Integer floorIndex;
        public MPLocation location;
        public String category;
        public String locationType;

        public QueryParams() { }

        /**
         * Shallow field-by-field copy. Any new field must be added here too, or build() will drop
         * it.
         */
        public QueryParams(@NonNull QueryParams p) {
            this.startTime = p.startTime;
            this.endTime = p.endTime;
            this.building = p.building;
            this.venue = p.venue;
            this.floorIndex = p.floorIndex;
            this.location = p.location;
            this.category = p.category;
            this.locationType = p.locationType;
        }
    }
}
