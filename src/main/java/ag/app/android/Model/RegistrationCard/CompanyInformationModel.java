/*
 * Holds a company's name, CVR value and a User-package Address as a Serializable bean. It is
 * filled either by the three-argument constructor or by the setters after the empty constructor.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.Model.User.Address;

import java.io.Serializable;

public class CompanyInformationModel implements Serializable {

    private String CompanyName;

    private Address CompanyAddress;

    private String CVR;

    /**
     * Leaves all three fields null until the setters run.
     */
    public CompanyInformationModel() {
    }

    public String getCVR() {
        return CVR;
    }

    public Address getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCVR(String CVR) {
        this.CVR = CVR;
    }

    public void setCompanyAddress(Address companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * Stores the values as given, with no null or format checks, and keeps the caller's Address
     * object itself.
     */
    public CompanyInformationModel(String companyName, Address companyAddress, String CVR) {
        CompanyName = companyName;
        CompanyAddress = companyAddress;
        this.CVR = CVR;
    }
}
