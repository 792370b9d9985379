// Stand-in for the Cardinal Mobile SDK (not served): the outcome of a setup or challenge.
package com.solretix.cardinalmobilesdk.models;

public enum CardinalActionCode {
    SUCCESS, NOACTION, FAILURE, ERROR, CANCEL, TIMEOUT;

    public String getString() {
        return name();
    }
}
