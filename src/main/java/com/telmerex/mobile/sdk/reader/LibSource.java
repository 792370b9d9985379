package com.telmerex.mobile.sdk.reader;

/**
 * <p>This enum contains information from which source the lib is driven
 */
public enum LibSource {

    LibSourceBle(0),   // Lib source ble
    LibSourceHce(1);     // Lib source hce

    private int source;
    /**
     * A new constant needs its own toString case, otherwise it prints "Unknown Source".
     */
    LibSource(int source){
        this.source = source;
    }
    @Override
    public final String toString(){
        switch(this.source){
            case 0: return "Lib Source Ble";
            case 1: return "Lib Source Hce";
            default: return "Unknown Source";
        }
    }

}
