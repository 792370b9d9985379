/*
 * Holds a hotel's wifi settings: network name, password, a captive-portal flag with its portal
 * string, and a visibility flag.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class HotelWifiModel implements Serializable {
    private String HotelId;
    private String WifiName;
    private String Password;
    /**
     * Both booleans are primitive and are false after the no-argument constructor until set.
     */
    private boolean CaptivePortalEnabled;
    private String CaptivePortal;
    private boolean Visible;

    public HotelWifiModel() {
    }

    public String getCaptivePortal() {
        return CaptivePortal;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getPassword() {
        return Password;
    }

    public String getWifiName() {
        return WifiName;
    }

    /**
     * Reads CaptivePortalEnabled; this accessor pair uses the name without the field's final d.
     */
    public boolean isCaptivePortalEnable() {
        return CaptivePortalEnabled;
    }

    public boolean isVisible() {
        return Visible;
    }

    public void setCaptivePortal(String captivePortal) {
        CaptivePortal = captivePortal;
    }

    public void setCaptivePortalEnable(boolean captivePortalEnable) {
        CaptivePortalEnabled = captivePortalEnable;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setVisible(boolean visible) {
        Visible = visible;
    }

    public void setWifiName(String wifiName) {
        WifiName = wifiName;
    }

    /**
     * The fourth argument sets CaptivePortalEnabled and the fifth the portal string, matching the
     * order in which the two fields are declared.
     */
    public HotelWifiModel(String hotelId, String wifiName, String password, boolean captivePortalEnable, String captivePortal, boolean visible) {
        HotelId = hotelId;
        WifiName = wifiName;
        Password = password;
        CaptivePortalEnabled = captivePortalEnable;
        CaptivePortal = captivePortal;
        Visible = visible;
    }

}
