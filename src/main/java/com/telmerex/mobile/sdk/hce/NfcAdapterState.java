/*
 * NFC adapter states with codes 0 and 1. toString turns the code into text. HceManager compares
 * these states to suppress repeated notifications.
 */
package com.telmerex.mobile.sdk.hce;

public enum NfcAdapterState {
	
	NfcAdapterStateOff(0),
	NfcAdapterStateOn(1);
	
	private int code;
	
	private NfcAdapterState(int code) {
		this.code = code;
	}
	
	@Override
	public final String toString(){
        switch (code){
            case 0:
                return "Nfc Adapter State Off";
            case 1:
                return "Nfc Adapter State On";
            default:
                return "Unknown State";
        }
    }
}
