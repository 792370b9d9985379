/*
 * A label with a rank whose natural order compares rank only, lower first, so items with equal
 * rank compare as equal whatever their label.
 */
package com.quadarix.mapssdk;

final class RankedItem implements Comparable {
    String label = "";
    int rank = 0;

    int sortIndex = 0;

    public RankedItem(String label) {
        this.label = label;
    }

    public final int compareRank(RankedItem s) {
        if (rank != s.rank) {
            return (rank < s.rank ? -1 : 1);
        }

        return 0;
    }

    @Override
    public final int compareTo(Object foo) {
        RankedItem t = (RankedItem) foo;
        return compareRank(t);
    }
}
