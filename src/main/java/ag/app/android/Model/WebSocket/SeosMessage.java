/*
 * Groups twelve fields for one message: an endpoint ID, an invitation code, three separate status
 * strings, a description and a label, start and end dates, a credential ID, a single guest ID and
 * a list of guest IDs. Each field is read and written directly with no checks or conversion. The
 * no-argument constructor leaves everything null.
 */
package ag.app.android.Model.WebSocket;

import java.util.List;

public class SeosMessage {
    private String EndpointId;
    private String InvitationCode;
    private String Status;
    private String CredentialStatus;
    private String Description;
    /**
     * Start and end dates are kept as raw strings rather than parsed dates. No format is enforced
     * here, so any parsing or comparison is left to the caller.
     */
    private String EndDate;
    /**
     * Status, CredentialStatus and NewStatus are independent strings, and setting one never
     * updates another.
     */
    private String NewStatus;
    private String Label;
    private String StartDate;
    private String CredentialId;
    private String GuestId;
    /**
     * Guests is separate from the single GuestId above and is not kept consistent with it.
     */
    private List<String> Guests;

    public SeosMessage() {
    }

    public String getCredentialId() {
        return CredentialId;
    }

    public String getCredentialStatus() {
        return CredentialStatus;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public java.util.List<String> getGuests() {
        return Guests;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public String getLabel() {
        return Label;
    }

    public String getNewStatus() {
        return NewStatus;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setCredentialId(String credentialId) {
        CredentialId = credentialId;
    }

    public void setCredentialStatus(String credentialStatus) {
        CredentialStatus = credentialStatus;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getGuests, and changes through getGuests are visible to the caller.
     */
    public void setGuests(java.util.List<String> guests) {
        Guests = guests;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setNewStatus(String newStatus) {
        NewStatus = newStatus;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Arguments follow the field declaration order. All but the last are String, so a swapped pair
     * still compiles.
     */
    public SeosMessage(String endpointId, String invitationCode, String status, String credentialStatus, String description, String endDate, String newStatus, String label, String startDate, String credentialId, String guestId, List<String> guests) {
        EndpointId = endpointId;
        InvitationCode = invitationCode;
        Status = status;
        CredentialStatus = credentialStatus;
        Description = description;
        EndDate = endDate;
        NewStatus = newStatus;
        Label = label;
        StartDate = startDate;
        CredentialId = credentialId;
        GuestId = guestId;
        Guests = guests;
    }
}
