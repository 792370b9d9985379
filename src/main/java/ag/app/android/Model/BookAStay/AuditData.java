/*
 * Holds seven audit values as plain strings, with no parsing or checks: the seven-argument
 * constructor or the setters fill them, the getters return them as stored, and toString joins all
 * seven into one bracketed line.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class AuditData implements Serializable {
    private String timestamp;
    private String environment;
    private String expiration;
    private String requestHost;
    private String processTime;
    private String serverId;
    private String release;

    public String getEnvironment() {
        return environment;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getProcessTime() {
        return processTime;
    }

    public String getRelease() {
        return release;
    }

    public String getRequestHost() {
        return requestHost;
    }

    public String getServerId() {
        return serverId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setRequestHost(String requestHost) {
        this.requestHost = requestHost;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Arguments follow the field order; since all seven are Strings, swapping two of them still
     * compiles and goes unnoticed.
     */
    public AuditData(String timestamp, String environment, String expiration, String requestHost, String processTime, String serverId, String release) {
        this.timestamp = timestamp;
        this.environment = environment;
        this.expiration = expiration;
        this.requestHost = requestHost;
        this.processTime = processTime;
        this.serverId = serverId;
        this.release = release;
    }

    /**
     * Leaves every field null until setters run; toString still works then, printing null for each
     * value.
     */
    public AuditData() {
    }
    @Override
    public String toString() {
        StringBuilder auditDataStringBuilder = new StringBuilder();
        // StringBuilder.append of a null String adds the text null, so unset fields never make
        // toString fail.
        auditDataStringBuilder.append("AuditData [timestamp = ").append(timestamp);
        auditDataStringBuilder.append(", environment = ").append(environment);
        auditDataStringBuilder.append(", expiration = ").append(expiration);
        auditDataStringBuilder.append(", requestHost = ").append(requestHost);
        auditDataStringBuilder.append(", processTime = ").append(processTime);
        auditDataStringBuilder.append(", serverId = ").append(serverId);
        auditDataStringBuilder.append(", release = ").append(release);
        // The closing bracket pairs with the one opened in the first append; the fields appear in
        // the same order as the constructor parameters.
        auditDataStringBuilder.append("]");
        return auditDataStringBuilder.toString();
    }

}
