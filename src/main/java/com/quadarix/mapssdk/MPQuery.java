package com.quadarix.mapssdk;

import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MIQuery;

/**
 * A text search of locations, optionally ordered by the distance to a point.
 */
public class MPQuery {

    final MIQuery miQuery = new MIQuery();
    private String query;
    private Point near;

    public MPQuery() {}

    public String getQuery() {
        return query;
    }

    public Point getNear() {
        return near;
    }

    final String toQueryString() {
        StringBuilder sb = new StringBuilder();
        MPFilter.append(sb, "query", query);
        MPFilter.append(sb, "near", near != null ? near.getCoordinatesAsString() : null);
        return sb.toString();
    }

    final String getLogDescription() {
        return toQueryString();
    }

    @Override
    public String toString() {
        return toQueryString();
    }

    public static class Builder {

        private final MPQuery query = new MPQuery();

        public Builder setQuery(String text) {
            query.query = text;
            query.miQuery.query = text;
            return this;
        }

        public Builder setNear(Point near) {
            query.near = near;
            query.miQuery.near = new MICoordinate(near.getLat(), near.getLng());
            return this;
        }

        public Builder setTake(int take) {
            query.miQuery.take = take;
            return this;
        }

        public MPQuery build() {
            return query;
        }
    }
}
