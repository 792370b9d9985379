/*
 * Holds the results of a frictionless 3-D Secure authentication as four strings: protocol version,
 * ECI, CAVV and PaRes. It is a serializable bean filled by setters or by the four-argument
 * constructor.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class ThreeDSecureFrictionlessResponse implements Serializable {

    private String ThreeDSVersion;
    private String Eci;
    private String Cavv;
    private String PaRes;

    public ThreeDSecureFrictionlessResponse(){

    }

    public String getCavv() {
        return Cavv;
    }

    public String getEci() {
        return Eci;
    }

    public String getPaRes() {
        return PaRes;
    }

    public String getThreeDSVersion() {
        return ThreeDSVersion;
    }

    public void setCavv(String cavv) {
        Cavv = cavv;
    }

    public void setEci(String eci) {
        Eci = eci;
    }

    public void setPaRes(String paRes) {
        PaRes = paRes;
    }

    public void setThreeDSVersion(String threeDSVersion) {
        ThreeDSVersion = threeDSVersion;
    }

    /**
     * Capitalised parameter names shadow the fields, so this. selects each field. The order is
     * version, Eci, Cavv, PaRes.
     */
    public ThreeDSecureFrictionlessResponse(String ThreeDSVersion, String Eci, String Cavv, String PaRes) {
        this.ThreeDSVersion = ThreeDSVersion;
        this.Eci = Eci;
        this.Cavv = Cavv;
        this.PaRes = PaRes;
    }
}
