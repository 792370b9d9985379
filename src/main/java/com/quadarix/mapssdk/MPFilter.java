package com.quadarix.mapssdk;

import com.mapspeople.micommon.MIFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Which locations a location query returns: by floor, categories, parents (venue or building),
 * types, area and count.
 */
public class MPFilter {

    final MIFilter miFilter = new MIFilter();
    private Integer floorIndex;
    private List<String> categories;
    private List<String> parents;
    private List<String> types;
    private MapExtend mapExtend;
    private int take;
    private int skip;

    public MPFilter() {}

    public Integer getFloorIndex() {
        return floorIndex;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getParents() {
        return parents;
    }

    public List<String> getTypes() {
        return types;
    }

    public MapExtend getMapExtend() {
        return mapExtend;
    }

    /**
     * @return the filter as query parameters, as logged with searches
     */
    final String toQueryString() {
        StringBuilder sb = new StringBuilder();
        append(sb, "floor", floorIndex);
        append(sb, "categories", categories != null ? String.join(";", categories) : null);
        append(sb, "parents", parents != null ? String.join(";", parents) : null);
        append(sb, "types", types != null ? String.join(";", types) : null);
        append(sb, "mapExtend", mapExtend);
        append(sb, "take", take > 0 ? take : null);
        append(sb, "skip", skip > 0 ? skip : null);
        return sb.toString();
    }

    final String getLogDescription() {
        return toQueryString();
    }

    static void append(StringBuilder sb, String key, Object value) {
        if (value != null) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(key).append('=').append(value);
        }
    }

    /**
     * Group ids of the names, as the search index numbers them. An unknown name gets -1, which no
     * location has.
     */
    private static ArrayList<Integer> toGroups(List<String> names) {
        ArrayList<Integer> groups = new ArrayList<>();
        LocationCache cache = LocationCache.getInstance();
        for (String name : names) {
            groups.add(cache.indexOfTag(name));
        }
        return groups;
    }

    public static class Builder {

        private final MPFilter filter = new MPFilter();

        public Builder setFloorIndex(int floorIndex) {
            filter.floorIndex = floorIndex;
            filter.miFilter.floor = floorIndex;
            return this;
        }

        public Builder setCategories(List<String> categories) {
            filter.categories = categories;
            filter.miFilter.categories = toGroups(categories);
            return this;
        }

        public Builder setParents(List<String> parents) {
            filter.parents = parents;
            filter.miFilter.parents = toGroups(parents);
            return this;
        }

        public Builder setTypes(List<String> types) {
            filter.types = types;
            filter.miFilter.types = new ArrayList<>();
            for (String type : types) {
                filter.miFilter.types.add(LocationCache.getInstance().indexOfCategory(type));
            }
            return this;
        }

        public Builder setMapExtend(MapExtend mapExtend) {
            filter.mapExtend = mapExtend;
            filter.miFilter.bounds = mapExtend.toMICoordinateBounds();
            return this;
        }

        public Builder setIgnoreLocationSearchableStatus(boolean ignore) {
            filter.miFilter.ignoreSearchableStatus = ignore;
            return this;
        }

        public Builder setIgnoreLocationActiveStatus(boolean ignore) {
            filter.miFilter.ignoreActiveStatus = ignore;
            return this;
        }

        public Builder setTake(int take) {
            filter.take = take;
            filter.miFilter.take = take;
            return this;
        }

        public Builder setSkip(int skip) {
            filter.skip = skip;
            filter.miFilter.skip = skip;
            return this;
        }

        public MPFilter build() {
            return filter;
        }
    }
}
