/*
 * Holds the number, type, expiry and issue details of one identity document as strings. Its type
 * setter compares a label shown to the user with three localized strings read through the given
 * Context and turns it into a fixed key. Unlike the other setters, it needs a Context and returns
 * the value it stored.
 */
package ag.app.android.Model.User;

import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;

public class IdentityDocument
{
    private String IdentityDocumentNumber, IdentityDocumentExpiration, IdentityDocumentType, IdentityDocumentIssuedDate, IdentityDocumentIssuedPlace;

    public IdentityDocument() {}

    public String getIdentityDocumentExpiration() {
        return IdentityDocumentExpiration;
    }

    public String getIdentityDocumentIssuedDate() {
        return IdentityDocumentIssuedDate;
    }

    public String getIdentityDocumentIssuedPlace() {
        return IdentityDocumentIssuedPlace;
    }

    public String getIdentityDocumentNumber() {
        return IdentityDocumentNumber;
    }

    public String getIdentityDocumentType() {
        return IdentityDocumentType;
    }

    public void setIdentityDocumentExpiration(String identityDocumentExpiration) {
        IdentityDocumentExpiration = identityDocumentExpiration;
    }

    public void setIdentityDocumentIssuedDate(String identityDocumentIssuedDate) {
        IdentityDocumentIssuedDate = identityDocumentIssuedDate;
    }

    public void setIdentityDocumentIssuedPlace(String identityDocumentIssuedPlace) {
        IdentityDocumentIssuedPlace = identityDocumentIssuedPlace;
    }

    public void setIdentityDocumentNumber(String identityDocumentNumber) {
        IdentityDocumentNumber = identityDocumentNumber;
    }

    /**
     * The comparison ignores case, so an input equal to the passport label in any casing gives
     * "Passport", and the driver's license and identity card labels map the same way. Any other
     * text is stored unchanged, so passing a key such as "Passport" keeps it as long as it matches
     * no label. A null input throws NullPointerException at the first comparison.
     */
    public String setIdentityDocumentType(String identityDocumentType, Context context) {

        if(identityDocumentType.equalsIgnoreCase(Utils.getString(context, R.string.common_passport)))
        {
            IdentityDocumentType = "Passport";
        }
        else if(identityDocumentType.equalsIgnoreCase(Utils.getString(context, R.string.common_driversLicense)))
        {
            IdentityDocumentType = "DriversLicense";
        }
        else if(identityDocumentType.equalsIgnoreCase(Utils.getString(context, R.string.common_identityCard)))
        {
            IdentityDocumentType = "IdentityCard";
        }
        else
        {
            IdentityDocumentType = identityDocumentType;
        }
        return IdentityDocumentType;

    }

    /**
     * The type passed here is stored as given, without the label mapping that
     * setIdentityDocumentType performs.
     */
    public IdentityDocument(String identityDocumentNumber, String identityDocumentExpiration, String identityDocumentType) {
        IdentityDocumentNumber = identityDocumentNumber;
        IdentityDocumentExpiration = identityDocumentExpiration;
        IdentityDocumentType = identityDocumentType;
    }
}
