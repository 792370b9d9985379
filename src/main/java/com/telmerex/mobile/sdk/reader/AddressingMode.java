package com.telmerex.mobile.sdk.reader;

/**
 * <p>The addressing mode used by the lib.
 */
public enum AddressingMode {

    ProjectIdMode(0),                      // addressing mode - project id is used
    MobileAppIdMode(1);                    // addressing mode - mobile app id is used

    private int mode;

    /**
     * toString switches on this code, so a new constant needs a matching case or it prints the
     * default text.
     */
    AddressingMode(int mode){
        this.mode = mode;
    }
    @Override
    public final String toString(){
        switch(this.mode){
            case 0: return "Addressing mode Project Id";
            case 1: return "Addressing Mode Mobile App Id";
            default: return "Unknown Addressing Mode";
        }
    }

}
