/*
 * Orders TRDevice objects by averageRssiValue with the highest value first, since the only
 * constructor fixes descending at false. A lower left value returns 1 and a higher one -1, so a
 * device at -60 sorts before one at -80. If either argument is null the pair compares as equal.
 * Both averageRssiValue fields must be set, because they are unboxed to int.
 */
package com.brivono.fs.trframework;

import java.util.Comparator;

public final class TRDevice$RssiComparator implements Comparator {

    // -------------------------------------------------------------------------
    // Member Variables
    // -------------------------------------------------------------------------
    public final boolean descending;

    public TRDevice$RssiComparator() {
        descending = false;
    }

    // -------------------------------------------------------------------------
    // API Methods
    // -------------------------------------------------------------------------
    @Override
    public int compare(Object lhs, Object rhs) {

        int result = 0;

        TRDevice left = (TRDevice) lhs;
        TRDevice right = (TRDevice) rhs;

        if ( null != left && null != right ) {

            int leftRssi = left.averageRssiValue;
            int rightRssi = right.averageRssiValue;

            if ( leftRssi < rightRssi ) {
                result = descending ? -1 : 1;
            }
            else if ( leftRssi > rightRssi ) {
                result = descending ? 1 : -1;
            }
        }

        return result;
    }
}
