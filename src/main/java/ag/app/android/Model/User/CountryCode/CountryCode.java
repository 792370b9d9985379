/*
 * Describes one country with names, alpha-2 and alpha-3 codes, calling codes, geography and
 * statistics, plus an int Type. Type is -1 for full records and takes the prefix given to the
 * two-argument constructor otherwise. A static helper scans a list for the first entry whose
 * alpha-2 or alpha-3 code equals a given string. getFirstCallingCodeWithPrefix turns the first
 * calling code into a "+"-prefixed string. Lists pass through setters and constructors by
 * reference, without copying.
 */
package ag.app.android.Model.User.CountryCode;

import ag.app.android.Utils.Utils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keep tells the Android shrinker to retain this class and its members rather than strip or rename
 * them.
 */
@Keep
public class CountryCode implements Serializable
{
    public enum Contexts
    {
        Nationality,
        Country,
        CompanyCountry
    }
    private String Name;
    private String Capital;
    private ArrayList<String> TopLevelDomain;
    private String Alpha2Code;
    private String Alpha3Code;
    private ArrayList<String> CallingCodes;
    private ArrayList<String> AltSpellings;
    private String Region;
    private String Subregion;
    private int Population;
    private ArrayList<Float> Latlng;
    private String Demonym;
    private float Area;
    private float Gini;
    private ArrayList<String> Timezones;
    private ArrayList<String> Borders;
    private String NativeName;
    private String NumericCode;
    private String Flag;
    private String Cioc;
    /**
     * Type is -1 after the no-argument and full constructors, and holds the prefix after the (int,
     * String) constructor.
     */
    private int Type;

    /**
     * Returns the first matching entry in list order, so a duplicate code further down is never
     * returned. It returns null when Utils.isCollectionEmpty reports the list empty or when
     * nothing matches.
     */
    public static CountryCode getCountryCodeByCountryNameCode(ArrayList<CountryCode> countryCodeArrayList, String countryNameCode)
    {
        if (!Utils.isCollectionEmpty(countryCodeArrayList))
        {
            for (CountryCode countryCode : countryCodeArrayList)
            {
                // An entry lacking either code is skipped entirely, even if its other code would
                // match.
                if (countryCode.getAlpha2Code() != null && countryCode.getAlpha3Code() != null)
                {
                    // String.equals is case-sensitive, so "dk" will not match "DK", and a null
                    // argument never matches. "DK" can match through alpha-2 and "DNK" through
                    // alpha-3.
                    if (countryCode.getAlpha2Code().equals(countryNameCode) || countryCode.getAlpha3Code().equals(countryNameCode))
                    {
                        return countryCode;
                    }
                }
            }
        }
        return null;
    }

    public String getAlpha2Code()
    {
        return Alpha2Code;
    }

    public String getAlpha3Code()
    {
        return Alpha3Code;
    }

    public ArrayList<String> getAltSpellings()
    {
        return AltSpellings;
    }

    public float getArea()
    {
        return Area;
    }

    public ArrayList<String> getBorders()
    {
        return Borders;
    }

    public ArrayList<String> getCallingCodes()
    {
        return CallingCodes;
    }

    public String getCapital()
    {
        return Capital;
    }

    public String getCioc()
    {
        return Cioc;
    }

    public String getDemonym()
    {
        return Demonym;
    }

    // Falls back to "45" when no calling code is known
    public String getFirstCallingCodeWithPrefix()
    {
        // Only the first calling code is used. A list of ["44", "99"] gives "+44", and later
        // entries are ignored.
        return String.format("%s%s","+",CallingCodes != null && ! CallingCodes.isEmpty() ? CallingCodes.get(0) : "45");
    }

    public String getFlag()
    {
        return Flag;
    }

    public float getGini()
    {
        return Gini;
    }

    public ArrayList<Float> getLatlng()
    {
        return Latlng;
    }

    public String getName()
    {
        return Name;
    }

    public String getNativeName()
    {
        return NativeName;
    }

    public String getNumericCode()
    {
        return NumericCode;
    }

    public int getPopulation()
    {
        return Population;
    }

    public String getRegion()
    {
        return Region;
    }

    public String getSubregion()
    {
        return Subregion;
    }

    public ArrayList<String> getTimezones()
    {
        return Timezones;
    }

    public ArrayList<String> getTopLevelDomain()
    {
        return TopLevelDomain;
    }

    public int getType()
    {
        return Type;
    }

    public void setAlpha2Code(String alpha2Code)
    {
        Alpha2Code = alpha2Code;
    }

    public void setAlpha3Code(String alpha3Code)
    {
        Alpha3Code = alpha3Code;
    }

    public void setAltSpellings(ArrayList<String> altSpellings)
    {
        AltSpellings = altSpellings;
    }

    public void setArea(float area)
    {
        Area = area;
    }

    public void setBorders(ArrayList<String> borders)
    {
        Borders = borders;
    }

    public void setCallingCodes(ArrayList<String> callingCodes)
    {
        CallingCodes = callingCodes;
    }

    public void setCapital(String capital)
    {
        Capital = capital;
    }

    public void setCioc(String cioc)
    {
        Cioc = cioc;
    }

    public void setDemonym(String demonym)
    {
        Demonym = demonym;
    }

    public void setFlag(String flag)
    {
        Flag = flag;
    }

    public void setGini(float gini)
    {
        Gini = gini;
    }

    public void setLatlng(ArrayList<Float> latlng)
    {
        Latlng = latlng;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public void setNativeName(String nativeName)
    {
        NativeName = nativeName;
    }

    public void setNumericCode(String numericCode)
    {
        NumericCode = numericCode;
    }

    public void setPopulation(int population)
    {
        Population = population;
    }

    public void setRegion(String region)
    {
        Region = region;
    }

    public void setSubregion(String subregion)
    {
        Subregion = subregion;
    }

    public void setTimezones(ArrayList<String> timezones)
    {
        Timezones = timezones;
    }

    public void setTopLevelDomain(ArrayList<String> topLevelDomain)
    {
        TopLevelDomain = topLevelDomain;
    }

    public void setType(int type)
    {
        Type = type;
    }

    public CountryCode()
    {
        Type = -1;
    }

    /**
     * Leaves Type at -1 and stores every list argument by reference, so the caller's lists stay
     * shared with this object.
     */
    public CountryCode(String name, String capital, ArrayList<String> topLevelDomain, String alpha2Code, String alpha3Code, ArrayList<String> callingCodes,
                       ArrayList<String> altSpellings, String region, String subregion, int population, ArrayList<Float> latlng, String demonym, float area,
                       float gini, ArrayList<String> timezones, ArrayList<String> borders, String nativeName, String numericCode, String flag, String cioc)
    {
        Type = -1;
        Name = name;
        Capital = capital;
        TopLevelDomain = topLevelDomain;
        Alpha2Code = alpha2Code;
        Alpha3Code = alpha3Code;
        CallingCodes = callingCodes;
        AltSpellings = altSpellings;
        Region = region;
        Subregion = subregion;
        Population = population;
        Latlng = latlng;
        Demonym = demonym;
        Area = area;
        Gini = gini;
        Timezones = timezones;
        Borders = borders;
        NativeName = nativeName;
        NumericCode = numericCode;
        Flag = flag;
        Cioc = cioc;
    }

    /**
     * Stores prefix in Type and value in Name and leaves all codes and lists null. For such an
     * instance getFirstCallingCodeWithPrefix returns "+45", and getCountryCodeByCountryNameCode
     * always skips it.
     */
    public CountryCode(int prefix, String value)
    {
        Type = prefix;
        Name = value;
    }
}
