package com.telmerex.mobile.sdk.reader;

/**
 * <p>This enum contains information about the current state of the lib
 */
public enum LibState {

    /**
     * This is the state before anything is set. It is separate from the error states 6 to 8.
     */
    LibStateUnknown(0),                     // state is not set
    LibStateInitDone(1),                    // state after initialization is done
    LibStateDisabled(2),                    // lib is disabled
    LibStateEnabled(3),                     // lib is enabled
    LibStateConnected(4),                   // lib is connected
    LibStateDisconnected(5),                // lib is disconnected
    LibStateErrorNotSupported(6),           // technology is not supported
    LibStateErrorNotActivated(7),           // technology is not activated
    LibStateErrorGeneral(8);                // lib is in an unspecified error state

    /**
     * Codes run from 0 to 8 and match the toString cases one for one. A new constant needs its own
     * case.
     */
    private int state;

    LibState(int state){
        this.state = state;
    }
    @Override
    public final String toString(){
        switch(this.state){
            case 0: return "Lib State Unknown";
            case 1: return "Lib State Init Done";
            case 2: return "Lib State Disabled";
            case 3: return "Lib State Enabled";
            case 4: return "Lib State Connected";
            case 5: return "Lib State Disconnected";
            case 6: return "Lib State Error technology not supported";
            case 7: return "Lib State Error technology not activated";
            case 8: return "Lib State Error General";
            default: return "Unknown State";
        }
    }

}
