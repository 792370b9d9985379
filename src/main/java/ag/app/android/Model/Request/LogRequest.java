/*
 * Carries one log entry sent from the device: app type, device id, level, user id, an optional
 * message, OS name and version, and a map of integer metrics by name. Every field starts null from
 * the no-arg constructor and is filled by a setter, or all of them come in at once through the
 * full constructor.
 */
package ag.app.android.Model.Request;

import java.io.Serializable;
import java.util.HashMap;

public class LogRequest implements Serializable {
    /** App Type*/
    private String App;
    /** Unique device identifier*/
    private String DeviceId;
    /** Error Level*/
    private String Level;
    /** Error Parameter*/
    private HashMap<String,Integer> Metrics;
    /**Device Operating System*/
    private String OS;
    /**Device Operating System Version*/
    private String OSVersion;
    /** User Id*/
    private String UserId;
    /** Error Message if any*/
    private String Message;

    public LogRequest(){

    }

    public String getApp() {
        return App;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getLevel() {
        return Level;
    }

    public String getMessage() {
        return Message;
    }

    public HashMap<String, Integer> getMetrics() {
        return Metrics;
    }

    public String getOS() {
        return OS;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getUserId() {
        return UserId;
    }

    public void setApp(String app) {
        App = app;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Takes a HashMap rather than a Map, so a caller holding another Map type must copy it into a
     * HashMap first.
     */
    public void setMetrics(HashMap<String, Integer> metrics) {
        Metrics = metrics;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Parameters follow the field order. OS and OSVersion share names with their fields, which is
     * why those two lines use this. The metrics map is stored by reference.
     */
    public LogRequest(String app, String deviceId, String level, HashMap<String, Integer> metrics, String OS, String OSVersion, String userId, String message) {
        App = app;
        DeviceId = deviceId;
        Level = level;
        Metrics = metrics;
        this.OS = OS;
        this.OSVersion = OSVersion;
        UserId = userId;
        Message = message;
    }
}
