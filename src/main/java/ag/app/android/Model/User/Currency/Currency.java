/*
 * Holds a currency's code, name and optional symbol as a mutable Serializable value. The
 * no-argument and two-argument constructors leave Symbol null, so getSymbol returns null for
 * instances built that way.
 */
package ag.app.android.Model.User.Currency;

import java.io.Serializable;

public class Currency implements Serializable
{
    private String Code;
    private String Name;
    private String Symbol;

    public String getCode()
    {
        return Code;
    }

    public String getName()
    {
        return Name;
    }

    public String getSymbol()
    {
        return Symbol;
    }

    public void setCode(String code)
    {
        Code = code;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public void setSymbol(String symbol)
    {
        Symbol = symbol;
    }

    public Currency(){}

    public Currency(String code, String name)
    {
        Code = code;
        Name = name;
    }

    public Currency(String code, String name, String symbol)
    {
        Code = code;
        Name = name;
        Symbol = symbol;
    }
}
