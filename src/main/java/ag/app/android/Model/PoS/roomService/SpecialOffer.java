/*
 * Holds an offer's start and end time strings and an int price, with no accessors.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;

public class SpecialOffer implements Serializable {
    private String StartTime;
    private String EndTime;
    private int Price;
}
