package ag.app.android.Model.Hotel;

import java.io.Serializable;

/**
 * A paid extra the hotel offers with a stay, such as breakfast.
 */
public class AddOns implements Serializable {

    private String Name;

    public AddOns() {
    }

    public String getName() {
        return Name;
    }
}
