/*
 * ATT failure exception: the AttError constructor keeps the error for getAttError and names it in
 * the message, while the message and Throwable constructors leave it null.
 */
package com.telmerex.mobile.sdk.ble;

/**
 * @hide
 */
public class AttException extends BleException2 {
    private AttError attError;
    public AttException(AttError attError) {
        super("ATT Error:" + attError.toString());
        this.attError = attError;
    }
    public AttException(String message){
        super(message);
    }
    public AttException(Throwable throwable){
        super(throwable);
    }

    /**
     * @hide
     */
    public final AttError getAttError(){
        return attError;
    }
}
