/*
 * Holds one invitation's code and status as strings; KeyChain keeps a list of these.
 */
package ag.app.android.Model.KeyChain;

public class Invitations {
    private String Code;
    private String Status;

    public Invitations() {
    }

    public String getCode() {
        return Code;
    }

    public String getStatus() {
        return Status;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Takes the code first, then the status.
     */
    public Invitations(String code, String status) {
        Code = code;
        Status = status;
    }
}
