package ag.app.android.Handler.Key.DormaKaba;

import ag.app.android.Model.Key.DormaKaba.DormaKabaError;

/**
 * What DormaKabaKeyService reads out of one LC message of a DormaKaba lock: the access result and
 * status flags, battery state, lock system and model, the lock identification and the texts built
 * for the logs.
 */
public class DormaKabaBLEDataHandler {

    public String messageString = "";
    public String interpretedMessageString = "";

    public boolean accessGranted;
    public int errorCode;
    public int flags;
    public DormaKabaError dormaKabaError;

    public String batteryStatus = "";
    public String batteryVoltage = "";

    public int systemType;
    public int lockModel;

    public String saflokRecordAddress = "";
    public String saflokPropertyNumber = "";
    public String saflokLockName = "";

    public int ilcoLockType;
    public String ilcoDoorIdNmbre = "";
    public String ilcoLockId = "";
}
