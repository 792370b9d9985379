/*
 * Holds the ID check settings of a registration card: an on/off flag, a list of allowed ID strings
 * and a mandatory scan type kept as a string. It is serializable with Java serialization. Two
 * enums name the accepted scan types and document types. isImageMandatory turns a scan type string
 * into a yes or no answer on whether an image is required.
 */
package ag.app.android.Model.RegistrationCard.verification;

import java.io.Serializable;
import java.util.ArrayList;

public class IdVerification implements Serializable {
    /**
     * Gets or sets the is enabled.
     */
    private boolean IsEnabled;

    /**
     * Gets or sets the verifying ids
     */
    private ArrayList<String> AllowedIds;

    /**
     * Gets or sets the mandatory verification type
     */
    private String MandatoryVerificationType;

    public IdVerification() {
    }

    public ArrayList<String> getAllowedIds() {
        return AllowedIds;
    }

    public void setAllowedIds(ArrayList<String> allowedIds) {
        AllowedIds = allowedIds;
    }

    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    public String getMandatoryVerificationType() {
        return MandatoryVerificationType;
    }

    public void setMandatoryVerificationType(String mandatoryVerificationType) {
        MandatoryVerificationType = mandatoryVerificationType;
    }

    public IdVerification(boolean isEnabled, ArrayList<String> allowedIds, String mandatoryVerificationType) {
        IsEnabled = isEnabled;
        AllowedIds = allowedIds;
        MandatoryVerificationType = mandatoryVerificationType;
    }

    public enum MandatoryScanType {
        ImageMandatory,
        PassportMandatory,
        TwoFactorPassport,
        TwoFactorPassportWithImage
    }

    public enum IdVerificationType {
        Passport,
        DriversLicense,
        CovidPass,
        DriversLicenseBack,
        Other
    }

    /**
     * Reads its argument, not the stored MandatoryVerificationType field, so callers pass that
     * field in themselves. The string must match an enum constant name exactly:
     * "TwoFactorPassport" gives false and "TwoFactorPassportWithImage" gives true.
     */
    public boolean isImageMandatory(String mandatoryScanTypeAsString) {
        try {
            switch (MandatoryScanType.valueOf(mandatoryScanTypeAsString)) {
                case PassportMandatory:
                case TwoFactorPassport:
                    return false;
                case ImageMandatory:
                case TwoFactorPassportWithImage:
                default:
                    return true;
            }
        } catch (IllegalArgumentException e) {
            // A string that names no constant, such as "passport", lands here. The stack trace is
            // printed and the answer falls back to true, so an image is required.
            e.printStackTrace();
            return true;
        }
    }
}
