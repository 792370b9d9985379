/*
 * Pairs an integer Value with a double Price in a serializable object. Price is a double here,
 * unlike the int prices of the minibar models.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;

public class RoomServiceStepperModel implements Serializable {

    public RoomServiceStepperModel() {
    }

    private int Value;

    public double getPrice() {
        return Price;
    }

    public int getValue() {
        return Value;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setValue(int value) {
        Value = value;
    }

    /**
     * As a double, an amount such as 0.1 is stored in binary floating point and may not be exact
     * when summed.
     */
    private double Price;

    public RoomServiceStepperModel(int value, double price) {
        Value = value;
        Price = price;
    }
}
