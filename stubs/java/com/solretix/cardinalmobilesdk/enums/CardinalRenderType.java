// Stand-in for the Cardinal Mobile SDK (not served): the challenge render types the app names.
package com.solretix.cardinalmobilesdk.enums;

public enum CardinalRenderType {
    OTP, SINGLE_SELECT, MULTI_SELECT, OOB, HTML
}
