// Stand-in for the Cardinal Mobile SDK (not served): the challenge UI type the app names.
package com.solretix.cardinalmobilesdk.enums;

public enum CardinalUiType {
    BOTH
}
