/*
 * Maps numeric vendor data format codes to constants. fromCode checks every value and returns
 * null, not the Undefined constant, when no code matches, so only code 255 gives Undefined.
 */
package com.brivono.fs.trframework;

enum VendorDataFormat {
    TRBrokerAdvertisementVendorDataFormatSupra(1),
    TRBrokerAdvertisementVendorDataFormatEventCounter(2),
    TRBrokerAdvertisementVendorDataFormatEventData(3),
    TRBrokerAdvertisementVendorDataFormatUndefined(255);
    
    private int code;

    private VendorDataFormat(int code) {
        this.code = code;
    }

    public static VendorDataFormat fromCode(int code) {
        for (VendorDataFormat format : values()) {
            if (format.code == code) {
                return format;
            }
        }
        return null;
    }
}
