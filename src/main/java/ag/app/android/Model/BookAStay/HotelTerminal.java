/*
 * Serializable pairing of a terminal code with an integer distance.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelTerminal implements Serializable {

    private String terminalCode;
    /**
     * An int that defaults to 0 when unset, so a zero distance cannot be told apart from a missing
     * one; this class defines no unit.
     */
    private int distance;

    public HotelTerminal() {
    }

    public int getDistance() {
        return distance;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public HotelTerminal(String terminalCode, int distance) {
        this.terminalCode = terminalCode;
        this.distance = distance;
    }
}
