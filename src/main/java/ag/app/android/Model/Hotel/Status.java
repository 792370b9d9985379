/*
 * Five constants declared in this order, so ordinal() runs from 0 for CLAIMEDBOOKING to 4 for
 * CHECKEDOUT.
 */
package ag.app.android.Model.Hotel;

public enum Status {
    CLAIMEDBOOKING,
    PRECHECKEDIN,
    CHECKEDIN,
    DUEOUT,
    CHECKEDOUT;
}
