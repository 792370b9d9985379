/*
 * HCE session states, each holding a numeric code from 0 to 9 in declaration order. toString maps
 * the code back to readable text, with a fallback for any other code. HceManager.setCallback maps
 * these states onto reader LibState values.
 */
package com.telmerex.mobile.sdk.hce;

public enum HceState {
    HceStateUnknown(0),
    HceStateInit(1),
    HceStateInitDone(2),
    HceStateIdle(3),
    HceStateActive(4),
    HceStateNotActive(5),
    HceStateConnected(6),
    HceStateDisconnected(7),
    HceStateErrorNotSupported(8),
    HceStateErrorGeneral(9);

    private int code;

    private HceState(int code) {
        this.code = code;
    }

    @Override
    public final String toString(){
        // Codes follow declaration order, so no constant reaches the default branch.
        switch (code){
            case 0:
                return "HCE State Unknown";
            case 1:
                return "HCE State Init";
            case 2:
                return "HCE State Init Done";
            case 3:
                return "HCE State Idle";
            case 4:
                return "HCE State Active";
            case 5:
                return "HCE State not Active";
            case 6:
                return "HCE State Connected";
            case 7:
                return "HCE State Disconnected";
            case 8:
                return "HCE State Error HCE not supported";
            case 9:
                return "HCE State Error General";
            default:
                return "Unknown State";
        }
    }
}
