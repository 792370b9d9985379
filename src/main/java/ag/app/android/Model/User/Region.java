/*
 * Describes a region by a code string, a name and its list of currencies. The list is stored as
 * passed, so the caller and this object share it, and setCurrencies takes that list under the
 * parameter name supportedCurrencies. The constructor takes the name first, then the region.
 */
package ag.app.android.Model.User;

import ag.app.android.Model.User.Currency.Currency;

import java.io.Serializable;
import java.util.ArrayList;

public class Region implements Serializable
{
    private String Region, Name;
    private ArrayList<Currency> Currencies;

    public Region() {}

    public ArrayList<Currency> getCurrencies() {
        return Currencies;
    }

    public String getName() {
        return Name;
    }

    public String getRegion() {
        return Region;
    }

    public void setCurrencies(ArrayList<Currency> supportedCurrencies) {
        Currencies = supportedCurrencies;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public Region(String name, String region, ArrayList<Currency> currencies) {
        Name = name;
        Region = region;
        Currencies = currencies;
    }
}
