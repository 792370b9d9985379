/*
 * Holds one issue record for a hotel as plain serializable data: a code, a type, an alternative
 * flag, a from/to date pair and a nested HotelIssueDetail. Values are only stored and returned;
 * nothing is parsed or checked here.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelIssue implements Serializable {

    private String issueCode;
    private String issueType;
    private boolean alternative;
    /**
     * Dates are kept as raw strings, so no format, and no ordering between dateFrom and dateTo, is
     * enforced.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Held by reference; for this object to serialize, the detail must serialize too, and
     * HotelIssueDetail does implement Serializable.
     */
    private HotelIssueDetail issueDetail;

    public HotelIssue() {
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getIssueCode() {
        return issueCode;
    }

    public HotelIssueDetail getIssueDetail() {
        return issueDetail;
    }

    public String getIssueType() {
        return issueType;
    }

    public boolean isAlternative() {
        return alternative;
    }

    public void setAlternative(boolean alternative) {
        this.alternative = alternative;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setIssueCode(String issueCode) {
        this.issueCode = issueCode;
    }

    public void setIssueDetail(HotelIssueDetail issueDetail) {
        this.issueDetail = issueDetail;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    /**
     * Arguments are assigned in the order given, with no null checks.
     */
    public HotelIssue(String issueCode, String issueType, boolean alternative, String dateFrom, String dateTo, HotelIssueDetail issueDetail) {
        this.issueCode = issueCode;
        this.issueType = issueType;
        this.alternative = alternative;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.issueDetail = issueDetail;
    }
}
