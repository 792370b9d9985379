/*
 * Carries a rate-comment response: a set of string fields (token, error, code, hotel, date,
 * section, raw JSON), a list of RateComment entries and an AuditData object. It has no logic
 * beyond getters, setters and a toString that prints every field. Lists and objects passed in are
 * kept by reference, not copied.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the held AuditData, the RateComment objects and the list
 * implementation are serializable too. No serialVersionUID is declared, so the runtime derives one
 * from the class shape, and adding or renaming fields stops older serialized copies from being
 * read.
 */
public class RateCommentDescription implements Serializable {
    private String incoming, echoToken, error, code, hotel, date, lsection, jsonData;

    private List<RateComment> rateComments;
    private AuditData auditData;

    public RateCommentDescription() {
    }

    public AuditData getAuditData() {
        return auditData;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public String getError() {
        return error;
    }

    public String getHotel() {
        return hotel;
    }

    public String getIncoming() {
        return incoming;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getLsection() {
        return lsection;
    }

    public List<RateComment> getRateComments() {
        return rateComments;
    }

    public void setAuditData(AuditData auditData) {
        this.auditData = auditData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public void setIncoming(String incoming) {
        this.incoming = incoming;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setLsection(String lsection) {
        this.lsection = lsection;
    }

    public void setRateComments(List<RateComment> rateComments) {
        this.rateComments = rateComments;
    }

    @Override
    public String toString() {
        return "RateCommentDescription [incoming = " + incoming + ", echoToken = " + echoToken + ", error = " + error + ", code = " + code + ", rateComments = " + rateComments + ", hotel = " + hotel + ", date = " + date + ", lsection = " + lsection + ", jsonData = " + jsonData + ", auditData = " + auditData + "]";
    }

    /**
     * Takes auditData first and rateComments between code and hotel, an order unlike the field
     * declarations, so positional calls must follow this signature.
     */
    public RateCommentDescription(AuditData auditData, String incoming, String echoToken, String error, String code, List<RateComment> rateComments, String hotel, String date, String lsection, String jsonData) {
        this.auditData = auditData;
        this.incoming = incoming;
        this.echoToken = echoToken;
        this.error = error;
        this.code = code;
        this.rateComments = rateComments;
        this.hotel = hotel;
        this.date = date;
        this.lsection = lsection;
        this.jsonData = jsonData;
    }
}
