// Stand-in for the Cardinal Mobile SDK (not served): the environment the app names.
package com.solretix.cardinalmobilesdk.enums;

public enum CardinalEnvironment {
    PRODUCTION
}
