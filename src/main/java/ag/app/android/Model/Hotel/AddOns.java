package ag.app.android.Model.Hotel;

import java.io.Serializable;

/**
 * One add-on a hotel sells with a stay (GET HotelAddOns/{hotelId}).
 */
public class AddOns implements Serializable {
    private String Id;
    private String Name;
    private double Price;
    private String Currency;
}
