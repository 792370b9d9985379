/*
 * Plain holder for one credential entry of a KeyChain, keeping its id, status, label, description
 * and start and end dates all as strings.
 */
package ag.app.android.Model.KeyChain;

public class Credentials {

    /**
     * Status texts for a credential; KeyChain.hasIssuingKeys compares Status against matching
     * ISSUING and ISSUED literals, so spelling and case must agree exactly.
     */
    public static class States {
        public static final String ISSUING = "ISSUING";
        public static final String ISSUED = "ISSUED";
        public static final String REVOKING = "REVOKING";
        public static final String REVOKED = "REVOKED";
    }

    private String Description;
    private String EndDate;
    private String Id;
    private String Label;
    private String StartDate;
    /**
     * Nothing checks it against States, so any string is stored as given.
     */
    private String Status;

    public Credentials() {
    }

    public String getDescription() {
        return Description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getId() {
        return Id;
    }

    public String getLabel() {
        return Label;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Arguments run id, status, label, description, start, end, which differs from the field
     * order, so callers must pass them in exactly this order.
     */
    public Credentials(String id, String status, String label, String description, String startDate, String endDate) {
        Id = id;
        Status = status;
        Label = label;
        Description = description;
        StartDate = startDate;
        EndDate = endDate;
    }
}
