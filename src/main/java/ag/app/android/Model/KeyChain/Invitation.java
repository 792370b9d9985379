/*
 * Plain holder for an invitation tied to an endpoint, with its endpoint id, code and status kept
 * as strings.
 */
package ag.app.android.Model.KeyChain;

public class Invitation {

    private String EndpointId;
    /**
     * Read and written through getInvitationCode and setInvitationCode, so those names rather than
     * the field name form the accessors.
     */
    private String InvitaionCode;
    private String Status;

    public Invitation() {
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getInvitationCode() {
        return InvitaionCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setInvitationCode(String invitaionCode) {
        InvitaionCode = invitaionCode;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Invitation(String endpointId, String invitaionCode, String status) {
        EndpointId = endpointId;
        InvitaionCode = invitaionCode;
        Status = status;
    }
}
