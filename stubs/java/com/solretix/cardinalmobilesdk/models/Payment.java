// Stand-in for the Cardinal Mobile SDK (not served): the payment information of a result.
package com.solretix.cardinalmobilesdk.models;

public class Payment {
    private final String type;

    public Payment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
